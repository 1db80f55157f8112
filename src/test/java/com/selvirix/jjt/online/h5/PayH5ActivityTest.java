/*
 * Robolectric tests of the web page screen opened through H5Bean intents. The agreement page's URL
 * follows the H5 domain once it is configured, and the WebView loads the bean's URL. The JS
 * bridge's getUserToken handler answers the backend's own origin with the stored USER_INFO JSON
 * and other ports, schemes or hosts with an empty user's JSON. askUserToken drives the bridge
 * through ShadowWebView and parses the evaluated callback.
 */
package com.selvirix.jjt.online.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.http.bean.entity.LoginResp;
import com.selvirix.jjt.online.SettingAboutUsActivity;
import com.selvirix.jjt.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen and its getUserToken bridge call. */
@RunWith(RobolectricTestRunner.class)
public class PayH5ActivityTest {

    @Test
    public void agreementPageFollowsTheH5DomainAndGetsTheStoredUser() {
        // 域名配置到达之前是默认 H5 域名，之后是配置的域名
        Activity about = Robolectric.buildActivity(SettingAboutUsActivity.class).setup().get();
        assertEquals("https://h5.app-one.example/pages/about/protocol?type=1", withoutStamp(openAgreement(about)));
        // After this login the next agreement URL must use the backend's base URL instead of the
        // default host.
        TestSupport.login("13900000521", "abc12345");
        PayH5Activity page = open(openAgreement(about));
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title_content)).getText().toString());
        assertEquals(TestSupport.backend().getBaseUrl() + "pages/about/protocol?type=1", withoutStamp(page.getIntent()));
        // The WebView loaded exactly the URL carried in the extra, time stamp included.
        assertEquals(JSON.parseObject(page.getIntent().getStringExtra("extraJumpH5"), H5Bean.class).getUrl(), web(page).getLastLoadedUrl());
        // The page on the backend's origin receives the stored USER_INFO string unchanged.
        assertEquals(SPUtils.get(page, "USER_INFO"), askUserToken(page));
    }

    @Test
    public void otherOriginsGetADefaultUser() {
        TestSupport.login("13900000522", "abc12345");
        int port = TestSupport.backend().getPort();
        // Three near misses of the backend's origin: the next port, https on the same port, and
        // localhost instead of 127.0.0.1.
        String[] urls = {"http://127.0.0.1:" + (port + 1) + "/pages/help", "https://127.0.0.1:" + port + "/pages/help",
                "http://localhost:" + port + "/pages/help"};
        // A plain Activity is enough to host jumpAct, which starts the web page screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String url : urls) {
            BaseConstants.jumpAct(host, new H5Bean(url, "答题攻略"));
            PayH5Activity page = open(shadowOf(host).getNextStartedActivity());
            assertEquals(url, web(page).getLastLoadedUrl());
            // The URL is the failure message, so a mismatch names the origin that got the wrong
            // user.
            assertEquals(url, JSON.toJSONString(new LoginResp.UserInfoDTO()), askUserToken(page));
        }
    }

    /** Taps "用户协议" in about us; the started intent. */
    private static Intent openAgreement(Activity about) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = about.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    /** The page URL without its "&v=" time stamp. */
    private static String withoutStamp(Intent intent) {
        String url = JSON.parseObject(intent.getStringExtra("extraJumpH5"), H5Bean.class).getUrl();
        // indexOf returns -1 when "&v=" is absent, and substring then throws, failing the test.
        return url.substring(0, url.indexOf("&v="));
    }

    private static PayH5Activity open(Intent intent) {
        return Robolectric.buildActivity(PayH5Activity.class, intent).setup().get();
    }

    private static ShadowWebView web(PayH5Activity page) {
        return shadowOf((BridgeWebView) page.findViewById(R.id.mbd));
    }

    /** The page calls WebViewJavascriptBridge.callHandler("getUserToken", "", "onToken") and reads onToken's argument. */
    private static String askUserToken(PayH5Activity page) {
        ShadowWebView web = web(page);
        ((BridgeWebView.JsBridge) web.getJavascriptInterface("WebViewJavascriptBridge")).callHandler("getUserToken", "", "onToken");
        // Runs the handler's reply so its evaluated JavaScript is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        String js = web.getLastEvaluatedJavascript();
        // "onToken(" is eight characters, so the argument starts at index 8.
        assertEquals("onToken(", js.substring(0, 8));
        try {
            // Keeps the text between "onToken(" and the last two characters, wraps it in brackets
            // and parses it as a JSON array, which turns the quoted argument back into a plain
            // string.
            return new org.json.JSONArray("[" + js.substring(8, js.length() - 2) + "]").getString(0);
        } catch (org.json.JSONException e) {
            throw new AssertionError(js, e);
        }
    }
}
