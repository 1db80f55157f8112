/*
 * Opens a web page described by an H5Bean passed as JSON in the intent, shows it in a bridge
 * WebView, and answers the page's getUserToken bridge call. initEvent parses the extra, registers
 * the handler, then configures and loads the WebView and sets the title. The handler returns the
 * stored user info only when the current page's origin matches the stored H5 domain; otherwise it
 * returns an empty UserInfoDTO serialized to JSON.
 */
package com.selvirix.jjt.online.h5;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.http.bean.entity.LoginResp;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.SuperActivity;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.lg;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class PayH5Activity extends SuperActivity {
    private static final int FILE_CHOOSER_RESULT_CODE = 12;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.mbd)
    BridgeWebView mBdwebview;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private int mLookingVideoIndex;

    private String tempUrl = "";

    @Override
    public boolean showBaseTitle() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initEvent() {
        // The extra must hold H5Bean JSON, and its url is what initView later loads.
        H5Bean mBean = JSONObject.parseObject(getIntent().getStringExtra(H5Constants.EXTRA_JUMP_H5), H5Bean.class);
        tempUrl = mBean.getUrl();
        lg.e("PayH5Activity", "tempUrl = " + tempUrl);
        // The handler is registered before loadUrl runs, so the page can call it as soon as it
        // loads.
        initListener();
        initView();
        setBaseTitleContent(mBean.getTitle());
    }

    private void initListener() {
        mBdwebview.registerHandler(H5Constants.GET_USER_TOKEN, new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Uses the WebView's current URL, not tempUrl, so a page that has navigated to
                // another origin gets no stored info.
                String temp = isAppOrigin(mBdwebview.getUrl()) ? SPUtils.get(BaseApps.getInstance(), SPConstants.USER_INFO) : null;
                if (TextUtils.isEmpty(temp)) {
                    // A missing or empty value, including the non-matching origin case, is
                    // replaced by an empty UserInfoDTO as JSON, so the page never receives null.
                    temp = JSON.toJSONString(new LoginResp.UserInfoDTO());
                }
                callBackFunction.onCallBack(temp);
                lg.d("PayH5Activity", "GET_USER_TOKEN"+" temp ="+temp);
            }
        });
    }

    /**
     * Scheme and host are compared case-insensitively and ports exactly; Uri.getPort returns -1
     * when no port is written, so a URL without a port against a domain written with :443 compares
     * -1 to 443 and fails.
     */
    private static boolean isAppOrigin(String url) {
        String domain = SPUtils.get(BaseApps.getInstance(), SPConstants.H5_DOMAIN);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(domain);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    private void initView() {
        mBdwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mBdwebview.getSettings().setDomStorageEnabled(true);

        mBdwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mBdwebview.getSettings().setDomStorageEnabled(true);
        mBdwebview.getSettings().setJavaScriptEnabled(true);
        mBdwebview.getSettings().setBlockNetworkImage(false);
        mBdwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mBdwebview.getSettings().setLoadsImagesAutomatically(true);
        mBdwebview.getSettings().setUseWideViewPort(true);
        mBdwebview.getSettings().setLoadWithOverviewMode(true);
        // Appends the app marker directly to the default user agent, with no space between them.
        mBdwebview.getSettings().setUserAgentString(mBdwebview.getSettings().getUserAgentString() + "jjt/android");

        mBdwebview.loadUrl(tempUrl);
    }

}
