/*
 * Finds the progress bar and the bridge web view in the given root view and assigns them to the
 * activity's fields. Binding fails if either view is missing or has the wrong type. unbind clears
 * both fields and then the base class bindings.
 */
package com.selvirix.jjt.online.h5;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

/**
 * Binds the progress bar and the bridge web view of the H5 page.
 */
public class PayH5Activity_ViewBinding extends SuperActivity_ViewBinding {
    private PayH5Activity target;

    public PayH5Activity_ViewBinding(PayH5Activity target) {
        // When no root view is given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PayH5Activity_ViewBinding(PayH5Activity target, View source) {
        // The base class binds its own views before this class assigns its fields.
        super(target, source);

        this.target = target;

        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.mBdwebview = Utils.findRequiredViewAsType(source, R.id.mbd, "field 'mBdwebview'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        PayH5Activity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb = null;
        target.mBdwebview = null;

        super.unbind();
    }
}
