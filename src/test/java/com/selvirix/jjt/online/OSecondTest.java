/*
 * Covers the wrong-question banks: the counts on the task tab, opening a bank into OSecondActivity
 * with its rows and answers, paging by twenty with a footer on the last row, and the empty view.
 * Wrong answers are set up through QuestionHttp.setDoQuestion, using questions read from the
 * questions.json resource beside StubBackend. answerWrong is also used by OThirdFragmentTest.
 */
package com.selvirix.jjt.online;

import static com.selvirix.jjt.online.OHomeActivityTest.home;
import static com.selvirix.jjt.online.OHomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.http.bean.entity.QErrorListResp;
import com.selvirix.jjt.http.bean.net.QuestionHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stub.backend.StubBackend;

/** The wrong-question banks and their paged lists. */
@RunWith(RobolectricTestRunner.class)
public class OSecondTest {

    /** Answers the first n questions of a category wrongly, through the app's own answer call. */
    static void answerWrong(int category, int n) throws Exception {
        // The JSON holds groups, each with a list of categories that carry an id and their
        // questions.
        JSONArray groups;
        try (InputStream in = StubBackend.class.getResourceAsStream("questions.json")) {
            groups = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("groups");
        }
        JSONArray questions = null;
        // Searches every group for the category id; the last match wins, and questions stays null
        // if none matches.
        for (Object g : groups) {
            for (Object c : ((JSONObject) g).getJSONArray("list")) {
                if (((JSONObject) c).getIntValue("id") == category) {
                    questions = ((JSONObject) c).getJSONArray("questions");
                }
            }
        }
        for (int i = 0; i < n; i++) {
            JSONObject q = questions.getJSONObject(i);
            // Picks a wrong letter: B when the right one is A, otherwise A, so a right answer of C
            // sends A.
            String wrong = "A".equals(q.getString("answer_right")) ? "B" : "A";
            // Each answer gets its own holder, and the await below finishes this call before the
            // next one starts.
            final String[] done = new String[1];
            QuestionHttp.getInstance().setDoQuestion(BaseApps.getInstance(), category, q.getIntValue("id"), wrong, new IHttpListener() {
                @Override
                public void onSuccess(String result) {
                    done[0] = result;
                }

                @Override
                public void onError(String error) {
                    throw new AssertionError(error);
                }
            });
            TestSupport.await(() -> done[0] != null);
        }
    }

    /**
     * Builds the bank screen straight from an intent carrying the bank id and short name, as the
     * task tab would.
     */
    private static OSecondActivity open(OHomeActivity home, String id, String name) {
        Intent intent = new Intent(home, OSecondActivity.class).putExtra("qStr", id).putExtra("qStrName", name);
        return Robolectric.buildActivity(OSecondActivity.class, intent).setup().get();
    }

    private static List<QErrorListResp.RsListDTO> items(OSecondActivity a) {
        // Casts to BaseQuickAdapter to read the loaded items rather than the laid-out rows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<QErrorListResp.RsListDTO, ?>) a.rv.getAdapter()).getData();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row's own "正确答案" line (the choices nested above it hold tv_first too). */
    private static String rightAnswer(View row) {
        // Only direct children of the choice list's parent are scanned, so tv_first inside the
        // choice rows is skipped; null means no such child.
        ViewGroup box = (ViewGroup) row.findViewById(R.id.rv).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getId() == R.id.tv_first) {
                return ((TextView) box.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void bankOpensItsWrongQuestions() throws Exception {
        OHomeActivity home = home("13800041101");
        // Two wrong answers in category 2, which the counts show as the history bank.
        answerWrong(2, 2);
        tap(home.rbTask);
        // The bank tab is never opened in this test, so the task fragment is second.
        OSecondFragment f = (OSecondFragment) home.getSupportFragmentManager().getFragments().get(1);
        TestSupport.await(() -> f.rl3.getVisibility() == View.VISIBLE);
        // Only the history bank counts the two wrong answers; the others stay at 0.
        assertEquals("综合常识题库 错题数：0题|历史题库 错题数：2题|地理题库 错题数：0题|科学题库 错题数：0题",
                f.tvFirst.getText() + " " + f.tvSecond.getText() + "|" + f.tvThird.getText() + " " + f.tvFour.getText()
                        + "|" + f.tvFive.getText() + " " + f.tvSix.getText() + "|" + f.tvSeven.getText() + " " + f.tvEight.getText());

        tap(f.rl1);
        Intent next = shadowOf(home).getNextStartedActivity();
        // rl1 is the second bank, history, and passes its short name.
        assertEquals("历史", next.getStringExtra("qStrName"));
        OSecondActivity a = Robolectric.buildActivity(OSecondActivity.class, next).setup().get();
        View root = a.getWindow().getDecorView();
        assertEquals("历史错题", text(root, R.id.tv_title_content));
        // Both wrong questions must be laid out before the rows are read.
        TestSupport.await(() -> a.rv.getChildCount() == 2);
        View first = a.rv.getChildAt(0);
        View last = a.rv.getChildAt(1);
        assertEquals("1.秦始皇统一六国是在哪一年？", text(first, R.id.tv));
        assertEquals("正确答案：A", rightAnswer(first));
        RecyclerView choices = first.findViewById(R.id.rv);
        assertEquals(3, choices.getChildCount());
        assertEquals("A 公元前221年", text(choices.getChildAt(0), R.id.tv) + " " + text(choices.getChildAt(0), R.id.tv_first));
        assertEquals("2.东汉时改进造纸术的是谁？", text(last, R.id.tv));
        assertEquals("正确答案：B", rightAnswer(last));
        // The no-more footer shows only on the last row.
        assertEquals(View.GONE, first.findViewById(R.id.ll_no_more_data).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.ll_no_more_data).getVisibility());
    }

    @Test
    public void pagesOfTwentyThenFooterOrEmptyView() throws Exception {
        OHomeActivity home = home("13800041102");
        // 22 wrong answers make one full page of 20 and a second page of 2.
        answerWrong(1, 22);

        OSecondActivity a = open(home, "1", "综合常识");
        // The first page stops at 20, with the footer still hidden.
        TestSupport.await(() -> items(a).size() == 20);
        assertEquals(View.GONE, a.llNoMoreData.getVisibility());
        // Page 2 first fails (an expired session), then comes on the next scroll down.
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        // A bad token makes the page-2 request fail with the login toast.
        SPUtils.put(BaseApps.getInstance(), "TOKEN", "expired");
        a.rv.scrollBy(0, 100000);
        TestSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        SPUtils.put(BaseApps.getInstance(), "TOKEN", token);
        // Scrolling up and down again asks for page 2 once more, now with the real token.
        a.rv.scrollBy(0, -500);
        a.rv.scrollBy(0, 100000);
        TestSupport.await(() -> items(a).size() == 22);
        for (int i = 0; i < 22; i++) {
            // Only the last item, index 21, is flagged no-more.
            assertEquals(i == 21, items(a).get(i).isNoMore());
        }
        a.rv.scrollBy(0, 100000);
        TestSupport.await(() -> a.rv.getChildCount() > 0);
        View lastRow = a.rv.getChildAt(a.rv.getChildCount() - 1);
        assertEquals("22.企鹅主要生活在哪里？", text(lastRow, R.id.tv));
        assertEquals(View.VISIBLE, lastRow.findViewById(R.id.ll_no_more_data).getVisibility());
        // The page number ends at 2 even though page 2 was requested twice.
        assertEquals(2, a.pageNum);

        // Geography has no wrong answers here, so the list hides and the empty view shows.
        OSecondActivity empty = open(home, "3", "地理");
        TestSupport.await(() -> empty.llNoMoreData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.rv.getVisibility());
    }
}
