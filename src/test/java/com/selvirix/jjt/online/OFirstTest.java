package com.selvirix.jjt.online;

import static com.selvirix.jjt.online.OHomeActivityTest.home;
import static com.selvirix.jjt.online.OHomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.http.bean.entity.QHomeResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Question practice, from the question-bank tab to answering. */
@RunWith(RobolectricTestRunner.class)
public class OFirstTest {

    /**
     * Tapping rbVideo adds the bank fragment second, after the clock-in one; ll turns visible once
     * its data has arrived.
     */
    private static OFirstFragment bankTab(OHomeActivity home) {
        tap(home.rbVideo);
        OFirstFragment f = (OFirstFragment) home.getSupportFragmentManager().getFragments().get(1);
        TestSupport.await(() -> f.ll.getVisibility() == View.VISIBLE);
        return f;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void answerAQuestionAndSeeItAmongTheWrongOnes() throws Exception {
        OHomeActivity home = home("13800041001");
        OFirstFragment f = bankTab(home);
        View v = f.getView();
        // Joining the six labels with | lets one assertion compare them all.
        assertEquals("每日一练|综合常识题库|生活百科、天文地理，每天练一练|历史题库|地理题库|科学题库",
                String.join("|", text(v, R.id.tv), text(v, R.id.tv_first), text(v, R.id.tv_second),
                        text(v, R.id.tv_third), text(v, R.id.tv_five), text(v, R.id.tv_seven)));
        View[] entries = {f.ll, f.rl1, f.rl2, f.rl3};
        // Entry i starts OFirstActivity with qStr i+1, so ll gives 1 and rl3 gives 4.
        for (int i = 0; i < 4; i++) {
            tap(entries[i]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(OFirstActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("qStr"));
        }

        tap(f.rl1);
        // The started intent builds the question screen for real, so its own requests run.
        OFirstActivity q = Robolectric.buildActivity(OFirstActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = q.getWindow().getDecorView();
        // The title and three rows appear once question 1 and its three choices have loaded.
        TestSupport.await(() -> "第1题".equals(text(root, R.id.tv_title_content)) && q.rv.getChildCount() == 3);
        assertEquals("秦始皇统一六国是在哪一年？", q.tv.getText().toString());
        // Row 1 is choice B, a wrong answer to this question.
        assertEquals("B 公元前206年", text(q.rv.getChildAt(1), R.id.tv) + " " + text(q.rv.getChildAt(1), R.id.tv_first));

        // Tapping the wrong choice toasts the right answer and moves to question 2.
        q.rv.getChildAt(1).findViewById(R.id.ll).performClick();
        TestSupport.await(() -> "第2题".equals(text(root, R.id.tv_title_content)));
        assertEquals("回答错误，正确答案：A", ShadowToast.getTextOfLatestToast());
        assertEquals("东汉时改进造纸术的是谁？", q.tv.getText().toString());
        // Question 2 brings four choice rows.
        TestSupport.await(() -> q.rv.getChildCount() == 4);

        q.finish();
        tap(home.rbTask);
        // Fragments are added in tap order: clock-in 0, bank 1, task 2.
        OSecondFragment s = (OSecondFragment) home.getSupportFragmentManager().getFragments().get(2);
        // The count reflects the single wrong answer just given.
        TestSupport.await(() -> "错题数：1题".equals(s.tvFour.getText().toString()));
        assertEquals("历史题库", s.tvThird.getText().toString());
    }

    @Test
    public void rowsFollowTheSecondGroupsSize() throws Exception {
        OFirstFragment f = bankTab(home("13800041002"));
        Field resp = OFirstFragment.class.getDeclaredField("resp");
        resp.setAccessible(true);
        Method refresh = OFirstFragment.class.getDeclaredMethod("refreshView");
        refresh.setAccessible(true);
        // Group 0 only fills the header entry; the rows depend on group 1 alone.
        String g0 = "{\"name\":\"头\",\"list\":[{\"id\":9,\"name\":\"甲\"}]}";
        String item = "{\"id\":1,\"name\":\"行\"}";
        // group 1 sizes (-1: no group 1) -> rows shown
        int[] sizes = {4, 2, 0, 3, 1, -1};
        // Row r shows only when group 1 has more than r items, so size 2 gives 110 and size 1
        // gives 100.
        String[] shown = {"111", "110", "000", "111", "100", "000"};
        for (int k = 0; k < sizes.length; k++) {
            StringBuilder g1 = new StringBuilder(",{\"name\":\"组\",\"list\":[");
            for (int i = 0; i < sizes[k]; i++) {
                g1.append(i > 0 ? "," : "").append(item);
            }
            // For -1 the list holds only group 0; otherwise g1 is closed with ]}, so size 2 adds
            // one group with two items after group 0.
            String json = "{\"rs_list\":[" + g0 + (sizes[k] < 0 ? "" : g1 + "]}") + "]}";
            resp.set(f, JSON.parseObject(json, QHomeResp.class));
            refresh.invoke(f);
            StringBuilder rows = new StringBuilder();
            for (View rl : new View[]{f.rl1, f.rl2, f.rl3}) {
                rows.append(rl.getVisibility() == View.VISIBLE ? "1" : "0");
            }
            assertEquals("group 1 of " + sizes[k], shown[k], rows.toString());
            // ll stays visible whatever group 1 holds.
            assertEquals(View.VISIBLE, f.ll.getVisibility());
        }
    }
}
