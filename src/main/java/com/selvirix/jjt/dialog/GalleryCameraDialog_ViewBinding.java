/*
 * Binds three LinearLayout fields of a GalleryCameraDialog to views looked up by id in a source
 * view, and clears those fields again on unbind.
 */
package com.selvirix.jjt.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.jjt.R;

public class GalleryCameraDialog_ViewBinding implements Unbinder {
  private GalleryCameraDialog target;

  public GalleryCameraDialog_ViewBinding(GalleryCameraDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout, and the
    // quoted field name goes into that error message.
    target.llGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GalleryCameraDialog target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGallery = null;
    target.llCamera = null;
    target.llVideo = null;
  }
}
