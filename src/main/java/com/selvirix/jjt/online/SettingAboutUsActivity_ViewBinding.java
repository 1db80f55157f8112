/*
 * Binds a SettingAboutUsActivity's iv, tvVersion, rv and tvIcp fields after the superclass binds
 * its views. On unbind it nulls them and then calls super.unbind.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

public class SettingAboutUsActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SettingAboutUsActivity target;

  @UiThread
  public SettingAboutUsActivity_ViewBinding(SettingAboutUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAboutUsActivity_ViewBinding(SettingAboutUsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvIcp = Utils.findRequiredViewAsType(source, R.id.tv_icp, "field 'tvIcp'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingAboutUsActivity target = this.target;
    // A repeated unbind throws here, before the superclass is unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvVersion = null;
    target.rv = null;
    target.tvIcp = null;

    super.unbind();
  }
}
