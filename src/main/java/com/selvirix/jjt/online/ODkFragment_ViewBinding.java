/*
 * Connects an ODkFragment's five view fields to the views with matching ids under a source view,
 * and later clears them. The constructor fills the fields in order. unbind nulls them so the
 * fragment drops its view references, and each binding can be unbound only once.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.jjt.R;

/**
 * Binds the fragment's views in its inflated layout (BaseFragment calls ButterKnife.bind(this, view)).
 */
public class ODkFragment_ViewBinding implements Unbinder {
  private ODkFragment target;

  public ODkFragment_ViewBinding(ODkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ODkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.ivVideo = null;
    target.tvMore = null;
    target.rv = null;
  }
}
