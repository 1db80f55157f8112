/*
 * Connects an OThirdFragment's eight view fields to views found by id under the fragment's layout:
 * one ImageView, three TextViews, one LinearLayout and three RecyclerViews. unbind nulls them so
 * the fragment keeps no view references.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.jjt.R;

/**
 * Binds the fragment's views in its inflated layout (BaseFragment calls ButterKnife.bind(this, view)).
 */
public class OThirdFragment_ViewBinding implements Unbinder {
  private OThirdFragment target;

  public OThirdFragment_ViewBinding(OThirdFragment target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.tvIcp = Utils.findRequiredViewAsType(source, R.id.tv_icp, "field 'tvIcp'", TextView.class);
    // Three separate RecyclerViews are bound, from the ids rv_menu, rv and rv_1; each lookup
    // throws if its id is missing.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OThirdFragment target = this.target;
    // Only one unbind is allowed; the second finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.tv1 = null;
    target.llSetting = null;
    target.tvIcp = null;
    target.rvMenu = null;
    target.rv = null;
    target.rv1 = null;
  }
}
