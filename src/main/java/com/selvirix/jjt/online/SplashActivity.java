/*
 * Decides at launch whether to show the privacy dialog, then starts the ad SDK, a domain request
 * and a splash ad, and finally opens the login or home screen. Once consent is stored, doShowCount
 * runs directly, arms a 3-second fallback and asks BaseSplashControl for an ad. Either the
 * fallback handler or the ad-finished callback reaches doJumpActivity. Its hasJump flag stops a
 * second caller from opening another screen.
 */
package com.selvirix.jjt.online;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvirix.jjt.R;
import com.selvirix.jjt.ad.BaseSplashControl;
import com.selvirix.jjt.ad.ISplashListener;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.dialog.ILoadDialog;
import com.selvirix.jjt.dialog.PrivacyDialog;
import com.selvirix.jjt.http.bean.net.LoginHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.SuperActivity;
import com.selvirix.jjt.online.login.LoginActivity;
import com.selvirix.jjt.online.login.entity.LoginReq;
import com.selvirix.jjt.util.AndroidBarUtils;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.StatusBarUtils;
import com.selvirix.jjt.util.lg;

public class SplashActivity  extends SuperActivity {

	@BindView(R.id.splash_container)
	FrameLayout splashContainer;
	@BindView(R.id.iv)
	ImageView iv;
	@BindView(R.id.tv)
	TextView tv;
	@BindView(R.id.rl)
	RelativeLayout rl;

	private ILoadDialog mProDialog;

	/**
	 * Fallback timer for the message doShowCount posts 3000 ms ahead. If no ad view has arrived by
	 * then, it jumps at once; if one has, the jump is left to goToMainActivity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Nothing opens once the user has left the splash.
			if (!isLoadAdSuccess && !isFinishing()) {
				initIntentData(true);
			}
		}
	};


	private int mMaxSeconds = 7;
	/**
	 * Set by the first doShowSplashView call. It decides whether the fallback timer or the
	 * ad-finished callback performs the jump.
	 */
	private boolean isLoadAdSuccess;
	@Override
	public void showProgressDialog(String msg) {
		mProDialog = new ILoadDialog(this,msg);
		mProDialog.show();
		mProDialog.setCanceledOnTouchOutside(false);
	}
	@Override
	public void dismissProgressDialog() {
		if (mProDialog != null) {
			mProDialog.dismiss();
		}
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initEvent() {
		AndroidBarUtils.setTranslucent(this);
		StatusBarUtils.darkMode(this,true);
		showPrivacyDialog();
	}

	/**
	 * Only the first doJumpActivity call starts a screen, so a repeated call from either path does
	 * nothing.
	 */
	private boolean hasJump;
	private void  doJumpActivity() {
		if(!hasJump) {
			// A missing or empty stored token leads to login; any non-empty token leads home,
			// without being checked here.
			if(TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(), SPConstants.TOKEN))) {
				doJumpSpecial(LoginActivity.class);
			} else {
				doJumpSpecial(OHomeActivity.class);
			}
			hasJump = true;
		}
	}

	private void doLoginHttp() {
		// Sends a login request only when no token is stored. Errors are ignored, and a success
		// hands the response text to BaseConstants.getLoginSuccess unless the activity is
		// finishing.
		if(TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(), SPConstants.TOKEN))) {
			LoginReq loginReq = new LoginReq();
			loginReq.setLogin_type("4");
			LoginHttp.getInstance().doLogin(this, loginReq, new IHttpListener() {
				@Override
				public void onError(String s) {

				}

				@Override
				public void onSuccess(String msg) {
					if(!isFinishing()) {
						BaseConstants.getLoginSuccess(msg);
					}
				}
			});
		}
	}

	private void doJumpSpecial(Class<?> s) {
		JumpActivityUtil.startActivityFinish(this,s);
	}

	private void showPrivacyDialog() {
		// IS_FIRST_LOAD is written true only when the dialog's left button is pressed, so until
		// then every launch shows the dialog and waits.
		boolean isFirstLoad = SPUtils.getBoolean(this, SPConstants.IS_FIRST_LOAD);
		if (!isFirstLoad) {
			showCustomerDialog();
		} else {
			doShowCount();
		}
	}

	private void doShowCount() {
		lg.d("SplashActivity111 network mMaxSeconds  = " + mMaxSeconds);
		BaseApps.getInstance().initTTAdSdk();
		// The domain request and SDK init start before the ad request, and the 3 s fallback is
		// posted before doSplash, so the app moves on even if no ad callback arrives.
		doAgree();
		if (!isFinishing()) {
			mHandler.sendEmptyMessageDelayed(0, 3000);
			BaseSplashControl.doSplash(this, new ISplashListener() {

				@Override
				public void goToMainActivity() {
					lg.d("SplashActivity111 network isLoadAdSuccess  = " + isLoadAdSuccess);
					if (!isFinishing()) {
						// Jumps only after a view was delivered; without one, the fallback timer
						// has already jumped or will.
						if (isLoadAdSuccess) {
							initIntentData(true);
						}
					}
				}

				@Override
				public void doShowSplashView(View view, int showType) {
					if (!isFinishing()) {
						// Any call, even with a null view, hides the logo layout and marks the ad
						// as loaded, which disables the fallback jump.
						showAdView();
						isLoadAdSuccess=true;
						if (view != null && splashContainer != null) {
							BaseSplashControl.showAdLog("展示广告中tt");
							splashContainer.removeAllViews();
							splashContainer.addView(view);
						} else {
							BaseSplashControl.showAdLog("展示广告中tt 222");
						}
					}
				}
			});
		}
	}


	private void showAdView() {
		splashContainer.setVisibility(View.VISIBLE);
		rl.setVisibility(View.GONE);

	}

	protected void  initIntentData(boolean isAD) {
		lg.d("SplashActivity111 network isAD  = " + isAD);
		// true jumps at once; false waits 3000 ms on a new Handler tied to the calling thread's
		// looper.
		if(isAD) {
			doJumpActivity();
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doJumpActivity();
				}
			},3000);
		}
	}

	private void doAgree() {
		if(!isFinishing()) {
			lg.d("SplashActivity111 network  doAgree()= ");
			BaseApps.getInstance().doDomainHttp(new IHttpListener() {
				@Override
				public void onError(String s) {
				}

				@Override
				public void onSuccess(String msg) {
				}


			});
		}

	}

	private void showCustomerDialog() {
		final PrivacyDialog dialog = new PrivacyDialog();
		dialog.show(getSupportFragmentManager(), "tag1");
		dialog.setOnButtonClickListener(new PrivacyDialog.OnButtonClickListener() {

			@Override
			public void onLeftButtonClick(View v) {
				// Storing consent first means later launches go straight to doShowCount; the right
				// button finishes without storing, so the dialog returns next time.
				SPUtils.putBoolean(SplashActivity.this, SPConstants.IS_FIRST_LOAD, true);
				BaseConstants.initDomainFail();
				dialog.dismiss();
				mMaxSeconds = 5;
				doShowCount();
			}

			@Override
			public void onRightButtonClick(View v) {
				finish();
			}

		});
	}


	@Override
	public boolean showBaseTitle() {
		return false;
	}
}
