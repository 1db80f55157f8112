/*
 * Binds OHomeActivity's four tab RadioButtons by id after the parent class binds its own views,
 * and on unbind clears them before the parent clears its own.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

public class OHomeActivity_ViewBinding extends SuperActivity_ViewBinding {
  private OHomeActivity target;

  public OHomeActivity_ViewBinding(OHomeActivity target) {
    // With no view given, the window's decor view is the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public OHomeActivity_ViewBinding(OHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rbDaka = Utils.findRequiredViewAsType(source, R.id.rb_daka, "field 'rbDaka'", RadioButton.class);
    target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    target.rbTask = Utils.findRequiredViewAsType(source, R.id.rb_task, "field 'rbTask'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    OHomeActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDaka = null;
    target.rbVideo = null;
    target.rbTask = null;
    target.rbMine = null;

    // The parent unbinds last, after this class's own fields are nulled.
    super.unbind();
  }
}
