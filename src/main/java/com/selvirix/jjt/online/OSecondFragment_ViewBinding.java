/*
 * Connects an OSecondFragment's twelve view fields to views found by id under the fragment's
 * layout: eight TextViews, tvFirst to tvEight, and four RelativeLayouts, rl0 to rl3. unbind clears
 * them in the same order. Each lookup is required, so a layout without one of these ids throws
 * during construction.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.jjt.R;

/**
 * Binds the fragment's views in its inflated layout (BaseFragment calls ButterKnife.bind(this, view)).
 */
public class OSecondFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind, which sets it to null.
   */
  private OSecondFragment target;

  public OSecondFragment_ViewBinding(OSecondFragment target, View source) {
    this.target = target;

    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    // The RelativeLayouts run from rl_0 to rl_3, four ids, all required.
    target.rl0 = Utils.findRequiredViewAsType(source, R.id.rl_0, "field 'rl0'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OSecondFragment target = this.target;
    // A second call throws IllegalStateException with this message instead of touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first marks this binding as used.
    this.target = null;

    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvSeven = null;
    target.tvEight = null;
    target.rl0 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
  }
}
