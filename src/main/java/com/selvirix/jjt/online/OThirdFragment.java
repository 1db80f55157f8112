/*
 * Builds the "mine" screen. It has a user header loaded from stored login info, a fixed list of
 * setting rows, a menu list driven by the server, and a grid of question banks with their
 * wrong-answer counts. onResume first fills the header from SharedPreferences through SPUtils,
 * then starts two separate requests. QuestionHttp.doErrorHome fills resp and rebuilds the grid
 * through refreshOView. MineHttp.doHome passes its reply to refreshMineView. A grid tap uses the
 * cell's layout position as an index into resp's list, so the grid order must match the rs_list
 * order.
 */
package com.selvirix.jjt.online;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.http.bean.entity.LoginResp;
import com.selvirix.jjt.http.bean.entity.MineResp;
import com.selvirix.jjt.http.bean.entity.QErrorHomeResp;
import com.selvirix.jjt.http.bean.entity.base.H5TypeUrl;
import com.selvirix.jjt.http.bean.entity.item.StringItem;
import com.selvirix.jjt.http.bean.net.MineHttp;
import com.selvirix.jjt.http.bean.net.QuestionHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.BaseFragment;
import com.selvirix.jjt.util.ClickRepeatUtil;
import com.selvirix.jjt.util.GlideUtils;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.ToastUtils;
import com.selvirix.jjt.util.lg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OThirdFragment extends BaseFragment {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_icp)
    TextView tvIcp;
    private List<StringItem> mMenuList = new ArrayList<>();
    /**
     * Holds the last parsed error-home reply. refreshOView builds the grid from it, and grid
     * clicks read it at tap time. It is null until the first successful request.
     */
    private QErrorHomeResp resp;

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_1)
    RecyclerView rv1;

    /**
     * This list backs adapter1. setNewData hands it the server menu on each successful reply.
     */
    private List<H5TypeUrl> mList = new ArrayList<>();
    private BaseQuickAdapter<H5TypeUrl, BaseViewHolder> adapter1;

    /**
     * Returns a new fragment on each call, so a new home screen starts without the old resp, mList
     * and adapters.
     */
    public static OThirdFragment newInstance() {
        return new OThirdFragment();
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_o_third;
    }

    @Override
    protected void initView(View rootView) {
        // The adapters are attached here, before any request runs. adapter1 must exist before
        // refreshMineView calls setNewData on it.
        initRv();
        initRv1();
        initListener();
    }

    private void initRv1() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        // Backed by the field mList. refreshMineView replaces its contents with the server menu on
        // each successful reply.
        adapter1 = new BaseQuickAdapter<H5TypeUrl, BaseViewHolder>(R.layout.item_v3_mine_item, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final H5TypeUrl item) {
                helper.setText(R.id.tv, item.getName());
                ImageView iv = helper.getView(R.id.iv);
                // No image load is started when the item has no image URL.
                if (!TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), iv);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole item goes to BaseConstants.bannerIndexJump, which decides
                        // where to navigate.
                        BaseConstants.bannerIndexJump(getActivity(), item);

                    }
                });

            }
        };
        rv1.setAdapter(adapter1);
    }

    private void initListener() {
        iv.setOnClickListener(this);
        tv.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        // The ICP text has its own lambda listener instead of going through onClick.
        tvIcp.setOnClickListener(v -> BaseConstants.doJumpIcp(getActivity()));

    }

    /**
     * The size argument becomes the grid's span count, so all cells sit in one row; for example,
     * three banks give three columns. Each call builds a new adapter that replaces the one set
     * before.
     */
    private void initMenuRv(int size, List<StringItem> mList) {
        rvMenu.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), size));
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_mine_menu, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                helper.setText(R.id.tv, item.getName());
                helper.setText(R.id.tv_first, item.getData());


                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // The layout position is used as the index into resp's list.
                            // refreshOView adds entries 0 to n-1 in order, so position i matches
                            // entry i. The click reads resp when it happens, so it uses the latest
                            // reply.
                            int idx = helper.getLayoutPosition();
                            // Passes the entry id as text under "qStr", and the name with both
                            // literal words removed under "qStrName".
                            JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OSecondActivity.class,
                                    "qStr", String.valueOf(resp.getRs_list().get(idx).getId()),
                                    "qStrName", resp.getRs_list().get(idx).getName().replace("题库", "").replace("题目",""));
                        }
                    }
                });
            }
        };
        rvMenu.setAdapter(adapter);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The avatar, the name text and the settings row all share one target.
        switch (v.getId()) {
            case R.id.iv:
            case R.id.ll_setting:
            case R.id.tv:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Opens SettingInfoActivity with request code 10003, so the result comes back
                    // to the host activity under that code.
                    JumpActivityUtil.startActivityForResult(getActivity(), SettingInfoActivity.class, 10003);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is filled from local storage first, so it shows before either network reply
        // arrives.
        refreshView();
        // The two requests run independently and can finish in either order. Each one updates only
        // its own views.
        initHttp();
        initMineHttp();
    }

    private void initMineHttp() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            MineHttp.getInstance().doHome(getActivity(), new IHttpListener() {
                @Override
                public void onSuccess(String obj) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (!TextUtils.isEmpty(obj)) {
                            refreshMineView(obj);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ToastUtils.show(getActivity(), msg);
                    }
                }
            });
        }
    }

    private void refreshMineView(String obj) {
        // adapter1's data is replaced with the menu from the reply.
        MineResp homeResp = JSONObject.parseObject(obj, MineResp.class);
        adapter1.setNewData(homeResp.getMenu());
        // An empty or null money string hides tv1; otherwise tv1 is shown with that text.
        if (TextUtils.isEmpty(homeResp.getMoney())) {
            tv1.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv1.setText(homeResp.getMoney());
        }
    }

    private void initHttp() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            QuestionHttp.getInstance().doErrorHome(getActivity(), new IHttpListener() {
                @Override
                public void onSuccess(String obj) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (!TextUtils.isEmpty(obj)) {
                            // Replaces resp as a whole before the grid is rebuilt, so grid clicks
                            // and cells come from the same reply.
                            resp = JSON.parseObject(obj, QErrorHomeResp.class);
                            refreshOView();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ToastUtils.show(getActivity(), msg);
                    }
                }
            });
        }
    }

    private void refreshOView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A new list is built on each reply, so no cell from an earlier reply carries over.
            List<StringItem> mList = new ArrayList<>();
            // With no entries the grid is emptied, so no bank of an earlier reply can be tapped.
            if (resp == null || resp.getRs_list() == null || resp.getRs_list().size() <= 0) {
                rvMenu.setAdapter(null);
            } else {
                // Each of the first four entries becomes one StringItem. Its id is the index, and
                // its data is error_num as text, so 12 becomes "12". Any entry beyond the fourth
                // is dropped.
                if (resp.getRs_list().size() > 0) {
                    QErrorHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(0);
                    StringItem item = new StringItem();
                    item.setId(0);
                    item.setName(rsListDTO.getName());
                    item.setData(String.valueOf(rsListDTO.getError_num()));
                    mList.add(item);

                }

                if (resp.getRs_list().size() > 1) {
                    QErrorHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(1);
                    StringItem stringItem = new StringItem();
                    stringItem.setId(1);
                    stringItem.setName(rsListDTO.getName());
                    stringItem.setData(String.valueOf(rsListDTO.getError_num()));
                    mList.add(stringItem);
                }

                if (resp.getRs_list().size() > 2) {
                    QErrorHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(2);
                    StringItem stringItem = new StringItem();
                    stringItem.setId(2);
                    stringItem.setName(rsListDTO.getName());
                    stringItem.setData(String.valueOf(rsListDTO.getError_num()));
                    mList.add(stringItem);
                }

                if (resp.getRs_list().size() > 3) {
                    QErrorHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(3);
                    StringItem stringItem = new StringItem();
                    stringItem.setId(3);
                    stringItem.setName(rsListDTO.getName());
                    stringItem.setData(String.valueOf(rsListDTO.getError_num()));
                    mList.add(stringItem);
                }
                // Reached only with one to four items, so the span count is between 1 and 4.
                initMenuRv(mList.size(), mList);

            }
        }
    }

    private void refreshView() {
        // USER_INFO holds the stored user JSON. An empty value leaves the header unchanged.
        String value = SPUtils.get(BaseApps.getInstance(), SPConstants.USER_INFO);
        if (!TextUtils.isEmpty(value)) {
            LoginResp.UserInfoDTO userInfoDTO = JSONObject.parseObject(value, LoginResp.UserInfoDTO.class);
            if (userInfoDTO != null) {
                String name = userInfoDTO.getName();
                String upic = userInfoDTO.getUpic();
                // An empty name keeps the text the view already shows.
                if (!TextUtils.isEmpty(name)) {
                    tv.setText(name);
                }
                // With no avatar URL, the bundled default image is drawn as a circle instead.
                if (upic != null && !TextUtils.isEmpty(upic)) {
                    new GlideUtils().displayCircleImage(BaseApps.getInstance(), upic, iv);
                } else {
                    new GlideUtils().displayCircleImage(BaseApps.getInstance(), R.mipmap.pic_mr_circle, iv);
                }
            }

        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        // The rows come from BaseConstants.getQMineList() and do not change with any server reply.
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_q_third, BaseConstants.getQMineList()) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                LinearLayout v1 = helper.getView(R.id.ll);
                LinearLayout v2 = helper.getView(R.id.ll_msg);

                // A row marked as chosen shows ll and hides ll_msg. Other rows keep the visibility
                // set in the layout.
                if (item.isChoose()) {
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                }

                helper.setText(R.id.tv, item.getName());
                ImageView iv = helper.getView(R.id.iv);
                iv.setImageResource(item.getResourceId());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only ids 1 and 4 navigate: 1 opens SettingSuggestActivity and 4 opens
                        // SettingAboutUsActivity. Any other id does nothing.
                        switch (item.getId()) {
                            case 1:
                                // The screen opens only when ClickRepeatUtil.isFastClick() returns
                                // true.
                                if (ClickRepeatUtil.isFastClick()) {

                                    lg.d("ClickRepeatUtil", "意见反馈");
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        JumpActivityUtil.startActivityNoFinish(getActivity(), SettingSuggestActivity.class);
                                    }
                                }
                                break;
                            case 4:
                                if (ClickRepeatUtil.isFastClick()) {
                                    lg.d("ClickRepeatUtil", "版本更新");
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        JumpActivityUtil.startActivityNoFinish(getActivity(), SettingAboutUsActivity.class);
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }
}
