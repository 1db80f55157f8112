/*
 * Shows a daily clock-in screen whose record lives only in local preferences under SIGN_INFO. On
 * every onResume, refreshView parses the stored list and treats the user as clocked in when the
 * last entry's add_time is at or after today's midnight. It then shows either the finished state
 * with that entry in the list, or the prompt state, and starts the ticker. Tapping the main image
 * while not clocked in plays a rewarded video; whatever its outcome, doSignHttp appends a new
 * entry, shows a dialog and calls onResume to redraw. mTicker reposts itself on the main looper at
 * each whole second and messages mHandler, which rewrites the tv text.
 */
package com.selvirix.jjt.online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.ad.RewardUtilControl;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.dialog.DakaDialog;
import com.selvirix.jjt.http.bean.entity.QHomeResp;
import com.selvirix.jjt.http.bean.entity.SignInfoBean;
import com.selvirix.jjt.http.bean.entity.item.SignBean;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.BaseFragment;
import com.selvirix.jjt.util.DateYMUtil;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.lg;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ODkFragment extends BaseFragment {

    /**
     * newInstance returns a new fragment on each call, so no screen keeps an old one.
     */
    public static ODkFragment newInstance() {
        return new ODkFragment();
    }

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_more)
    TextView tvMore;

    //rv
    @BindView(R.id.rv)
    RecyclerView rv;
    private BaseQuickAdapter<SignBean, BaseViewHolder> adapter;
    private List<SignBean> mList = new ArrayList<>();

    private boolean isSigned; // Whether clocked in today


    private QHomeResp resp;


    /**
     * Runs mTicker at absolute uptimeMillis moments on the main thread; refreshView cancels
     * pending ticks through this handler.
     */
    private Handler mOnlineHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives the what == 0 messages sent by mTicker and redraws the text, skipping the redraw
     * once the host activity is finishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!getActivity().isFinishing()) {
                    refreshCountTv();
                }
            }
        }
    };

    //Count down
    private long mMaxSeconds; //Countdown duration
    private long mCountTime; //Remaining ticks
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            try {
                //Next whole-second boundary
                final long start = SystemClock.uptimeMillis();
                // Rounds up to the next whole second of uptime so ticks stay aligned: a start of
                // 12345 gives 12345 % 1000 = 345 and next = 12345 + 655 = 13000, while an exact
                // boundary such as 13000 schedules 14000.
                long next = start + (1000 - (start % 1000));
                //Determine whether it has expired
                if (mCountTime == 0) {
                    // At zero the text is refreshed once and nothing is reposted, so the loop ends
                    // here.
                    refreshCountTv();
                } else {
                    //Perform this operation again if it has not expired
                    if (getActivity() == null || getActivity().isFinishing()) {
                        // Returning also ends the loop, because the next tick has not been
                        // scheduled yet.
                        return;
                    }
                    if (mOnlineHandler != null) {
                        mOnlineHandler.postAtTime(mTicker, next);
                    }
                    // The next tick is queued before the count drops, so a start of 3 gives runs
                    // that see 3, 2, 1 and a final one at 0.
                    mCountTime--;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Evaluates to 172,800,000 (24 × 60 × 1000 × 60 × 2); the int product stays below
     * Integer.MAX_VALUE, so it widens to long without overflow.
     */
    private long twoDaySeconds = 24 * 60 * 1000 * 60 * 2;


    @Override
    protected int getContentResId() {
        return R.layout.fragment_daka;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshView runs on each resume, including the direct onResume call made by doSignHttp,
        // so the screen follows the stored list.
        refreshView();
    }

    private void countView(long secondAll) {
        // Both counters start at the same value; the text is drawn once immediately and the first
        // tick is posted with no delay.
        mMaxSeconds = secondAll;
        mCountTime = secondAll;
        //Execute once
        refreshCountTv();
        mOnlineHandler.post(mTicker);
    }

    private void refreshCountTv() {
        // The text depends only on the current clock via DateYMUtil.getHourByLong, so each tick
        // re-renders it for the new time.
        tv.setText(DateYMUtil.getHourByLong(System.currentTimeMillis()));
    }

    private void refreshView() {
        // The flag and list are reset first so state from an earlier resume cannot carry over; in
        // the not-clocked-in branch mList stays empty.
        isSigned = false;
        String str = SPUtils.get(BaseApps.getInstance(), SPConstants.SIGN_INFO);
        mList.clear();
        if (!TextUtils.isEmpty(str)) {
            SignInfoBean info = JSONObject.parseObject(str, SignInfoBean.class);
            if (info != null && info.getList() != null && info.getList().size() > 0) {
                // Only the last stored entry is checked, which relies on doSignHttp appending
                // entries in the order they are made.
                SignBean temp = info.getList().get(info.getList().size() - 1);
                long timer = temp.getAdd_time();
                long yesterday = DateYMUtil.getYesterdayZero();
                long today = DateYMUtil.getTodayZero();
                lg.d("Timer resp = " + str);
                lg.d("Timer yesterday = " + yesterday + " temp = " + timer + " today = " + today);
                // Counts as clocked in when the entry is at or after today's midnight;
                // yesterday is only logged.
                if (timer >= today) {
                    isSigned = true;
                    mList.add(temp);
                    if (mCountTime > 0) {
                        // Cancels a queued tick when the user is already clocked in, such as after
                        // a clock-in made while the countdown was running.
                        mOnlineHandler.removeCallbacks(mTicker);
                    }
                }
            }
        }
        if (isSigned) {
            //Clocked in
            tv.setText("恭喜，已完成今日打卡！");
            iv.setImageResource(R.mipmap.ic_dk_eight);
            rv.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            //Not clocked in
            countView(DateYMUtil.getTodayLeft() + twoDaySeconds);
            iv.setImageResource(R.mipmap.ic_dk_first);
            rv.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Context context) {
        initRv();
        //Punch the card
        iv.setOnClickListener(view -> {
            // Taps are ignored once isSigned is true.
            if (!isSigned) {
                // Both outcomes of the video lead to doSignHttp, so an onError from the video
                // still records the clock-in.
                doVideo(new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        doSignHttp();
                    }

                    @Override
                    public void onError(String error) {
                        doSignHttp();
                    }
                });
            }
        });
        //Play video
        Glide.with(BaseApps.getInstance())
                .asGif()
                .load(R.drawable.ic_video)
                .into(ivVideo);
        // A null listener means this video's result is ignored and nothing is recorded.
        ivVideo.setOnClickListener(view -> doVideo(null));
    }

    private void doVideo(IHttpListener listener) {
        // When the fragment is detached or its activity is finishing, the video is not started and
        // the listener is never called.
        if (getActivity() != null && !getActivity().isFinishing()) {
            RewardUtilControl.doRewardRealBox(getActivity(), new IHttpListener() {
                @Override
                public void onSuccess(String result) {
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
        }
    }

    private void doSignHttp() {
        // One timestamp feeds both add_time, which refreshView compares with today's midnight, and
        // the text shown in the row and the dialog.
        long timer = System.currentTimeMillis();
        String str = DateYMUtil.getChatLine(timer);
        SignBean info = new SignBean();
        info.setAdd_time(timer);
        info.setTime(str);
        //Save
        String temp = SPUtils.get(BaseApps.getInstance(), SPConstants.SIGN_INFO);
        if (!TextUtils.isEmpty(temp)) {
            SignInfoBean list = JSONObject.parseObject(temp, SignInfoBean.class);
            // Expects the stored JSON to carry a list; the new entry is appended at the end and
            // the whole object is written back.
            List<SignBean> signList = list.getList();
            signList.add(info);
            list.setList(signList);
            SPUtils.put(BaseApps.getInstance(), SPConstants.SIGN_INFO, JSON.toJSONString(list));
        } else {
            SignInfoBean list = new SignInfoBean();
            ArrayList<SignBean> signList = new ArrayList<>();
            signList.add(info);
            list.setList(signList);
            SPUtils.put(BaseApps.getInstance(), SPConstants.SIGN_INFO, JSON.toJSONString(list));
        }
        showDialog(str);
        // Re-running onResume makes refreshView find the new entry at or after today's midnight
        // and switch to the finished state.
        onResume();
    }

    private void showDialog(String str) {
        DakaDialog dialog = new DakaDialog(getActivity(), getActivity(), str);
        dialog.show();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        // The adapter is built over mList itself, so refreshView changes the rows by editing mList
        // in place; replacing the list object would leave the adapter on the old one.
        adapter = new BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_daka, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final SignBean item) {
                helper.setText(R.id.tv, item.getTime());
            }
        };
        rv.setAdapter(adapter);
    }


}
