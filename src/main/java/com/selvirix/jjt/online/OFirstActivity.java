/*
 * Shows one question of a category and submits the tapped option. initEvent reads the category
 * from the qStr extra, requests the question with doInfo and builds the option list. refreshView
 * then fills the text, the title and the adapter, and stores the question id and category from the
 * reply. Tapping an option highlights its row and calls setDoQuestion with the stored category,
 * question id and the option's chr value. On success the reply is toasted and doInfo runs again,
 * so the screen shows whatever question the server returns next.
 */
package com.selvirix.jjt.online;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.entity.QInfoResp;
import com.selvirix.jjt.http.bean.net.QuestionHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.SuperActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OFirstActivity extends SuperActivity {

    //rv
    @BindView(R.id.rv)
    RecyclerView rv;
    private BaseQuickAdapter<QInfoResp.RsInfoDTO.AnswerListDTO, BaseViewHolder> adapter;
    private List<QInfoResp.RsInfoDTO.AnswerListDTO> mList = new ArrayList<>();

    @BindView(R.id.tv)
    TextView tv;

    private String mRightStr; //正确答案
    private int mQId;
    private int category_id;


    @Override
    protected int getContentResId() {
        return R.layout.activity_q_fist;
    }

    @Override
    protected void initEvent() {
        String qStr = getIntent().getStringExtra("qStr");
        if (!TextUtils.isEmpty(qStr)) {
            // Integer.valueOf throws NumberFormatException for non-numeric text; a missing or
            // empty extra leaves category_id at 0 until a reply sets it.
            category_id = Integer.valueOf(qStr);
        }
        initHttp();
        // refreshView calls adapter.setNewData, so it relies on initRv having built the adapter by
        // the time the doInfo reply is delivered.
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        adapter = new BaseQuickAdapter<QInfoResp.RsInfoDTO.AnswerListDTO, BaseViewHolder>(R.layout.item_q_first, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final QInfoResp.RsInfoDTO.AnswerListDTO item) {
                LinearLayout ll = helper.getView(R.id.ll);
                TextView tv = helper.getView(R.id.tv);
                TextView tvFirst = helper.getView(R.id.tv_first);
                tv.setText(item.getChr());
                tvFirst.setText(item.getContent());
                // Colours and background are reset on every bind because rows are recycled;
                // otherwise a reused row would keep the red highlight of an earlier tap.
                tv.setTextColor(Color.parseColor("#666666"));
                tvFirst.setTextColor(Color.parseColor("#666666"));
                ll.setBackgroundResource(R.drawable.shape_radius22dp_gray_f3);
                //Set click event
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll.setBackgroundResource(R.drawable.shape_radius22dp_hot_ffe);
                        tv.setTextColor(Color.parseColor("#FF301B"));
                        tvFirst.setTextColor(Color.parseColor("#FF301B"));
                        // Only this row is highlighted; other rows keep their look until
                        // setNewData rebinds them after a successful answer.
                        doJumpHttp(item);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }


    /**
     * Answer the question
     *
     * @param item
     */
    private void doJumpHttp(QInfoResp.RsInfoDTO.AnswerListDTO item) {
        showProgressDialog();
        if (!isFinishing()) {
            // mQId is still 0 if no question reply has arrived yet.
            QuestionHttp.getInstance().setDoQuestion(this, category_id, mQId, item.getChr(), new IHttpListener() {
                @Override
                public void onSuccess(String result) {
                    if (!isFinishing()) {
                        dismissProgressDialog();
                        showToast(result);
                        // Reloading after success is what moves the screen on; on error the
                        // highlighted row stays as it is.
                        initHttp();
                    }
                }

                @Override
                public void onError(String error) {
                    if (!isFinishing()) {
                        dismissProgressDialog();
                        showToast(error);
                    }
                }
            });
        }
    }

    private void initHttp() {
        if (!isFinishing()) {
            QuestionHttp.getInstance().doInfo(this, category_id, new IHttpListener() {
                @Override
                public void onSuccess(String result) {
                    if (!isFinishing()) {
                        // An empty result is ignored, leaving the previous question on screen.
                        if (!TextUtils.isEmpty(result)) {
                            QInfoResp resp = JSON.parseObject(result, QInfoResp.class);
                            refreshView(resp);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (!isFinishing()) {
                        showToast(error);
                    }
                }
            });
        }
    }

    private void refreshView(QInfoResp resp) {
        if (resp != null && resp.getRs_info() != null) {
            QInfoResp.RsInfoDTO info = resp.getRs_info();
            tv.setText(info.getQuestion());
            // A rank of 3 gives the title 第3题.
            setBaseTitleContent("第" + info.getRank() + "题");
            mRightStr = info.getAnswer_right();
            mQId = info.getId();
            // The reply's category replaces the one from the intent, so later answers and reloads
            // use the server's value.
            category_id = info.getCategory_id();
            adapter.setNewData(info.getAnswer_list());
        }
    }
}
