/*
 * Drives LoginActivity under Robolectric through its code-login, password-login, registration and
 * reset-password modes by typing into its fields and clicking its views. Each test then checks the
 * title and button texts, the toasts, the next started activity and the values SPUtils holds.
 * setUp stores the domain and builds a fresh activity for every test. Each test that needs an
 * account creates it through TestSupport.login and logs it out again, and each test uses its own
 * phone number. Results that arrive later are waited for with TestSupport.await on a condition.
 * The helpers type, text and clickForToast are package-visible so that LoginBindPhoneActivityTest
 * can reuse them.
 */
package com.selvirix.jjt.online.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.online.OHomeActivity;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Built anew in setUp, so a mode switch, typed text or the checkbox state never carries over
     * from one test to the next.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, so the activity already finds the domain stored when
        // it starts.
        TestSupport.storeDomain();
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** An account made at the stand-in, then logged out again. */
    private static void registered(String tel, String password) {
        // Registering happens after the activity is built, so the activity itself still opens in
        // its logged-out state.
        TestSupport.login(tel, password);
        // The unregistered-number test still reads YM_CODE and ID from SPUtils after this call, so
        // it depends on those two values surviving it.
        BaseConstants.logoutClearSp();
    }

    /**
     * EditText ids only: the cast fails on any other view.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView subclass, which covers both buttons and edit fields.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and waits for the toast it leads to. */
    static String clickForToast(Activity a, int id) {
        // Taking the count before the click means a toast left over from an earlier step cannot
        // end the wait; only a newer toast can.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        TestSupport.await(() -> ShadowToast.shownToastCount() > shown);
        // Once the count has risen, the latest toast is the one this click produced.
        return ShadowToast.getTextOfLatestToast();
    }

    private String sendCode(String tel) {
        type(activity, R.id.et_phone, tel);
        // The same toast follows for registered and unregistered numbers; the mode change that
        // follows differs between the two.
        assertEquals("验证码已发送", clickForToast(activity, R.id.ll_get_code));
        // The code the backend sent for this number, so a test can type it in as a user would.
        return TestSupport.backend().lastCode(tel);
    }

    /**
     * tv is the main action button, and its label changes with the mode. Login finishes the
     * activity only after the server answers, hence the await. getNextStartedActivity then shows
     * OHomeActivity was opened, and the stored TOKEN and USER_INFO prove that the user was saved.
     */
    private void loginLandsOnHome(String tel) {
        activity.findViewById(R.id.tv).performClick();
        TestSupport.await(() -> activity.isFinishing());
        assertEquals(OHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPUtils.get(BaseApps.getInstance(), "TOKEN").isEmpty());
        assertEquals(tel, JSON.parseObject(SPUtils.get(BaseApps.getInstance(), "USER_INFO")).getString("tel"));
    }

    @Test
    public void codeLoginOpensHomeAndStoresUser() {
        registered("13910030001", "abc123");
        // A new activity opens in code-login mode: title 登录, button 验证码登录.
        assertEquals("登录", text(activity, R.id.tv_title));
        type(activity, R.id.et_code, sendCode("13910030001"));
        assertEquals("验证码登录", text(activity, R.id.tv));
        // cb is the agreement checkbox, unchecked at start; without this click, isValid stops at
        // 请先阅读并同意协议.
        activity.findViewById(R.id.cb).performClick();
        loginLandsOnHome("13910030001");
    }

    @Test
    public void passwordLoginOpensHome() {
        registered("13910030002", "abc123");
        // tv_code_psw toggles between code and password login.
        activity.findViewById(R.id.tv_code_psw).performClick();
        assertEquals("密码登录", text(activity, R.id.tv));
        type(activity, R.id.et_phone, "13910030002");
        type(activity, R.id.et_psw, "abc123");
        activity.findViewById(R.id.cb).performClick();
        loginLandsOnHome("13910030002");
    }

    @Test
    public void unregisteredNumberSwitchesToRegistration() {
        registered("13910030003", "abc123");
        String invite = SPUtils.get(BaseApps.getInstance(), "YM_CODE");
        String inviterId = SPUtils.get(BaseApps.getInstance(), "ID");
        // Asking for a code for a number that has no account switches the activity to
        // registration, as the title, the button label and the visible invite row show.
        String code = sendCode("13910030004");
        assertEquals("注册", text(activity, R.id.tv_title));
        assertEquals("同意协议并注册", text(activity, R.id.tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_invite).getVisibility());
        type(activity, R.id.et_code, code);
        type(activity, R.id.et_psw, "new123");
        // The invite code of the account registered above, so the new user becomes that account's
        // invitee.
        type(activity, R.id.et_invite, invite);
        activity.findViewById(R.id.cb).performClick();
        loginLandsOnHome("13910030004");
        // The inviter's ID read earlier must come back as the new user's BID.
        assertEquals(inviterId, SPUtils.get(BaseApps.getInstance(), "BID"));
    }

    @Test
    public void forgotPasswordThenNewPasswordLogsIn() {
        registered("13910030005", "old123");
        // tv_forget switches to reset-password mode.
        activity.findViewById(R.id.tv_forget).performClick();
        assertEquals("找回密码", text(activity, R.id.tv_title));
        type(activity, R.id.et_code, sendCode("13910030005"));
        // Unlike the unregistered case, sending a code here leaves the reset mode in place.
        assertEquals("找回密码", text(activity, R.id.tv_title));
        type(activity, R.id.et_psw, "new456");
        type(activity, R.id.et_psw_again, "new456");
        activity.findViewById(R.id.tv).performClick();
        // After a successful reset the activity falls back to password-login mode; the server
        // answers later, so the test waits for the label.
        TestSupport.await(() -> "密码登录".equals(text(activity, R.id.tv)));
        // Back in a login mode, the agreement is checked again before logging in.
        activity.findViewById(R.id.cb).performClick();
        type(activity, R.id.et_psw, "old123");
        // The old password is now refused, which proves that the reset replaced it.
        assertEquals("密码错误", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw, "new456");
        // The checkbox stays checked from above, so only the password needs retyping.
        loginLandsOnHome("13910030005");
    }

    @Test
    public void loginAnswerWithoutUserInfoStillOpensHome() {
        // Stands in for the bind screen's result without running it: the started intent is
        // consumed at the next line, so the later getNextStartedActivity returns only
        // OHomeActivity.
        Intent bind = new Intent(activity, LoginBindPhoneActivity.class);
        activity.startActivityForResult(bind, 1001);
        shadowOf(activity).getNextStartedActivity();
        // successStr carries a token and id but no userInfo, which covers the branch where the
        // answer lacks user details.
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK,
                new Intent().putExtra("successStr", "{\"token\":\"t30009\",\"id\":9}"));
        // No server call is involved, so the activity finishes synchronously and no await is
        // needed.
        assertTrue(activity.isFinishing());
        assertEquals(OHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("t30009", SPUtils.get(BaseApps.getInstance(), "TOKEN"));
        // The numeric id 9 is stored as the string "9".
        assertEquals("9", SPUtils.get(BaseApps.getInstance(), "ID"));
        assertEquals("1", SPUtils.get(BaseApps.getInstance(), "IS_CHANGE_ACCOUNT"));
    }

    @Test
    public void wrongCodeShowsTheRefusal() {
        registered("13910030006", "abc123");
        String code = sendCode("13910030006");
        // Always differs from the sent code: if the sent code is 0000 the test types 1111,
        // otherwise it types 0000.
        type(activity, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        activity.findViewById(R.id.cb).performClick();
        assertEquals("验证码错误", clickForToast(activity, R.id.tv));
        // A refused code leaves the activity open and starts nothing.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void countdownShowsSecondsThenAllowsAgain() {
        sendCode("13910030007");
        // Right after sending, the label reads 60 秒 and the get-code view is disabled so no second
        // code can be requested.
        assertEquals("60 秒", text(activity, R.id.tv_get_code_login_again));
        assertFalse(activity.findViewById(R.id.ll_get_code).isEnabled());
        // Idling the main looper one second steps the countdown 60 → 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59 秒", text(activity, R.id.tv_get_code_login_again));
        // Another 60 s (61 in all) runs past the end, so the label reads 重新获取 and the view is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(activity, R.id.tv_get_code_login_again));
        assertTrue(activity.findViewById(R.id.ll_get_code).isEnabled());
    }

    /** Each check of isValid in order, mode by mode; the first failing one is toasted. */
    @Test
    public void isValidToastsTheFirstFailingCheck() {
        // With nothing typed, the account is the first thing checked.
        assertEquals("请输入账号", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_phone, "12345678901");
        // Eleven digits alone do not pass; this number is refused by the phone-format check.
        assertEquals("请输入正确的手机号", clickForToast(activity, R.id.tv));
        // 1: code login
        type(activity, R.id.et_phone, "13910030008");
        assertEquals("请输入验证码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_code, "123");
        // A three-character code is refused and a four-character one passes on to the next check.
        assertEquals("请输入正确的验证码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_code, "1234");
        assertEquals("请先阅读并同意协议", clickForToast(activity, R.id.tv));
        // 0: password login
        activity.findViewById(R.id.tv_code_psw).performClick();
        assertEquals("请输入密码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw, "abc12");
        // Five characters are under the 6-16 range; six pass.
        assertEquals("请输入6-16位密码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw, "abc123");
        assertEquals("请先阅读并同意协议", clickForToast(activity, R.id.tv));
        // 6: reset password
        activity.findViewById(R.id.tv_forget).performClick();
        // The code field still holds 1234 from code-login mode, so it is cleared to reach the
        // empty-code check.
        type(activity, R.id.et_code, "");
        assertEquals("请输入验证码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_code, "123");
        assertEquals("请输入正确的验证码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_code, "1234");
        assertEquals("请输入密码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw, "abc12");
        assertEquals("请输入6-16位密码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw, "abc123");
        // Reset mode adds a confirm field that gets the same length check, then must match the
        // password exactly.
        assertEquals("请确认密码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw_again, "abc12");
        assertEquals("请输入6-16位确认密码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw_again, "abc124");
        assertEquals("确认密码不正确", clickForToast(activity, R.id.tv));
        // 5: quick registration, reached by asking a code for an unregistered number
        activity.findViewById(R.id.tv_code_psw).performClick();
        sendCode("13910030008");
        type(activity, R.id.et_code, "");
        assertEquals("请输入验证码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_code, "123");
        assertEquals("请输入正确的验证码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_code, "1234");
        assertEquals("请输入密码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw, "abc12");
        assertEquals("请输入6-16位密码", clickForToast(activity, R.id.tv));
        type(activity, R.id.et_psw, "abc123");
        // Registration checks code, password and agreement, but it has no confirm-password step.
        assertEquals("请先阅读并同意协议", clickForToast(activity, R.id.tv));
    }
}
