/*
 * Connects SuperActivity's title-bar, content and progress fields to views found by id in a root
 * view, and sets them back to null in unbind. It implements ButterKnife's Unbinder, so the holder
 * of this object calls unbind once when the views are no longer needed.
 */
package com.selvirix.jjt.online.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.jjt.R;

public class SuperActivity_ViewBinding implements Unbinder {
  private SuperActivity target;

  public SuperActivity_ViewBinding(SuperActivity target) {
    // Without an explicit root, the window's decor view is searched, so every id must be present
    // in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public SuperActivity_ViewBinding(SuperActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes the bind fail, and the
    // quoted field name is used in that error.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvContent'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.progressBarLL = Utils.findRequiredViewAsType(source, R.id.progressBarLL, "field 'progressBarLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuperActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.rlMain = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvContent = null;
    target.llLeft = null;
    target.llRight = null;
    target.rlTitle = null;
    target.llComplete = null;
    target.tvComplete = null;
    target.progressBarLL = null;
  }
}
