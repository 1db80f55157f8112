/*
 * Binds an OFirstActivity's rv and tv fields after the superclass has bound its own. unbind clears
 * them in reverse order: its own fields first, then super.unbind.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

/**
 * Binds the screen's own views; the base title views are bound by the superclass first.
 */
public class OFirstActivity_ViewBinding extends SuperActivity_ViewBinding {
  private OFirstActivity target;

  /**
   * Searches the whole window, using the decor view as the root for every id lookup.
   */
  public OFirstActivity_ViewBinding(OFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OFirstActivity_ViewBinding(OFirstActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OFirstActivity target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv = null;

    super.unbind();
  }
}
