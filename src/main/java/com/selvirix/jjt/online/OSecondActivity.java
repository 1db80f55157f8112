/*
 * Shows a paged list of wrong questions for one category. The category id comes from the "qStr"
 * extra and the title from "qStrName". initHttp asks doErrorList for page pageNum of limit items,
 * and dealMsg and dealData append the results to mList, which also backs the adapter. Scrolling
 * down calls loadMoreRecycleView, which requests the next page once the last item is on screen;
 * the loading and isNoMoreData flags stop duplicate or further requests. A page shorter than limit
 * marks the last item so its row shows the end footer, and each row lists its answer options in a
 * nested RecyclerView.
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
import com.selvirix.jjt.http.bean.entity.QErrorListResp;
import com.selvirix.jjt.http.bean.net.QuestionHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.SuperActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

public class OSecondActivity extends SuperActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter is built on this same list, so dealData appends here and then only needs
     * notifyDataSetChanged.
     */
    private List<QErrorListResp.RsListDTO> mList = new ArrayList<>();
    private BaseQuickAdapter<QErrorListResp.RsListDTO, BaseViewHolder> adapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_q_second;
    }

    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Once set true, loadMoreRecycleView returns at once; nothing in this class sets it back.
     */
    private boolean isNoMoreData;

    private String mRightStr;
    private int mQId;
    private int category_id;
    /**
     * The page counter starts at 1; it is raised before each next-page request and lowered again
     * when that request fails.
     */
    public int pageNum = 1;
    public int limit = 20;
    /**
     * True from starting a next-page request until its callback runs, so repeated scroll events do
     * not send the same page twice.
     */
    private boolean loading;

    @Override
    protected void initEvent() {
        String qStr = getIntent().getStringExtra("qStr");
        String qStrName = getIntent().getStringExtra("qStrName");
        setBaseTitleContent(qStrName + "错题");
        if (!TextUtils.isEmpty(qStr)){
            // An absent or empty qStr leaves category_id at 0; a non-numeric one makes
            // Integer.valueOf throw NumberFormatException.
            category_id = Integer.valueOf(qStr);
        }
        mList.clear();
        // dealData uses adapter, so the response must be handled after initRv below has run.
        initHttp();
        initRv();
    }


    private void initRv() {
        mLinearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mLinearLayoutManager);
        adapter = new BaseQuickAdapter<QErrorListResp.RsListDTO, BaseViewHolder>(R.layout.item_q_second, mList) {
            @Override
            protected void convert(BaseViewHolder helper, QErrorListResp.RsListDTO item) {
                LinearLayout ll = helper.getView(R.id.ll_no_more_data);
                TextView mtv = helper.getView(R.id.tv);
                TextView mtvFirst = helper.getView(R.id.tv_first);
                // The int sum is done before the string join, so layout position 0 shows as "1."
                // followed by the question.
                mtv.setText(helper.getLayoutPosition()+1 + "."+ item.getQuestion()) ;
                mtvFirst.setText(Spans.builder()
                        .text("正确答案：").color(Color.parseColor("#222222"))
                        .text(item.getAnswer_right()).color(Color.parseColor("#FF301B"))
                        .build());

                RecyclerView mRv = helper.getView(R.id.rv);
                // Each bind sets a new layout manager and adapter on the nested list for this
                // item's answers.
                initAnswerRv(mRv,item.getAnswer_list());

                // Only the item that dealData flagged as noMore shows the footer; every other row
                // hides it, since rows are recycled.
                if (item.isNoMore()){
                    ll.setVisibility(View.VISIBLE);
                }else {
                    ll.setVisibility(View.GONE);
                }
            }
        };
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can request more pages.
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    loadMoreRecycleView();
                }
            }
        });
    }

    public void loadMoreRecycleView(){
        int visibleItemCount = mLinearLayoutManager.getChildCount();   //显示在界面上的item数
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();//第一个显示在界面上的item位置
        // Nothing is requested while one request is running or after the last page has arrived.
        if (isNoMoreData || loading){
            return;
        }

        // Example: 8 children attached, first visible at 12, 20 items in total; 8 + 12 >= 20, so
        // page 2 is requested.
        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
            loading = true;
            pageNum ++;
            initHttp();
        }
    }

    private void initAnswerRv(RecyclerView mRv,List<QErrorListResp.RsListDTO.AnswerListDTO> answer_list){
        mRv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        BaseQuickAdapter answerAdapter = new BaseQuickAdapter<QErrorListResp.RsListDTO.AnswerListDTO, BaseViewHolder>(R.layout.item_q_second_answer, answer_list) {
            @Override
            protected void convert(BaseViewHolder helper, QErrorListResp.RsListDTO.AnswerListDTO item) {
                TextView mtv = helper.getView(R.id.tv);
                TextView mtvFirst = helper.getView(R.id.tv_first);
                mtv.setText(item.getChr()) ;
                mtvFirst.setText(item.getContent());
            }
        };
        mRv.setAdapter(answerAdapter);
    }



    private void initHttp() {
        if (!isFinishing()) {
            QuestionHttp.getInstance().doErrorList(this, category_id, pageNum, limit, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // The flag is cleared before the finishing check, so a later scroll can
                    // request again even if this response is dropped.
                    loading = false;
                    if (!isFinishing()) {
                        if (!TextUtils.isEmpty(msg)) {
                            // Makes the list visible again in case an empty first page had hidden
                            // it.
                            rv.setVisibility(View.VISIBLE);
                            dealMsg(msg);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    loading = false;
                    // A failed next page is asked for again on the next scroll.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    if (!isFinishing()) {
                        showToast(msg);
                    }
                }
            });
        }
    }

    private void dealMsg(String msg){
        QErrorListResp resp = JSON.parseObject(msg, QErrorListResp.class);
        if (resp != null){
            // An empty first page shows the empty view and stops paging. Later pages are always
            // appended; one without a list counts as empty.
            if (1 == pageNum){
                if (resp.getRs_list() != null && resp.getRs_list().size() > 0){
                    llNoMoreData.setVisibility(View.GONE);
                    dealData(resp.getRs_list());
                }else {
                    isNoMoreData = true;
                    rv.setVisibility(View.GONE);
                    llNoMoreData.setVisibility(View.VISIBLE);
                    //没有数据
                }
            }else {
                dealData(resp.getRs_list() != null ? resp.getRs_list() : new ArrayList<>());
            }
        }
    }

    private void dealData(List<QErrorListResp.RsListDTO> rs_list){
        mList.addAll(rs_list);
        // Example with limit 20: a page of 7 items is appended, the last item in mList is flagged
        // and paging stops. A later page of 0 items flags the last item of the page before it.
        if (rs_list.size() < limit){
            QErrorListResp.RsListDTO lastItem = mList.get(mList.size() - 1);
            lastItem.setNoMore(true);
            mList.remove(mList.size() - 1);
            mList.add(lastItem);
            isNoMoreData = true;
        }
        // A full refresh redraws every row, including the one whose noMore flag changed.
        adapter.notifyDataSetChanged();
    }
}
