/*
 * Shows up to four question-bank tiles, each with its wrong-answer count, and opens
 * OSecondActivity for the tile tapped. Each onResume requests the home data through
 * QuestionHttp.doErrorHome. A non-empty reply is parsed into the resp field, and refreshView then
 * shows one RelativeLayout per list entry and hides the rest. The click handler reads the same
 * resp field, so tile i always maps to rs_list entry i: rl0 to index 0, and so on up to rl3 to
 * index 3. Every callback first checks that the host activity exists and is not finishing before
 * it touches views or starts a screen.
 */
package com.selvirix.jjt.online;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.entity.QErrorHomeResp;
import com.selvirix.jjt.http.bean.net.QuestionHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseFragment;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.ToastUtils;

public class OSecondFragment extends BaseFragment {

    /**
     * The eight TextViews work in pairs, one pair per tile: tvFirst and tvSecond hold the name and
     * count for rl0, tvThird and tvFour for rl1, tvFive and tvSix for rl2, and tvSeven and tvEight
     * for rl3.
     */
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
     * These four containers are the tappable tiles. refreshView sets whether each one is visible,
     * and onClick switches on their ids.
     */
    @BindView(R.id.rl_0)
    RelativeLayout rl0;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;

    /**
     * Returns a new fragment on each call, so a new home screen starts without the old resp and
     * views.
     */
    public static OSecondFragment newInstance() {
        return new OSecondFragment();
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_o_second;
    }

    @Override
    protected void initView(View rootView) {
        // The fragment itself is the click listener for all four tiles, and onClick tells them
        // apart by view id.
        initListener();
    }

    private void initListener() {
        // Listeners are set again each time initView runs, so a recreated view gets its clicks
        // wired before any reply arrives.
        rl0.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_0:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Passes entry 0's id as text under "qStr" and its name under "qStrName". The
                    // name has every occurrence of the two literal words removed, so "数学题库"
                    // becomes "数学".
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OSecondActivity.class,
                            "qStr", String.valueOf(resp.getRs_list().get(0).getId()),
                            "qStrName", resp.getRs_list().get(0).getName().replace("题库", "").replace("题目",""));
                }
                break;
            case R.id.rl_1:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Same as the rl0 case, using rs_list index 1.
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OSecondActivity.class,
                            "qStr", String.valueOf(resp.getRs_list().get(1).getId()),
                            "qStrName", resp.getRs_list().get(1).getName().replace("题库", "").replace("题目",""));
                }
                break;
            case R.id.rl_2:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Same as the rl0 case, using rs_list index 2.
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OSecondActivity.class,
                            "qStr", String.valueOf(resp.getRs_list().get(2).getId()),
                            "qStrName", resp.getRs_list().get(2).getName().replace("题库", "").replace("题目",""));
                }
                break;
            case R.id.rl_3:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Same as the rl0 case, using rs_list index 3.
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OSecondActivity.class,
                            "qStr", String.valueOf(resp.getRs_list().get(3).getId()),
                            "qStrName", resp.getRs_list().get(3).getName().replace("题库", "").replace("题目",""));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs again on every resume, so counts that changed while another screen was
        // open are shown on return.
        initHttp();
    }

    private void initHttp() {
        // No request is made when the activity is gone or finishing, because the call needs it as
        // its context.
        if (getActivity() != null && !getActivity().isFinishing()) {
            QuestionHttp.getInstance().doErrorHome(getActivity(), new IHttpListener() {
                @Override
                public void onSuccess(String obj) {
                    // The reply can arrive after the user has left, so the activity is checked
                    // again before any view is updated.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // An empty body leaves both the previous resp and the tiles as they were.
                        if (!TextUtils.isEmpty(obj)) {
                            // Replaces resp as a whole; onClick reads this field at tap time.
                            resp = JSON.parseObject(obj, QErrorHomeResp.class);
                            refreshView();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // The server message is shown as a toast, and resp and the tiles stay
                        // unchanged.
                        ToastUtils.show(getActivity(), msg);
                    }
                }
            });
        }
    }

    /**
     * Holds the last parsed reply. It stays null until the first successful request.
     */
    private QErrorHomeResp resp;

    private void refreshView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A null resp, or a null or empty list, hides all four tiles.
            if (resp == null || resp.getRs_list() == null || resp.getRs_list().size() <= 0) {
                rl0.setVisibility(View.GONE);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
            } else {
                // A tile is shown only when the list is longer than its index. For example, size 2
                // shows rl0 and rl1 and hides rl2 and rl3. A list entry beyond the fourth is never
                // shown.
                if (resp.getRs_list().size() > 0) {
                    QErrorHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(0);
                    rl0.setVisibility(View.VISIBLE);
                    tvFirst.setText(rsListDTO.getName());
                    // Builds the count label from error_num; a value of 7 gives "错题数：7题".
                    tvSecond.setText("错题数：" + rsListDTO.getError_num() + "题");
                }else{
                    rl0.setVisibility(View.GONE);
                }
                if (resp.getRs_list().size() > 1) {
                    QErrorHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(1);
                    rl1.setVisibility(View.VISIBLE);
                    tvThird.setText(rsListDTO.getName());
                    tvFour.setText("错题数：" + rsListDTO.getError_num() + "题");
                }else{
                    rl1.setVisibility(View.GONE);

                }
                if (resp.getRs_list().size() > 2) {
                    QErrorHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(2);
                    rl2.setVisibility(View.VISIBLE);

                    tvFive.setText(rsListDTO.getName());
                    tvSix.setText("错题数：" + rsListDTO.getError_num() + "题");

                }else{
                    rl2.setVisibility(View.GONE);

                }
                if (resp.getRs_list().size() > 3) {
                    QErrorHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(3);
                    rl3.setVisibility(View.VISIBLE);

                    tvSeven.setText(rsListDTO.getName());
                    tvEight.setText("错题数：" + rsListDTO.getError_num() + "题");

                }else{
                    rl3.setVisibility(View.GONE);

                }
            }
        }
    }


}
