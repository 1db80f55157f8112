/*
 * Builds the about screen, showing the app icon, the version text and two agreement rows.
 * initEvent sets the title and then calls initRv, which creates the adapter over the empty
 * mItemList. initData then replaces that data with two rows, with ids 1 and 2, and initListener
 * wires the ICP text. initRv must run before initData, because initData calls setNewData on the
 * adapter. A tapped row passes its id to BaseConstants.jumpAgreeDeal.
 */
package com.selvirix.jjt.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvirix.jjt.R;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.http.bean.entity.item.StringItem;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.SuperActivity;
import com.selvirix.jjt.util.GlideUtils;
import com.selvirix.jjt.util.VersionUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingAboutUsActivity extends SuperActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_icp)
    TextView tvIcp;
    /**
     * Starts empty; initData replaces the adapter's data once the adapter exists.
     */
    private List<StringItem> mItemList = new ArrayList<>();
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_about_us;
    }

    @Override
    protected void initEvent() {
        setBaseTitleContent("关于我们");
        initRv();
        initData();
        initListener();
    }

    private void initListener() {
        tvIcp.setOnClickListener(v -> {
            BaseConstants.doJumpIcp(SettingAboutUsActivity.this);
        });
    }

    private void initData() {
        new GlideUtils().displayRoundImage(getResources().getDrawable(R.mipmap.ic_daka), iv, 5);
        // The label is the string from VersionUtil with the fixed suffix text added after it.
        tvVersion.setText(VersionUtil.getVersion(this) + "版本");
        StringItem item1 = new StringItem();
        item1.setName("用户协议");
        item1.setId(1);
        StringItem item2 = new StringItem();
        item2.setName("隐私政策");
        item2.setId(2);
        // The row order here is the display order, so 用户协议 is first and 隐私政策 is second.
        List<StringItem> mList = new ArrayList<>();
        mList.add(item1);
        mList.add(item2);
        adapter.setNewData(mList);

    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_setting_about_us, mItemList) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                helper.setText(R.id.tv, item.getName());
                ImageView iv = helper.getView(R.id.iv);
                View v = helper.getView(R.id.view_line);
                // Only the last row hides its divider. With two rows, position 1 has no line and
                // position 0 keeps it.
                if (adapter.getData().size() - 1 == helper.getLayoutPosition()) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row id, 1 or 2, is passed to jumpAgreeDeal, which picks the page to
                        // open.
                        BaseConstants.jumpAgreeDeal(SettingAboutUsActivity.this, item.getId());
                    }
                });

            }
        };
        rv.setAdapter(adapter);
    }
}
