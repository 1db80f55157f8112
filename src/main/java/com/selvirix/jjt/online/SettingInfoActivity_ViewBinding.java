/*
 * Binds each view field of SettingInfoActivity to its view, looked up by id under a root view, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as the root. The parent binding handles the parent's fields first.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class SettingInfoActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SettingInfoActivity target;

  @UiThread
  public SettingInfoActivity_ViewBinding(SettingInfoActivity target) {
    // Uses the whole window as the search root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingInfoActivity_ViewBinding(SettingInfoActivity target, View source) {
    // Lets the parent binding fill in its own fields before this class binds the settings views.
    super(target, source);

    // Kept so unbind can clear the same instance; null afterwards marks the binding as released.
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.llLogoff = Utils.findRequiredViewAsType(source, R.id.ll_logoff, "field 'llLogoff'", LinearLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.llQuit = Utils.findRequiredViewAsType(source, R.id.ll_quit, "field 'llQuit'", LinearLayout.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
    target.tvIcp = Utils.findRequiredViewAsType(source, R.id.tv_icp, "field 'tvIcp'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingInfoActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.iv = null;
    target.ivSecond = null;
    target.rlHead = null;
    target.llName = null;
    target.tvName = null;
    target.tvVersion = null;
    target.tvTel = null;
    target.llAboutUs = null;
    target.llLogoff = null;
    target.llVersion = null;
    target.llQuit = null;
    target.sb = null;
    target.tvSb = null;
    target.tvIcp = null;

    // The parent unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
