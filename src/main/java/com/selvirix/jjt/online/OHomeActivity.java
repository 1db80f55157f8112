/*
 * Hosts the main screen's four tabs in one container, fl_content. Both the first selection and
 * every tab click go through refreshTabView, which records the previous and new positions;
 * changeBtnBg then greys the previous tab's button, highlights the new one and calls
 * setTabSelection. setTabSelection hides every fragment already added, then adds the chosen one on
 * its first visit, or on later visits calls its onResume directly and shows it, so that tab's data
 * can reload each time it is picked. Positions run from 1 to 4, and 0 means no tab has been chosen
 * yet.
 */
package com.selvirix.jjt.online;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.selvirix.jjt.R;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.SuperActivity;
import com.selvirix.jjt.online.login.LoginActivity;
import com.selvirix.jjt.util.AndroidBarUtils;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.StatusBarUtils;
import com.selvirix.jjt.util.lg;

/**
 * Hosts four bottom tabs: 1 clock-in, 2 question bank, 3 wrong questions, 4 mine. Each tab's
 * fragment is added to fl_content on its first visit and only hidden or shown after that.
 */
public class OHomeActivity extends SuperActivity {

    /**
     * Each fragment stays null until its tab is first picked; non-null means it has been added to
     * fl_content, which hideFragments relies on.
     */
    private ODkFragment dakaFragment;
    private OFirstFragment questionFragment; //题库
    private OSecondFragment errorFragment; //错题
    private OThirdFragment  mineFragment;//我的
    /**
     * Starting at 0 makes the first refreshTabView record a last position of 0, which no case in
     * changeBtnBg's first switch matches, so nothing is greyed.
     */
    private int mCurrentPosition = 0;
    private int mLastPosition = 0;
    /**
     * Set to the position when the same tab is picked twice in a row, otherwise 0.
     */
    private int mRefreshPosition = 0;
    @BindView(R.id.rb_daka)
    RadioButton rbDaka;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_task)
    RadioButton rbTask;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;


    @Override
    protected int getContentResId() {
        return R.layout.activity_o_home;
    }

    @Override
    protected void initEvent() {
        AndroidBarUtils.setTranslucent(this);
        StatusBarUtils.darkMode(this, true);
        initListener();
        BaseApps.addMain(this);
        // An exception while building the first tab is logged and swallowed, so initEvent still
        // returns normally.
        try {
            initFragment();
        } catch (Exception e) {
            lg.d("indexException1 = e" + e.getLocalizedMessage());
        }
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @Override
    public boolean showDarkWindowStatus() {
        return false;
    }

    private void initListener(){
        rbDaka.setOnClickListener(this);
        rbVideo.setOnClickListener(this);
        rbTask.setOnClickListener(this);
        rbMine.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initFragment() {
        // Example: mCurrentPosition is 0 here, so last becomes 0 and current 1; the clock-in tab
        // is highlighted and its fragment added.
        refreshTabView(1);
    }

    public void refreshTabView(int currentPosition) {
        // Previous and new positions are recorded before changeBtnBg, which reads both fields.
        mLastPosition = mCurrentPosition;
        mCurrentPosition = currentPosition;
        // Tapping the selected tab again gives last == current; changeBtnBg then greys and
        // re-highlights the same button and reselects its fragment.
        if (currentPosition == mLastPosition) {
            mRefreshPosition = currentPosition;
        } else {
            mRefreshPosition = 0;
        }
        changeBtnBg();
    }

    private void changeBtnBg() {
        // The previous tab is greyed first, so when last equals current the second switch's
        // highlight wins.
        switch (mLastPosition) {
            case 1:
                rbDaka.setTextColor(getResources().getColor(R.color.c_999999));
                rbDaka.setCompoundDrawablesWithIntrinsicBounds(null, this.getDrawable(R.mipmap.ic_q_daka_fisrt_gray), null, null);
                break;
            case 2:
                rbVideo.setTextColor(getResources().getColor(R.color.c_999999));
                rbVideo.setCompoundDrawablesWithIntrinsicBounds(null, this.getDrawable(R.mipmap.ic_q_h_fisrt_gray), null, null);
                break;
            case 3:
                rbTask.setTextColor(getResources().getColor(R.color.c_999999));
                rbTask.setCompoundDrawablesWithIntrinsicBounds(null, this.getDrawable(R.mipmap.ic_q_h_second_gray), null, null);
                break;
            case 4:
                rbMine.setTextColor(getResources().getColor(R.color.c_999999));
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, this.getDrawable(R.mipmap.ic_tab_video_mine_unselected), null, null);
                break;
            default:
                break;
        }

        // Each case both highlights its button and switches the fragment; a position outside 1 to
        // 4 does neither.
        switch (mCurrentPosition) {
            case 1:
                setTabSelection(1);
                rbDaka.setTextColor(getResources().getColor(R.color.c_FF301B));
                rbDaka.setCompoundDrawablesWithIntrinsicBounds(null, this.getDrawable(R.mipmap.ic_q_daka_fisrt_hot), null, null);
                break;
            case 2:
                rbVideo.setTextColor(getResources().getColor(R.color.c_FF301B));
                setTabSelection(2);
                rbVideo.setCompoundDrawablesWithIntrinsicBounds(null, this.getDrawable(R.mipmap.ic_q_h_fisrt_hot), null, null);
                break;
            case 3:
                rbTask.setTextColor(getResources().getColor(R.color.c_FF301B));
                setTabSelection(3);
                rbTask.setCompoundDrawablesWithIntrinsicBounds(null, this.getDrawable(R.mipmap.ic_q_h_second_hot), null, null);
                break;
            case 4:
                rbMine.setTextColor(getResources().getColor(R.color.c_FF301B));
                setTabSelection(4);
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, this.getDrawable(R.mipmap.ic_tab_mine_selected), null, null);
                break;
            default:
                break;
        }
    }

    private void setTabSelection(int index) {
        // One transaction per switch, so hiding the others and adding or showing the chosen
        // fragment take effect together.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (dakaFragment == null) {
                    dakaFragment = ODkFragment.newInstance();
                    transaction.add(R.id.fl_content, dakaFragment);
                } else {
                    // hide and show do not run a fragment's onResume, so it is called directly to
                    // let the fragment refresh when shown again.
                    dakaFragment.onResume();
                    transaction.show(dakaFragment);
                }
                break;
            case 2:
                if (questionFragment == null) {
                    questionFragment = OFirstFragment.newInstance();
                    transaction.add(R.id.fl_content, questionFragment);
                } else {
                    questionFragment.onResume();
                    transaction.show(questionFragment);
                }
                break;
            case 3:
                if (errorFragment == null) {
                    errorFragment = OSecondFragment.newInstance();
                    transaction.add(R.id.fl_content, errorFragment);
                } else {
                    errorFragment.onResume();
                    transaction.show(errorFragment);
                }
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = OThirdFragment.newInstance();
                    transaction.add(R.id.fl_content, mineFragment);
                } else {
                    mineFragment.onResume();
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // Unlike commit, this does not throw if the activity's state has already been saved, but
        // the change may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }


    private void hideFragments(FragmentTransaction transaction) {
        if (dakaFragment != null) {
            transaction.hide(dakaFragment);
        }
        if (questionFragment != null) {
            transaction.hide(questionFragment);
        }
        if (errorFragment != null) {
            transaction.hide(errorFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an OK result for request code 10003 comes back, control passes to LoginActivity
        // through startActivityFinish.
        if (requestCode == 10003 && resultCode == RESULT_OK){
            JumpActivityUtil.startActivityFinish(this, LoginActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs first, then taps on the four tab buttons map to
        // positions 1 to 4.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rb_daka:
                refreshTabView(1);
                break;
            case R.id.rb_video:
                refreshTabView(2);
                break;
            case R.id.rb_task:
                refreshTabView(3);
                break;
            case R.id.rb_mine:
                refreshTabView(4);
                break;

        }
    }
}
