/*
 * Starts a splash ad request with a randomly chosen splash id and relays its show and go-to-main
 * callbacks to the caller's ISplashListener.
 */
package com.selvirix.jjt.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.Random;

public class BaseSplashControl {
    private static String TAG = "AdBaseSplashControl";

    public static void showAdLog(String info) {
        Log.d(TAG, "msg = " + info);
    }
    /**
     * 开屏广告
     */
    public static void doSplash(Activity mActivity, ISplashListener listener){
        Random mRandom = new Random();
        // nextInt(3) yields 0, 1 or 2, so TT_SPLASH_4 (index 3) is not requested from here.
        int num = mRandom.nextInt(3);
        TTSplashUtils.initFlashTTAd(mActivity, AdConstants.getTTSplash(num), new ISplashListener() {
            @Override
            public void doShowSplashView(View mSplashView, int number) {
                // listener is dereferenced without a null check, so callers must pass one.
                listener.doShowSplashView(mSplashView,number);
            }
            @Override
            public void goToMainActivity() {
                listener.goToMainActivity();
            }
        });
    }
}
