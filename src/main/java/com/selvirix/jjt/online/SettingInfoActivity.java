/*
 * Runs the settings screen: it shows the cached user profile, lets the user change avatar and
 * name, toggles the personalized-recommendation preference and logs out. The avatar path goes from
 * a tap on the head row to a one-time consent dialog, then a storage permission check, then the
 * gallery/camera dialog. The image picked comes back to the callback registered in
 * refreshChooseView, is uploaded with one retry, and its URL is saved to the member profile and to
 * the cache. mFile links the upload attempts, mAlbumListener links the permission request to its
 * async result, and resp links initData to doSaveSp.
 */
package com.selvirix.jjt.online;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.dialog.GalleryCameraDialog;
import com.selvirix.jjt.dialog.ModifyNameDialog;
import com.selvirix.jjt.dialog.base.CommonDialogUtil;
import com.selvirix.jjt.http.bean.entity.LoginResp;
import com.selvirix.jjt.http.bean.entity.PicResp;
import com.selvirix.jjt.http.bean.entity.VSetMemberReq;
import com.selvirix.jjt.http.bean.net.LoginHttp;
import com.selvirix.jjt.http.bean.net.MineHttp;
import com.selvirix.jjt.http.bean.net.UpImgHttp;
import com.selvirix.jjt.listener.IGCameraListener;
import com.selvirix.jjt.listener.IHttpFailListener;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.listener.ISuccessListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.choosepic.activity.ChooseHeadPicActivity;
import com.selvirix.jjt.online.choosepic.listener.IChooseHeadPicListener;
import com.selvirix.jjt.util.ClickRepeatUtil;
import com.selvirix.jjt.util.GlideUtils;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.VersionUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;

import java.io.File;

/**
 * SettingInfoActivity
 * 设置首页
 */
public class SettingInfoActivity extends ChooseHeadPicActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_logoff)
    LinearLayout llLogoff;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.ll_quit)
    LinearLayout llQuit;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.tv_sb)
    TextView tvSb;
    @BindView(R.id.tv_icp)
    TextView tvIcp;
    /**
     * File currently being uploaded; kept in a field so the retry in doUploadFileHttp resends the
     * same file.
     */
    private File mFile;
    /**
     * Kept across the permission request, because the grant result arrives later in
     * onRequestPermissionsResult and must reach the same callback.
     */
    private IHttpListener mAlbumListener;
    private String mName;
    private String mIcon;
    /**
     * Cached user info parsed by initData; doSaveSp edits it and writes it back, and it stays null
     * when the cache is empty or unparsable.
     */
    private LoginResp.UserInfoDTO resp;
    /**
     * True once the user has confirmed the camera/album consent dialog in this activity instance,
     * so the dialog is not shown again on later taps.
     */
    private boolean isEnter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_info;
    }

    @Override
    protected void initEvent() {
        setBaseTitleContent("设置");
        initListener();
        isEnter = false;
        // Registers the picker callback once during setup; every later avatar pick, from camera or
        // gallery, ends up there.
        refreshChooseView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the cache on every resume, so edits written to it while this screen was in
        // the background show up.
        initData();
    }

    /**
     * 获取缓存信息
     */
    private void initData() {
        // With no cached info, the profile views keep their layout defaults and only the version
        // text is set.
        String info = SPUtils.get(BaseApps.getInstance(), SPConstants.USER_INFO);
        if (!TextUtils.isEmpty(info)) {
            resp = JSONObject.parseObject(info, LoginResp.UserInfoDTO.class);
            if (resp != null) {
                mName = resp.getName();
                mIcon = resp.getUpic();
                if (!TextUtils.isEmpty(mName)) {
                    tvName.setText(mName);
                }
                tvTel.setText(resp.getTel());
                // Falls back to the pic_mr mipmap when the cached profile has no avatar URL.
                if (mIcon != null && !TextUtils.isEmpty(mIcon)) {
                    new GlideUtils().displayCircleImage(BaseApps.getInstance(), mIcon, iv);
                } else {
                    new GlideUtils().displayCircleImage(BaseApps.getInstance(), R.mipmap.pic_mr, iv);
                }
                ivSecond.setImageResource(R.mipmap.ic_s_s_second);
            }
        }
        // Prefixes "V" to the version string, so a version "2.1.0" displays as "V2.1.0".
        tvVersion.setText("V" + VersionUtil.getVersion(this));
    }

    /**
     * 点击事件的接收
     */
    private void initListener() {
        rlHead.setOnClickListener(this);
        llName.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llLogoff.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        llQuit.setOnClickListener(this);
        tvIcp.setOnClickListener(view -> BaseConstants.doJumpIcp(this));
        String pushSetting = SPUtils.get(this, SPConstants.PUSH_SETTING);
        // Only the stored value "1" counts as on; a missing key, an empty value or "0" shows the
        // switch as off.
        boolean isChecked = (!TextUtils.isEmpty(pushSetting)&&"1".equals(pushSetting));
        sb.setChecked(isChecked);
        tvSb.setText(isChecked?"打开个性化推荐":"关闭个性化推荐");
        sb.setOnCheckedChangeListener((button, checked) -> {
            // Persists the new state as "1" or "0", the same encoding read a few lines above; only
            // switching off shows the toast.
            SPUtils.put(SettingInfoActivity.this, SPConstants.PUSH_SETTING, checked?"1":"0");
            if(!checked){
                showToast("我们将不再提供个性化服务及个性化推荐");
            }
            tvSb.setText(checked?"打开个性化推荐":"关闭个性化推荐");
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_head:
                // The tap proceeds only when ClickRepeatUtil.isFastClick() returns true and the
                // activity is not finishing.
                if (isFinishing() || !ClickRepeatUtil.isFastClick()) {
                    return;
                }
                // Cancelling the consent dialog leaves isEnter false, so the next tap asks again;
                // confirming skips the dialog from then on.
                if (!isEnter) {
                    CommonDialogUtil.getInstance().show(this, "当前操作需要访问您的相机和相册用于上传头像", "取消", "确认", new IHttpListener() {
                        @Override
                        public void onSuccess(String msg) {
                            isEnter = true;
                            doGoPermission();
                        }

                        @Override
                        public void onError(String msg) {
                            isEnter = false;
                        }
                    });
                } else {
                    doGoPermission();
                }
                break;
            case R.id.ll_name:
                if (isFinishing() || !ClickRepeatUtil.isFastClick()) {
                    return;
                }
                doShowModifyName();
                break;
            case R.id.ll_about_us:
                if (!isFinishing()) {
                    JumpActivityUtil.startActivityNoFinish(this, SettingAboutUsActivity.class);
                }
                break;
            case R.id.ll_logoff:
                // Both this row and the quit row run the same doLogout after confirmation;
                // cancelling does nothing.
                CommonDialogUtil.getInstance().show(this, "我们将在15个工作日注销", "取消", "确认", new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        doLogout();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            case R.id.ll_version:
                // Only a fixed toast; no version check is made.
                showToast("您当前安装的已是最新版本");
                break;
            case R.id.ll_quit:
                CommonDialogUtil.getInstance().show(this, "退出登录", "取消", "确认", new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        doLogout();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void doGoPermission() {
        doHasPermission(new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                doShowGCameraDialog();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void doHasPermission(IHttpListener listener) {
        mAlbumListener = listener;
        // Both read and write storage permissions must already be held to skip the request.
        boolean isGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (isGranted) {
            mAlbumListener.onSuccess("");
        } else {
            // The request code 201 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 201:
                // Only the first result, which is for READ_EXTERNAL_STORAGE, is checked; on a
                // denial nothing happens and no message is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mAlbumListener != null) {
                        mAlbumListener.onSuccess("");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化选择图片界面
     */
    private void refreshChooseView() {
        // Picked media arrives here and its compressed path is uploaded; a null media or a null
        // compressed path is ignored silently.
        initPicOnline(0, 0, new IChooseHeadPicListener() {
            @Override
            public void onConfirm(LocalMedia localMedia, int type) {
                if (localMedia != null) {
                    String image = localMedia.getCompressPath();
                    if (image == null) {
                        return;
                    }
                    doUploadFileHttp(new File(image));
                }
            }
        });
    }

    /**
     * 上传头像
     *
     * @param file file
     */
    private void doUploadFileHttp(File file) {
        // Set before the first attempt, so that both attempts upload this file.
        mFile = file;
        showProgressDialog();
        // Makes at most two attempts: a first failure triggers a second one, and only a second
        // failure hides the progress dialog and shows the error.
        doUploadHttp(new IHttpFailListener() {
            @Override
            public void onFail(String msg) {
                doUploadHttp(new IHttpFailListener() {
                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                });
            }
        });
    }

    /**
     * 上传头像
     */
    private void doUploadHttp(IHttpFailListener httpFailListener) {
        if (!isFinishing()) {
            UpImgHttp.getInstance().doUpdateFile(this, mFile, new IHttpListener() {
                @Override
                public void onSuccess(String data) {
                    dismissProgressDialog();
                    // A response without a URL counts as a failure: a toast is shown and the
                    // profile is not updated.
                    PicResp object = JSONObject.parseObject(data, PicResp.class);
                    String url = object.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        showToast("上传头像失败");
                        return;
                    }
                    doSetUpicHttp(url);
                }

                @Override
                public void onError(String msg) {
                    httpFailListener.onFail(msg);
                }
            });
        }
    }

    /**
     * 保存头像
     */
    private void doSetUpicHttp(String url) {
        // Second step after the upload: sends the new URL to the member profile, and the avatar
        // and cache change only when this call succeeds.
        if (!isFinishing()) {
            VSetMemberReq req = new VSetMemberReq();
            req.setUpic(url);
            MineHttp.getInstance().doSet(this, req, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    if (!isFinishing()) {
                        showToast(msg);
                        new GlideUtils().displayCircleImage(BaseApps.getInstance(), url, iv);
                        // Type 2 takes the avatar branch of doSaveSp, as does any type other than
                        // 1.
                        doSaveSp(url, 2);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinishing()) {
                        showToast(msg);
                    }
                }
            });
        }
    }

    /**
     * 修改名称
     */
    private void doShowModifyName() {
        // The dialog is seeded with mName, the current name.
        ModifyNameDialog dialog = new ModifyNameDialog(this, this, mName, new ISuccessListener() {
            // Runs after the dialog reports the new name; the cache is written first, then the
            // field and the label.
            @Override
            public void onSuccess(String value) {
                doSaveSp(value, 1);
                mName = value;
                tvName.setText(value);
            }
        });
        dialog.show();
    }

    /**
     * 修改缓存
     *
     * @param value 修改内容
     * @param type  类型（1 名称，其他 头像）
     */
    private void doSaveSp(String value, int type) {
        // When resp is null the field update is skipped, but both cache keys are still written
        // below.
        if (resp != null) {
            if (1 == type) {
                resp.setName(value);
            } else {
                resp.setUpic(value);
            }
        }
        // Sets the change flag to "1" on every save, whether the name or the avatar changed.
        SPUtils.put(BaseApps.getInstance(), SPConstants.IS_CHANGE_ACCOUNT, "1");
        SPUtils.put(BaseApps.getInstance(), SPConstants.USER_INFO, JSON.toJSONString(resp));
    }

    /**
     * 设置头像
     */
    public void doShowGCameraDialog() {
        // The chosen camera or gallery type is passed to chooseCameraGalleryPicNeedConfirm, whose
        // result arrives at the callback from refreshChooseView.
        GalleryCameraDialog galleryCameraDialog = GalleryCameraDialog.newInstance("0");
        galleryCameraDialog.setListener(new IGCameraListener() {
            @Override
            public void onConfirm(int type) {
                chooseCameraGalleryPicNeedConfirm(type);
            }
        });
        galleryCameraDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void doLogout() {
        if (!isFinishing()) {
            // On success, control passes to JumpActivityUtil.goResult; on failure, the server
            // message is shown and the screen stays open.
            LoginHttp.getInstance().doLogout(this, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    JumpActivityUtil.goResult(SettingInfoActivity.this);
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                }
            });
        }
    }

}
