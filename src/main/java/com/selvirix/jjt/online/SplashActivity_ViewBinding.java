/*
 * Binds a SplashActivity's splashContainer, iv, tv and rl fields after the superclass binds its
 * views. On unbind it nulls them before calling super.unbind.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.SuperActivity_ViewBinding;

/**
 * Binds the splash views: the ad container and the logo block it replaces.
 */
public class SplashActivity_ViewBinding extends SuperActivity_ViewBinding {
    /**
     * Kept only to clear the fields in unbind; null means unbind has already run.
     */
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // The decor view is used as the root, so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source);

        this.target = target;

        // splashContainer has to be a FrameLayout and rl a RelativeLayout in the layout, or the
        // typed lookup throws.
        target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashContainer = null;
        target.iv = null;
        target.tv = null;
        target.rl = null;

        super.unbind();
    }
}
