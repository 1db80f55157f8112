/*
 * Runs the feedback form: a required contact phone, a free-text complaint with a character
 * counter, and a grid of pictures. Each confirmed pick uploads its last picture at once, with one
 * retry, and stores the returned URL in mImgs keyed by compressed path; deleting a picture removes
 * its entry. On submit, the URLs are collected in the order of mPics, pictures without a
 * successful upload are skipped, and the result is posted with the text and phone. A successful
 * post closes the screen.
 */
package com.selvirix.jjt.online;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.entity.PicResp;
import com.selvirix.jjt.http.bean.entity.SettingSuggestReq;
import com.selvirix.jjt.http.bean.net.QuestionHttp;
import com.selvirix.jjt.http.bean.net.UpImgHttp;
import com.selvirix.jjt.listener.IHttpFailListener;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.choosepic.activity.ChoosePicBaseActivity;
import com.selvirix.jjt.online.choosepic.listener.IChooseListPicListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.zrq.spanbuilder.Spans;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SettingSuggestActivity
 * 意见反馈
 */
public class SettingSuggestActivity extends ChoosePicBaseActivity {
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Holds only the URLs of successful uploads, by the picture's compressed path. A submission
     * takes them in the order of mPics, the grid's own list, which dragging reorders.
     */
    private Map<String, String> mImgs = new HashMap<>();
    /**
     * Replaced by the grid's list on each confirm; doSave walks it to order the uploaded URLs.
     */
    private List<LocalMedia> mPics = new ArrayList<>();
    private File mFile;

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_suggest;
    }

    @Override
    protected void initEvent() {
        initData();
        initListener();
        initPicGrid();
    }

    private void initPicGrid() {
        setRvOption(3);
        addRecyclerView(rvGroup, true, new IChooseListPicListener() {
            @Override
            public void onConfirm(List<LocalMedia> localMedia) {
                if (localMedia != null && localMedia.size() > 0) {
                    mPics = localMedia;
                    // Only the last element of the confirmed list is uploaded on each confirm.
                    LocalMedia media = localMedia.get(localMedia.size() - 1);
                    String image = media.getCompressPath();
                    doUploadFileHttp(new File(image));
                }
            }

            @Override
            public void onMove(List<LocalMedia> localMedia) {

            }

            @Override
            public void onDelete(LocalMedia media, int position, IHttpListener iHttpListener) {
                // Removes the deleted picture's own URL, then lets the grid go on with its own
                // removal.
                mImgs.remove(media.getCompressPath());
                // Tells the grid to proceed with its own removal of the picture.
                iHttpListener.onSuccess("");
            }
        });
    }

    private void doUploadFileHttp(File file) {
        mFile = file;
        // Makes at most two attempts; only a second failure shows the error, and no progress
        // dialog is used on this screen.
        doUploadHttp(new IHttpFailListener() {
            @Override
            public void onFail(String msg) {
                doUploadHttp(new IHttpFailListener() {
                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

    private void doUploadHttp(IHttpFailListener httpFailListener) {
        if (!isFinishing()) {
            // Captured locally, so the URL is stored under this upload's path even if a later pick
            // replaces mFile before the response arrives.
            File file = mFile;
            UpImgHttp.getInstance().doUpdateFile(this, mFile, new IHttpListener() {
                @Override
                public void onSuccess(String data) {
                    PicResp object = JSONObject.parseObject(data, PicResp.class);
                    String url = object.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        showToast("上传照片失败");
                        return;
                    }
                    // The key is the path the File was built from, so for an ordinary path it
                    // matches the compressed path that doSave and onDelete look up.
                    mImgs.put(file.getPath(), url);
                }

                @Override
                public void onError(String msg) {
                    httpFailListener.onFail(msg);
                }
            });
        }
    }

    private void initData() {
        setBaseTitleContent("意见反馈");
        // Shows the label with a red leading asterisk to mark the field as required.
        tvTitle.setText(Spans.builder()
                .text("*")
                .color(Color.parseColor("#E43037"))
                .text("您的联系方式")
                .color(Color.parseColor("#333333"))
                .build());
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Shows the current length over 200; for example, 15 characters display as
                // "15/200". No limit is enforced here.
                tv.setText(String.valueOf(len) + "/200");
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit:
                doSave();
                break;
            default:
                break;
        }
    }

    private void doSave() {
        String tel = etPhone.getText().toString().trim();
        String remark = et.getText().toString().trim();
        // Only the phone is required; an empty complaint text is still submitted.
        if (TextUtils.isEmpty(tel)) {
            showToast("请输入您的联系电话");
        } else {
            SettingSuggestReq req = new SettingSuggestReq();
            List<String> imgs = new ArrayList<>();
            // For example, with mPics [A, B, C] and B's upload failed, imgs becomes [urlA, urlC].
            for (LocalMedia media : mPics) {
                if (mImgs.containsKey(media.getCompressPath())) {
                    imgs.add(mImgs.get(media.getCompressPath()));
                }
            }
            // Sent as one JSON array string, such as ["u1","u2"], or "[]" when no upload
            // succeeded.
            req.setImages(JSON.toJSONString(imgs));
            req.setComplaint(remark);
            req.setTel(tel);
            doSaveHttp(req);
        }
    }

    private void doSaveHttp(SettingSuggestReq req) {
        QuestionHttp.getInstance().doComplain(this, req, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                showToast("提交成功");
                // Closes the form only after the server accepts the submission; on an error the
                // input stays for another try.
                finish();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }
}
