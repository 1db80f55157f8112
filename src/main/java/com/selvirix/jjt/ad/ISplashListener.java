/*
 * Splash ad callbacks: either show the loaded ad view or continue to the main screen.
 */
package com.selvirix.jjt.ad;

import android.view.View;

public interface ISplashListener {
    /**
     * 跳转到首页
     */
    void goToMainActivity();

    void doShowSplashView(View view, int number);

}
