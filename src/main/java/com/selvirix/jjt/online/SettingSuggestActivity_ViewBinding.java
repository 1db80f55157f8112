/*
 * Binds a SettingSuggestActivity's six form views after the superclass binds its own: the rvGroup
 * list, the etPhone and et input fields, and the tvTitle, tvSubmit and tv text views. unbind
 * reverses this, clearing these six fields and then calling super.unbind.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

public class SettingSuggestActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SettingSuggestActivity target;

  @UiThread
  public SettingSuggestActivity_ViewBinding(SettingSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSuggestActivity_ViewBinding(SettingSuggestActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookups run in this order, so a missing id throws and leaves any later fields unassigned.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroup = null;
    target.etPhone = null;
    target.tvTitle = null;
    target.et = null;
    target.tvSubmit = null;
    target.tv = null;

    super.unbind();
  }
}
