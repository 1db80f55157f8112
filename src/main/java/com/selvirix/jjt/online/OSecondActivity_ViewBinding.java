/*
 * Binds an OSecondActivity's tv, rv and llNoMoreData fields after the superclass binds its views.
 * On unbind it nulls these three before handing over to super.unbind.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

/**
 * Binds the screen's own views; the base title views are bound by the superclass first.
 */
public class OSecondActivity_ViewBinding extends SuperActivity_ViewBinding {
  private OSecondActivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found.
   */
  public OSecondActivity_ViewBinding(OSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OSecondActivity_ViewBinding(OSecondActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OSecondActivity target = this.target;
    // Guards against a second unbind; the throw happens before any field or the superclass is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.rv = null;
    target.llNoMoreData = null;

    super.unbind();
  }
}
