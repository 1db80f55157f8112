/*
 * Base activity that places each subclass layout inside a shared base layout with a title bar, a
 * content area and a local progress bar. onCreate binds views and then hands control to the
 * subclass's initEvent. Subclasses supply getContentResId and initEvent and can override hooks
 * such as showBaseTitle, onLeftFinish and isMain, which are read during setup, on title clicks or
 * on Back. It also offers two loading-dialog paths and toast helpers.
 */
package com.selvirix.jjt.online.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.jjt.R;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.online.SplashActivity;
import com.selvirix.jjt.util.StatusBarUtils;
import com.selvirix.jjt.util.ToastUtils;
import com.selvirix.jjt.util.lg;
import com.loading.dialog.IOSLoadingDialog;

/**
 * 封装activity的基类
 */
public abstract class SuperActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_title_left)
    public LinearLayout llLeft;//左侧按钮
    @BindView(R.id.ll_title_right)
    LinearLayout llRight;//右侧按钮
    @BindView(R.id.iv_title_left)
    ImageView ivLeft;//左侧按钮图片
    @BindView(R.id.iv_title_right)
    ImageView ivRight;//右侧按钮图片
    @BindView(R.id.tv_title_right)
    TextView tvRight;//右侧文字
    @BindView(R.id.tv_title_content)
    TextView tvContent;//内容

    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;//标题

    @BindView(R.id.ll_complete)
    LinearLayout llComplete;//已完成

    @BindView(R.id.tv_complete)
    TextView tvComplete;//已完成

    @BindView(R.id.progressBarLL)
    LinearLayout progressBarLL;//加载进度


    @BindView(R.id.rlMain)
    RelativeLayout rlMain;//主体内容

    @BindView(R.id.ll_root_view)
    public LinearLayout llRootView;//根布局


    private Activity mContext;
    private long nowTime;
    /**
     * Time of the last Back press that showed the exit hint; it starts at 0.
     */
    private long mExitTime;

    protected IOSLoadingDialog progressDialog;
    protected String TAG;//log日志打印

    private boolean isFront = false;
    private boolean isFirstExit = false;
    private long lastTime = 0;
    private Toast toast;

    public void initToast() {
        // Must run before quickToast, which uses this toast without a null check.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    public void quickToast(String toastMesage) {
        // Updates and reshows the one Toast instance instead of creating a new one per message.
        toast.setText(toastMesage);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.TAG = getClass().getSimpleName();
        // On restore from saved state, none of the setup below runs: no content view, no bindings,
        // no initEvent. The app restarts from the splash instead.
        if (savedInstanceState != null) {
            dealOnCreateCrashMethod(savedInstanceState);
        } else {
            // The status-bar style is applied before any content view is set.
            initWindowStatus();//设置状态栏样式
            doRefreshBeforeView();//进入界面之前需要刷新
            setContentView(R.layout.activity_base);//新加载基础布局，意味着每个子界面有两个根布局
            llRootView = findViewById(R.id.ll_root_view);
            rlMain = findViewById(R.id.rlMain);
            mContext = this;
            // The subclass layout must be added to rlMain before ButterKnife.bind, so its views
            // exist when binding runs. initBaseTitle then uses the bound title fields, and
            // initEvent runs last with everything in place.
            setMainView(getContentResId());//绑定主体ui
            ButterKnife.bind(this);//绑定控件
            initBaseTitle();//初始化title
            initEvent();//初始化事件
        }
    }

    //界面被系统回收后恢复时的处理
    protected void dealOnCreateCrashMethod(Bundle savedInstanceState) {
        reStartApp();
    }

    public void reStartApp() {
        // The CLEAR_TASK and NEW_TASK flags drop every activity in the task, so the splash becomes
        // the only screen before this one finishes.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    //在这里显示进度的progress bar
    public void showLocalProgress() {
        // progressBarLL is bound only on the normal onCreate path; after a restore it stays unset.
        progressBarLL.setVisibility(View.VISIBLE);
    }

    public void dismissLocalProgress() {
        progressBarLL.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isFront = false;
    }

    /**
     * 初始化页面ui所需要的数据
     */
    protected void doRefreshBeforeView() {
    }


    //设置状态栏
    private void initWindowStatus() {
        // Subclasses return false from showDarkWindowStatus to get showNoDarkWidowStatus instead
        // of the dark-font style.
        if (showDarkWindowStatus()) {
            StatusBarUtils.whiteBgBlackFont(this, true);
        } else {
            showNoDarkWidowStatus();
        }
    }

    //黑色字体状态栏
    public boolean showDarkWindowStatus() {
        return true;
    }


    protected void doRegisterCloseBroadcast() {
        //注册广播工作
    }


    protected void setMainView(View view) {
        // The view fills rlMain in both directions, whatever size its own layout asked for.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlMain.addView(view, params);
    }

    //设置
    protected void setMainView(int contextIdRes) {
        // Inflating with a null parent drops the root layout parameters from XML, so the
        // MATCH_PARENT parameters added in setMainView(View) are the ones used.
        View view = getLayoutInflater().inflate(contextIdRes, null);
        setMainView(view);
    }

    protected abstract int getContentResId();

    //白色字体状态栏
    protected void showNoDarkWidowStatus() {
    }


    @Override
    public void onClick(View v) {
        // Only the two title-bar buttons are handled. Left finishes the activity unless
        // onLeftFinish returns false, in which case onLeftClick runs.
        switch (v.getId()) {
            case R.id.ll_title_left:
                if (onLeftFinish()) {
                    finish();
                } else {
                    onLeftClick();
                }
                break;
            case R.id.ll_title_right:
                onRightClick();
                break;

            default:
                break;
        }
    }

    //是否需要设置右侧文字
    protected boolean showBaseRightComplete() {
        return false;
    }

    //是否显示标题栏
    public boolean showBaseTitle() {
        return true;
    }

    protected void setBaseTitleRightImage(int resImg){
        // The right text keeps whatever visibility it had; only the image is shown.
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resImg);
    }

    protected void setBaseTitleRightText(String str){
        // The image is hidden so text and image never show together from this call.
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(str);
    }

    protected void setBaseTitleRightTextColor(int res){
        tvRight.setTextColor(getColor(res));
    }

    //设置内容
    public void setBaseTitleContent(String content) {
        if (tvContent != null) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    /**
     * 获取右侧的图片控件
     *
     * @return
     */
    public ImageView getIvRight() {
        return ivRight;
    }


    //设置base属性基本信息
    private void initBaseTitle() {
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        // Subclasses such as the splash return false from showBaseTitle to hide the whole bar; the
        // right-side complete area follows showBaseRightComplete.
        rlTitle.setVisibility(showBaseTitle() ? View.VISIBLE : View.GONE);
        llComplete.setVisibility(showBaseRightComplete() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //退出
    protected boolean onLeftFinish() {
        return true;
    }

    //点击右边事件
    protected void onRightClick() {
    }

    //点击左边事件
    protected void onLeftClick() {
    }

    //对会退界面进行逻辑处理
    protected boolean isMain() {
        return false;
    }

    //事件处理
    protected abstract void initEvent();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a screen where isMain is true, the first Back press shows a hint and records the
        // time. A second press within BaseConstants.exit_time exits. For example, with a 2000 ms
        // limit, presses 1500 ms apart exit, while presses 2500 ms apart just show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && isMain()) {
            if ((System.currentTimeMillis() - mExitTime) > BaseConstants.exit_time) {
                showToast("再按一次退出" + getResources().getString(R.string.app_name));
                mExitTime = System.currentTimeMillis();
            } else {
                if (BaseConstants.exit_to_back) {
                    // exit_to_back chooses between moving the task behind others and launching the
                    // home screen; in both cases the activity is not finished.
                    moveTaskToBack(false);
                } else {
                    exitBackground();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void exitBackground() {
        lg.d("退到后台");
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    protected void stopAndFinish() {
        finish();
        // Finishes and then kills the process, so no later lifecycle code of this app runs.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    //显示短时间的吐司
    public void showToast(String msg) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(msg))
            return;
        ToastUtils.show(this, msg);
    }

    protected void showToastLong(String msg) {
        if (TextUtils.isEmpty(msg))
            return;

        ToastUtils.show(this,msg,Toast.LENGTH_LONG);
    }

    public void showProgressDialog(boolean state) {
        try {
            // Any existing dialog is dismissed and discarded, so each call shows a fresh dialog.
            // state is passed to setOnTouchOutside, and exceptions are caught and printed.
            if ((!isFinishing()) && (progressDialog != null)) {
                closeProgressDialog();
                progressDialog = null;
            }
            if ((!isFinishing()) && (progressDialog == null)) {
                progressDialog = new IOSLoadingDialog().setOnTouchOutside(state);
            }
            if (getFragmentManager() != null) {
                progressDialog.show(getFragmentManager(), "iosLoadingDialog");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void showProgressDialog() {
        showProgressDialog(false);
    }

    public void showProgressDialog(String msg) {
        try {
            if ((!isFinishing()) && (progressDialog != null)) {
                closeProgressDialog();
                progressDialog = null;
            }
            if ((!isFinishing()) && (progressDialog == null)) {
                // Unlike the boolean version, this path passes true to setOnTouchOutside and sets
                // the hint message.
                progressDialog = new IOSLoadingDialog().setOnTouchOutside(true);
                progressDialog.setHintMsg(msg);
            }

            if (getFragmentManager() != null) {
                progressDialog.show(getFragmentManager(), "iosLoadingDialog");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void closeProgressDialog() {
        try {
            // Keeps the reference, whereas dismissProgressDialog also clears it to null.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
