/*
 * Robolectric tests of the settings screen with a user logged in through TestSupport, plus static
 * helpers that the other settings tests import. The main test reaches settings from the home
 * screen's mine tab, edits the nickname, uploads an avatar through the picture picker, checks
 * version and about-us, then logs out and back in to see the server kept both changes. Other tests
 * cover nickname validation, avatar upload retry and the recommendation switch. State is read back
 * through SPUtils: userInfo() parses the stored USER_INFO JSON. Clicks are throttled, so tick()
 * advances the main looper clock before repeated clicks, and waitPickerGuard() spaces picker
 * starts in real time.
 */
package com.selvirix.jjt.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.dialog.GalleryCameraDialog;
import com.selvirix.jjt.http.bean.entity.LoginResp;
import com.selvirix.jjt.online.login.LoginActivity;
import com.selvirix.jjt.util.SPUtils;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Settings, with a user logged in by a real login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingInfoActivityTest {

    @Before
    public void setUp() {
        // Called only for its side effect, so the backend exists before any test logs in or stores
        // a domain.
        TestSupport.backend();
    }

    @Test
    public void settingsFromMineTab() throws Exception {
        String tel = "13900000501";
        Activity home = home(tel);
        home.findViewById(R.id.rb_mine).performClick();
        idle();
        home.findViewById(R.id.ll_setting).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        // The same intent is kept and later passed to receiveResult, so home sees settings' result
        // for this request.
        assertEquals(10003, opened.requestCode);
        // Built from the exact intent home started, so any extras it carries reach settings.
        SettingInfoActivity a = Robolectric.buildActivity(SettingInfoActivity.class, opened.intent).setup().get();
        // The default nickname is expected to be "用户" plus the phone number's last four digits:
        // "13900000501" gives "用户0501".
        assertEquals("用户0501", text(a, R.id.tv_name));
        assertEquals(tel, text(a, R.id.tv_tel));
        assertEquals("V2.9.1", text(a, R.id.tv_version));

        // 昵称：预填旧名，10 个字可用；再打开时预填新名
        a.findViewById(R.id.ll_name).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText et = nameDialog.findViewById(R.id.et);
        assertEquals("用户0501", et.getText().toString());
        // Ten characters, the longest name the validation test accepts; eleven is rejected there.
        et.setText("学霸小明爱刷题每天见");
        // Advances the clock so the confirm click is not swallowed by the repeat-click interval.
        tick();
        nameDialog.findViewById(R.id.tv).performClick();
        // Saving goes through the backend, so the test waits for the dialog to close before
        // reading the toast and USER_INFO.
        TestSupport.await(() -> !nameDialog.isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("学霸小明爱刷题每天见", text(a, R.id.tv_name));
        assertEquals("学霸小明爱刷题每天见", userInfo().getName());
        // The name row was clicked moments ago; without this tick the reopening click would be
        // ignored.
        tick();
        a.findViewById(R.id.ll_name).performClick();
        assertEquals("学霸小明爱刷题每天见", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // 头像：说明 → 存储权限 → 相册 → 压缩图上传 → setMember
        File png = pictureFile("head.png");
        // Granted before the tap so the permission step passes without a prompt.
        grantStorage();
        tick();
        a.findViewById(R.id.rl_head).performClick();
        // Confirms the explanation dialog that comes before the storage permission step.
        confirmLatestDialog();
        ShadowActivity.IntentForResult pick = pickFrom(a, R.id.ll_gallery);
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Delivers the picker's result as if the PNG had been chosen; the upload runs in the
        // background, hence the wait on upic.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked(png));
        TestSupport.await(() -> !userInfo().getUpic().isEmpty());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String upic = userInfo().getUpic();
        // Downloads the stored avatar URL and compares it byte for byte with the picked file,
        // showing that this file was uploaded and is served back unchanged.
        try (InputStream in = new URL(upic).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }

        a.findViewById(R.id.ll_version).performClick();
        assertEquals("您当前安装的已是最新版本", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_about_us).performClick();
        assertEquals(SettingAboutUsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 退出登录 → 首页打开登录页
        a.findViewById(R.id.ll_quit).performClick();
        confirmLatestDialog();
        TestSupport.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Logout is expected to leave the stored token as an empty string rather than remove it.
        assertEquals("", SPUtils.get(a, "TOKEN"));
        // Settings' result is handed to home by hand through its shadow; home then opens login and
        // finishes.
        shadowOf(home).receiveResult(opened.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // 服务端保存了昵称和头像：重新登录拿到的就是它们
        TestSupport.login(tel, "abc12345");
        assertEquals("学霸小明爱刷题每天见", userInfo().getName());
        assertEquals(upic, userInfo().getUpic());
    }

    @Test
    public void nicknameMustBeGivenAndAtMostTenCharacters() {
        TestSupport.login("13900000502", "abc12345");
        SettingInfoActivity a = Robolectric.buildActivity(SettingInfoActivity.class).setup().get();
        a.findViewById(R.id.ll_name).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText et = d.findViewById(R.id.et);
        // A blank name (two spaces) and an eleven-character name, paired by index with the toast
        // each must raise while the dialog stays open.
        String[] names = {"  ", "一二三四五六七八九十一"};
        String[] toasts = {"请输入昵称", "昵称不能超过10位"};
        for (int i = 0; i < names.length; i++) {
            et.setText(names[i]);
            // Each pass clicks confirm again, so the clock is moved past the repeat-click interval
            // first.
            tick();
            d.findViewById(R.id.tv).performClick();
            // Runs the queued work so the validation toast is posted before it is read.
            idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(d.isShowing());
        }
        assertEquals("用户0502", text(a, R.id.tv_name));
        // Neither rejected name reached storage or the screen.
        assertEquals("用户0502", userInfo().getName());
    }

    @Test
    public void avatarUploadIsRetriedOnce() throws Exception {
        TestSupport.login("13900000503", "abc12345");
        SettingInfoActivity a = Robolectric.buildActivity(SettingInfoActivity.class).setup().get();
        grantStorage();
        // 取消说明后，下次点头像还会再问
        a.findViewById(R.id.rl_head).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        // btn_cancle dismisses the explanation without asking for permission.
        notice.findViewById(R.id.btn_cancle).performClick();
        idle();
        // No source dialog was opened under the tag "dialog" after the cancel.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        tick();
        a.findViewById(R.id.rl_head).performClick();
        // A different dialog instance shows that the cancel was not remembered and the explanation
        // is asked again.
        assertNotSame(notice, ShadowDialog.getLatestDialog());
        confirmLatestDialog();

        // 失败一次：重试成功（系统相机）
        ShadowActivity.IntentForResult pick = pickFrom(a, R.id.ll_camera);
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), pick.intent.getComponent().getClassName());
        TestSupport.backend().failUploads(1);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked(pictureFile("shot.png")));
        TestSupport.await(() -> !userInfo().getUpic().isEmpty());
        // Kept to prove the failed upload below leaves the avatar unchanged.
        String upic = userInfo().getUpic();

        // 失败两次：不再重试，提示失败，头像不变；已确认过说明，直接选图
        TestSupport.backend().failUploads(2);
        tick();
        a.findViewById(R.id.rl_head).performClick();
        pick = pickFrom(a, R.id.ll_gallery);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked(pictureFile("head2.png")));
        TestSupport.await(() -> "服务器繁忙，上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog lives in the platform fragment manager, not the support one, and must
        // be gone after the failure.
        assertNull(a.getFragmentManager().findFragmentByTag("iosLoadingDialog"));
        assertEquals(upic, userInfo().getUpic());
    }

    @Test
    public void recommendationSwitchIsRestoredOnNextOpening() {
        // Indexed by the switch state: 0 while off, 1 while on.
        String[] labels = {"关闭个性化推荐", "打开个性化推荐"};
        boolean checked = false;
        // Three openings: off to on, on to off, off to on; each new activity must start with the
        // state the previous one left.
        for (int i = 0; i < 3; i++) {
            ActivityController<SettingInfoActivity> c = Robolectric.buildActivity(SettingInfoActivity.class).setup();
            SwitchButton sb = c.get().findViewById(R.id.sb);
            assertEquals(checked, sb.isChecked());
            assertEquals(labels[checked ? 1 : 0], text(c.get(), R.id.tv_sb));
            // Toggled with a down/up touch pair instead of performClick.
            tap(sb);
            checked = !checked;
            // PUSH_SETTING is stored as "1" for on and "0" for off.
            assertEquals(checked ? "1" : "0", SPUtils.get(c.get(), "PUSH_SETTING"));
            assertEquals(labels[checked ? 1 : 0], text(c.get(), R.id.tv_sb));
            // The activity is fully torn down, so the next opening must read the state back from
            // storage.
            c.pause().stop().destroy();
        }
    }

    /** Logs tel in and opens home. */
    static Activity home(String tel) throws Exception {
        TestSupport.login(tel, "abc12345");
        return Robolectric.buildActivity(OHomeActivity.class).setup().get();
    }

    /** A finger tap: down and up at the view's centre. */
    private static void tap(View v) {
        // Centre point: a 100 by 40 view gives (50, 20).
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same downTime t and an event time 50 ms later make a short tap at one spot.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the touch posted to the main looper, such as the change listener.
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static LoginResp.UserInfoDTO userInfo() {
        // Reflects what the app saved locally; it makes no request to the server.
        return JSON.parseObject(SPUtils.get(RuntimeEnvironment.getApplication(), "USER_INFO"), LoginResp.UserInfoDTO.class);
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wall-clock time of the last picker start, shared by every test in the JVM; starting at 0
     * means the first call never sleeps.
     */
    private static long lastPick;

    /** PictureSelector ignores a second start within 800 ms of real time (a double tap). */
    static void waitPickerGuard() throws InterruptedException {
        // Example: last pick at 1000 ms and now 1300 ms gives a 550 ms sleep; 850 leaves a 50 ms
        // margin over the 800 ms guard.
        Thread.sleep(Math.max(0, lastPick + 850 - System.currentTimeMillis()));
        lastPick = System.currentTimeMillis();
    }

    /** Moves the clock past ClickRepeatUtil's interval, so the next click goes through. */
    static void tick() {
        // idleFor moves the looper's clock forward one second and runs tasks that fall due
        // meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The host grants storage when asked. */
    static void grantStorage() {
        // Both storage permissions are granted, read and write.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void confirmLatestDialog() {
        // btn_update is the confirming button of these dialogs; idle lets the follow-up step run.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        idle();
    }

    /** A real small PNG, standing for the picker's compressed copy. */
    static File pictureFile(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 RGB image with one coloured pixel, written as a real PNG so the upload and
        // byte comparison use a valid file.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 3, 0xFF3366);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The result intent PictureSelector hands back for one picked, compressed picture. */
    static Intent picked(File f) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setMimeType("image/png");
        // Original and compressed paths point to the same file, so whichever path the app uploads
        // is this file.
        m.setCompressed(true);
        m.setCompressPath(f.getPath());
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m)));
    }

    /** The source dialog's row starts PictureSelector for a result. */
    private static ShadowActivity.IntentForResult pickFrom(SettingInfoActivity a, int row) throws InterruptedException {
        // Lets the source dialog fragment attach before it is looked up by tag.
        idle();
        GalleryCameraDialog g = (GalleryCameraDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        // Waits out the picker's double-tap guard before the row click, or the start would be
        // dropped.
        waitPickerGuard();
        g.getDialog().findViewById(row).performClick();
        idle();
        // The picker start is returned so the caller can feed its result back with receiveResult.
        return shadowOf(a).getNextStartedActivityForResult();
    }
}
