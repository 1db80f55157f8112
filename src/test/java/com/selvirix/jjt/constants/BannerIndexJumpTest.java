/*
 * Drives BaseConstants.bannerIndexJump on a logged-in home screen and reads which bottom tab is
 * hot from its text colour. One test maps each app url to its tab. The other feeds open types and
 * urls that must leave the start tab hot, start no activity and show no toast.
 */
package com.selvirix.jjt.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.entity.base.H5TypeUrl;
import com.selvirix.jjt.online.OHomeActivity;
import com.selvirix.jjt.online.OHomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** BaseConstants.bannerIndexJump: the branches the mine tab's menu does not take. */
@RunWith(RobolectricTestRunner.class)
public class BannerIndexJumpTest {

    /**
     * Only the open type and url vary between cases; the name is fixed.
     */
    private static H5TypeUrl item(String openType, String openUrl) {
        H5TypeUrl item = new H5TypeUrl();
        item.setName("项");
        item.setOpen_type(openType);
        item.setOpen_url(openUrl);
        return item;
    }

    private static int hotTab(OHomeActivity home) {
        int[] ids = {R.id.rb_daka, R.id.rb_video, R.id.rb_task, R.id.rb_mine};
        int hot = 0;
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) home.findViewById(ids[i])).getCurrentTextColor() == home.getColor(R.color.c_FF301B)) {
                // Each hot tab adds one decimal digit from 1 to 4: one hot tab gives its position,
                // the first and third together give 13, and 0 means none is hot.
                hot = hot * 10 + i + 1;
            }
        }
        return hot;
    }

    @Test
    public void appUrlsSwitchTheHomeTab() throws Exception {
        OHomeActivity home = OHomeActivityTest.home("13800041301");
        String[] urls = {"mine", "index", "notice", "task"};
        // Tab positions follow the ids above (daka 1, video 2, task 3, mine 4), so mine expects 4
        // and task expects 2.
        int[] tabs = {4, 1, 3, 2};
        for (int i = 0; i < urls.length; i++) {
            BaseConstants.bannerIndexJump(home, item("app", urls[i]));
            // Pending main-looper work must run before the colours are read.
            shadowOf(home.getMainLooper()).idle();
            assertEquals(urls[i], tabs[i], hotTab(home));
        }
    }

    @Test
    public void othersDoNothing() throws Exception {
        OHomeActivity home = OHomeActivityTest.home("13800041302");
        // Covers an unknown app url, a non-app type with an empty url, and empty, null and unknown
        // open types.
        String[][] items = {{"app", "shop"}, {"webview", ""}, {"", "index"}, {null, "index"}, {"other", "index"}};
        for (String[] it : items) {
            BaseConstants.bannerIndexJump(home, item(it[0], it[1]));
            shadowOf(home.getMainLooper()).idle();
            // 1 means daka, the start tab, is still the only hot one.
            assertEquals(1, hotTab(home));
            assertNull(shadowOf(home).getNextStartedActivity());
            assertNull(ShadowToast.getLatestToast());
        }
    }
}
