/*
 * Exercises the clock-in tab on a logged-in home screen. It covers the live clock text, the video
 * button, and the image tap that plays a video and then writes a sign record to SPUtils under
 * SIGN_INFO. It also checks the midnight boundary for counting as signed today. The assertions
 * read the fragment's views directly and parse SIGN_INFO as SignInfoBean JSON.
 */
package com.selvirix.jjt.online;

import static com.selvirix.jjt.online.OHomeActivityTest.home;
import static com.selvirix.jjt.online.OHomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.dialog.DakaDialog;
import com.selvirix.jjt.http.bean.entity.SignInfoBean;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.DateYMUtil;
import com.selvirix.jjt.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The daily clock-in tab. */
@RunWith(RobolectricTestRunner.class)
public class ODkFragmentTest {

    private static ODkFragment daka(OHomeActivity home) {
        // Home opens on the clock-in tab, so its fragment is the first one added.
        return (ODkFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    private static String signInfo() {
        return SPUtils.get(BaseApps.getInstance(), "SIGN_INFO");
    }

    /**
     * Checks four views together: the congratulation text, the record list shown, the more hint
     * hidden, and the signed image, or the reverse of each.
     */
    private static void assertSigned(ODkFragment f, boolean signed) {
        assertEquals(signed, "恭喜，已完成今日打卡！".equals(f.tv.getText().toString()));
        assertEquals(signed ? View.VISIBLE : View.GONE, f.rv.getVisibility());
        assertEquals(signed ? View.GONE : View.VISIBLE, f.tvMore.getVisibility());
        assertEquals(signed ? R.mipmap.ic_dk_eight : R.mipmap.ic_dk_first, shadowOf(f.iv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoThenClockInOncePerDay() throws Exception {
        ODkFragment f = daka(home("13800040901"));
        String time = f.tv.getText().toString();
        assertTrue(time.matches("\\d\\d:\\d\\d:\\d\\d"));
        // The looper's idleFor then runs the tick, so the text must differ after one real second.
        Thread.sleep(1000); // the screen shows the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(time, f.tv.getText().toString());
        assertSigned(f, false);

        // The video button plays a reward video and nothing else.
        tap(f.ivVideo);
        // Success of the reward video is only visible in the RewardUtilControl log.
        TestSupport.await(() -> ShadowLog.getLogsForTag("RewardUtilControl").stream().anyMatch(l -> l.msg.contains("onSuccess")));
        // An empty SIGN_INFO shows the video button wrote no sign record.
        assertEquals("", signInfo());
        assertSigned(f, false);

        // Tapping the clock-in image plays the video, then clocks in.
        tap(f.iv);
        // Waits until the clock-in tap has stored its record after the video.
        TestSupport.await(() -> !signInfo().isEmpty());
        SignInfoBean info = JSON.parseObject(signInfo(), SignInfoBean.class);
        assertEquals(1, info.getList().size());
        String at = info.getList().get(0).getTime();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DakaDialog && dialog.isShowing());
        assertEquals(at, ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
        // Runs two seconds of pending main-looper work before the signed state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSigned(f, true);
        assertEquals(1, f.rv.getAdapter().getItemCount());
        assertEquals(at, ((TextView) f.rv.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        // A second tap does nothing.
        dialog.findViewById(R.id.ll_close).performClick();
        // After the dialog is closed, a repeat tap must add no record and open no new dialog,
        // which assertSame checks.
        tap(f.iv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, JSON.parseObject(signInfo(), SignInfoBean.class).getList().size());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertSigned(f, true);
    }

    @Test
    public void todayStartsAtMidnight() throws Exception {
        OHomeActivity home = home("13800040902");
        ODkFragment f = daka(home);
        long midnight = DateYMUtil.getTodayZero();
        // Tries one millisecond before midnight, midnight itself, then before again, so signed
        // must turn on exactly at midnight and off again.
        for (long at : new long[]{midnight - 1, midnight, midnight - 1}) {
            // Writes the record by hand with add_time set to at; only add_time decides the result
            // here.
            SPUtils.put(BaseApps.getInstance(), "SIGN_INFO", "{\"list\":[{\"add_time\":" + at + ",\"time\":\"t\"}]}");
            // Leaves the tab and comes back so the fragment shows the stored record again.
            tap(home.rbVideo);
            tap(home.rbDaka);
            assertSigned(f, at >= midnight);
        }
    }
}
