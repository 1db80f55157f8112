/*
 * Shows the question bank's home screen: a header for the first item of group 0 and up to three
 * rows for the first items of group 1. Each onResume fetches the home data through
 * QuestionHttp.doHome, fastjson parses it into resp, and refreshView copies names and
 * introductions into the views and sets which rows are visible. The click handler reads the same
 * resp to find the id that it passes to OFirstActivity, so taps depend on a successful fetch
 * having filled it first. Every step that touches views or starts an activity first checks that
 * the host activity exists and is not finishing.
 */
package com.selvirix.jjt.online;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.entity.QHomeResp;
import com.selvirix.jjt.http.bean.net.QuestionHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseFragment;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.ToastUtils;

import java.util.List;

public class OFirstFragment extends BaseFragment {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_eight)
    TextView tvEight;

    /**
     * Last parsed home response. It is null until the first non-empty success and is replaced on
     * each later one; onClick reads it.
     */
    private QHomeResp resp;

    /**
     * Returns a new fragment on each call, so a new home screen starts without the old resp and
     * views.
     */
    public static OFirstFragment newInstance() {
        return new OFirstFragment();
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_o_first;
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initView(View rootView) {
        // No data is loaded here. The fetch happens in onResume, so it reruns on every resume,
        // including when OHomeActivity calls onResume directly on re-showing this tab.
        initListener();
    }

    private void initListener(){
        // The fragment itself is the listener, so taps on the header and the three rows arrive in
        // onClick below.
        ll.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);

    }

    /**
     * Each case reads resp at a fixed position. The rows are shown only once refreshView has filled
     * their slot; the header opens nothing while group 0 has no item. The header opens group 0
     * item 0, and rl_1 to rl_3 open group 1 items 0, 1 and 2.
     * The item id is passed as the string extra "qStr".
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll:
                // Group 0's list is read before the guard; the guard then checks only that list,
                // not resp.
                List<QHomeResp.RsListDTO.ListDTO> list = resp.getRs_list().get(0).getList();
                if (getActivity() != null && !getActivity().isFinishing() && list != null && list.size() > 0){
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OFirstActivity.class,
                            "qStr",String.valueOf(list.get(0).getId()));
                }
                break;
            case R.id.rl_1:
                if (getActivity() != null && !getActivity().isFinishing()){
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OFirstActivity.class,
                            "qStr",String.valueOf(resp.getRs_list().get(1).getList().get(0).getId()));
                }
                break;
            case R.id.rl_2:
                if (getActivity() != null && !getActivity().isFinishing()){
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OFirstActivity.class,
                            "qStr",String.valueOf(resp.getRs_list().get(1).getList().get(1).getId()));
                }
                break;
            // refreshView sets rl_3 visible only when group 1's list has more than 2 items, so
            // index 2 exists whenever this row can be tapped.
            case R.id.rl_3:
                if (getActivity() != null && !getActivity().isFinishing()){
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OFirstActivity.class,
                            "qStr",String.valueOf(resp.getRs_list().get(1).getList().get(2).getId()));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here keeps the screen current each time the fragment comes back into view.
        initHttp();
    }

    private void initHttp(){
       if (getActivity() != null && !getActivity().isFinishing()){
           QuestionHttp.getInstance().doHome(getActivity(),new IHttpListener() {
               @Override
               public void onSuccess(String msg) {
                   // The response can arrive after the activity began finishing, so the check is
                   // repeated before views are touched.
                   if (getActivity() != null && !getActivity().isFinishing()){
                       // An empty body leaves resp and the views unchanged, so the previous data
                       // stays on screen.
                       if (!TextUtils.isEmpty(msg)){
                           resp = JSON.parseObject(msg,QHomeResp.class);
                           refreshView();
                       }
                   }
               }

               @Override
               public void onError(String msg) {
                   if (getActivity() != null && !getActivity().isFinishing()){
                       // A failure only shows the message; resp and the views keep their last
                       // state.
                       ToastUtils.show(getActivity(),msg);
                   }
               }
           });
       }
    }


    private void refreshView(){
        if (getActivity() != null && !getActivity().isFinishing()){
            // With no groups at all nothing is changed, so header and rows keep whatever state
            // they had.
            if (resp != null && resp.getRs_list() != null && resp.getRs_list().size() > 0){
                // A null group 0 hides the header with INVISIBLE, which keeps its space, while the
                // rows below are hidden with GONE.
                if (resp.getRs_list().get(0) != null){
                    QHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(0);
                    ll.setVisibility(View.VISIBLE);
                    tv.setText(rsListDTO.getName());
                    // The group name is set even when the list is empty; in that case tvFirst and
                    // tvSecond keep their earlier text.
                    if (rsListDTO.getList() != null && rsListDTO.getList().size() > 0){
                        tvFirst.setText(rsListDTO.getList().get(0).getName());
                        tvSecond.setText(rsListDTO.getList().get(0).getIntroduce());
                    }
                }else {
                    ll.setVisibility(View.INVISIBLE);
                }

                // With only one group, all three rows are hidden.
                if (resp.getRs_list().size() > 1){
                    QHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(1);
                    if (rsListDTO != null && rsListDTO.getList() != null && rsListDTO.getList().size() > 0){
                        List<QHomeResp.RsListDTO.ListDTO> list = rsListDTO.getList();
                        // Row i is shown only when the list has more than i items: a list of 2
                        // shows rl1 and rl2 and hides rl3.
                        if (list.size() > 0){
                            QHomeResp.RsListDTO.ListDTO listDTO = list.get(0);
                            rl1.setVisibility(View.VISIBLE);
                            if (rsListDTO.getList().size() > 0){
                                tvThird.setText(listDTO.getName());
                                tvFour.setText(listDTO.getIntroduce());
                            }
                        }else {
                            rl1.setVisibility(View.GONE);
                        }

                        if (list.size() > 1){
                            QHomeResp.RsListDTO.ListDTO listDTO = list.get(1);
                            rl2.setVisibility(View.VISIBLE);
                            if (rsListDTO.getList().size() > 0){
                                tvFive.setText(listDTO.getName());
                                tvSix.setText(listDTO.getIntroduce());
                            }
                        }else {
                            rl2.setVisibility(View.GONE);
                        }

                        if (list.size() > 2){
                            QHomeResp.RsListDTO.ListDTO listDTO = list.get(2);
                            rl3.setVisibility(View.VISIBLE);
                            if (rsListDTO.getList().size() > 0){
                                tvSeven.setText(listDTO.getName());
                                tvEight.setText(listDTO.getIntroduce());
                            }
                        }else {
                            rl3.setVisibility(View.GONE);
                        }
                    }else {
                        // Group 1 is null or has no items, so no row has data to show.
                        rl1.setVisibility(View.GONE);
                        rl2.setVisibility(View.GONE);
                        rl3.setVisibility(View.GONE);
                    }
                }else {
                    rl1.setVisibility(View.GONE);
                    rl2.setVisibility(View.GONE);
                    rl3.setVisibility(View.GONE);
                }
            }
        }
    }
}
