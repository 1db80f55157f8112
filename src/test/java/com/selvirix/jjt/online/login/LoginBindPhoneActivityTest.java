/*
 * Tests the phone-binding round trip between LoginActivity and LoginBindPhoneActivity. A
 * LoginActivity starts the bind screen for a result and passes a loginInfo extra. On the bind
 * screen, the test sends a code, sees a wrong code refused, and lets the countdown end. It then
 * binds with the right code, and the bind screen finishes with RESULT_OK and a successStr extra.
 * That result goes back to LoginActivity, which must finish, open OHomeActivity and store the
 * token and user. The typing and toast helpers come from LoginActivityTest.
 */
package com.selvirix.jjt.online.login;

import static com.selvirix.jjt.online.login.LoginActivityTest.clickForToast;
import static com.selvirix.jjt.online.login.LoginActivityTest.text;
import static com.selvirix.jjt.online.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.online.OHomeActivity;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.login.entity.LoginReq;
import com.selvirix.jjt.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginBindPhoneActivityTest {

    @Test
    public void bindPhoneReturnsLoginThatLoginActivityFinishes() {
        String tel = "13910030071";
        TestSupport.login(tel, "abc123");
        BaseConstants.logoutClearSp();
        // Built only after the account exists and is logged out, so the activity opens logged out.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // As the is_bind 0 branch of LoginActivity opens it: the earlier request as loginInfo.
        LoginReq req = new LoginReq();
        req.setLogin_type("1");
        login.startActivityForResult(new Intent(login, LoginBindPhoneActivity.class).putExtra("loginInfo", JSON.toJSONString(req)), 1001);
        // The intent actually sent carries loginInfo; the bind activity is built from it, and the
        // same intent serves later as the request for receiveResult.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        LoginBindPhoneActivity bind = Robolectric.buildActivity(LoginBindPhoneActivity.class, request).setup().get();

        type(bind, R.id.et_phone, tel);
        assertEquals("验证码已发送", clickForToast(bind, R.id.ll_wx_get_code));
        assertEquals("60 秒", text(bind, R.id.tv_get_bind_wx_code_phone));
        // A wrong code fails the bind; the countdown goes on to "重新获取".
        type(bind, R.id.et_code, "9" + TestSupport.backend().lastCode(tel));
        assertEquals("验证码错误", clickForToast(bind, R.id.btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(bind, R.id.tv_get_bind_wx_code_phone));
        assertTrue(bind.findViewById(R.id.ll_wx_get_code).isEnabled());
        // No new code was sent, so lastCode is still the code the server expects.
        type(bind, R.id.et_code, TestSupport.backend().lastCode(tel));
        bind.findViewById(R.id.btn).performClick();
        TestSupport.await(() -> bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        String successStr = shadowOf(bind).getResultIntent().getStringExtra("successStr");

        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(OHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token LoginActivity stores must be the one the bind screen returned in successStr.
        assertEquals(JSON.parseObject(successStr).getString("token"), SPUtils.get(BaseApps.getInstance(), "TOKEN"));
        assertEquals(tel, JSON.parseObject(SPUtils.get(BaseApps.getInstance(), "USER_INFO")).getString("tel"));
    }
}
