package com.selvirix.jjt.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The home tabs, reached with the login a real login stored. */
@RunWith(RobolectricTestRunner.class)
public class OHomeActivityTest {

    /** Logs tel in and opens home. */
    public static OHomeActivity home(String tel) throws Exception {
        TestSupport.backend();
        // Every caller passes a different tel with the same password.
        TestSupport.login(tel, "abc12345");
        OHomeActivity home = Robolectric.buildActivity(OHomeActivity.class).setup().get();
        // Runs pending main-thread work so the first fragment is in place before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps a view and moves the clock on, so that the next tap is not taken for a repeat. */
    public static void tap(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Checks the text colour and the resource behind the top compound drawable, index 1.
     */
    private static void assertTab(RadioButton rb, boolean hot, int icon) {
        assertEquals(rb.getContext().getColor(hot ? R.color.c_FF301B : R.color.c_999999), rb.getCurrentTextColor());
        assertEquals(icon, shadowOf(rb.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void tabsShowTheirFragmentsAndTurnHot() throws Exception {
        OHomeActivity home = home("13800040801");
        List<Fragment> added = home.getSupportFragmentManager().getFragments();
        // Only the start fragment exists until another tab is tapped.
        assertEquals(1, added.size());
        assertTrue(added.get(0) instanceof ODkFragment && added.get(0).isVisible());
        assertTab(home.rbDaka, true, R.mipmap.ic_q_daka_fisrt_hot);

        RadioButton[] tabs = {home.rbDaka, home.rbVideo, home.rbTask, home.rbMine};
        Class<?>[] shown = {ODkFragment.class, OFirstFragment.class, OSecondFragment.class, OThirdFragment.class};
        int[] hot = {R.mipmap.ic_q_daka_fisrt_hot, R.mipmap.ic_q_h_fisrt_hot, R.mipmap.ic_q_h_second_hot, R.mipmap.ic_tab_mine_selected};
        int[] grey = {R.mipmap.ic_q_daka_fisrt_gray, R.mipmap.ic_q_h_fisrt_gray, R.mipmap.ic_q_h_second_gray, R.mipmap.ic_tab_video_mine_unselected};
        Fragment first = added.get(0);
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 4; i++) {
                // Taps start at index 1 and wrap, so each round visits video, task, mine, then
                // daka; round two shows that fragments already added are reused.
                tap(tabs[(i + 1) % 4]);
                int cur = (i + 1) % 4;
                for (int j = 0; j < 4; j++) {
                    assertTab(tabs[j], j == cur, j == cur ? hot[j] : grey[j]);
                }
                for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                    // Every added fragment is visible exactly when it is of the current tab's
                    // class.
                    assertEquals(shown[cur].isInstance(f), f.isVisible());
                }
            }
        }
        // Added once each, then only shown and hidden.
        assertEquals(4, home.getSupportFragmentManager().getFragments().size());
        // The same start fragment instance is still first in the list.
        assertSame(first, home.getSupportFragmentManager().getFragments().get(0));
    }
}
