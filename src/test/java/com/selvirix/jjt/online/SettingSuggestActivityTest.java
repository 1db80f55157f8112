/*
 * Robolectric tests of the feedback screen, reusing helpers from SettingInfoActivityTest. One test
 * types text, adds three pictures through the picker, each uploaded when added with the third made
 * to fail, then reorders by drag, deletes two, submits and checks the single stored feedback
 * entry. The other test checks the contact-phone requirement and that a server refusal keeps the
 * screen open. Uploaded URLs are read by reflection from the activity's mImgs map, keyed by local
 * file path.
 */
package com.selvirix.jjt.online;

import static com.selvirix.jjt.online.SettingInfoActivityTest.idle;
import static com.selvirix.jjt.online.SettingInfoActivityTest.picked;
import static com.selvirix.jjt.online.SettingInfoActivityTest.pictureFile;
import static com.selvirix.jjt.online.SettingInfoActivityTest.text;
import static com.selvirix.jjt.online.SettingInfoActivityTest.tick;
import static com.selvirix.jjt.online.SettingInfoActivityTest.waitPickerGuard;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Feedback with pictures, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingSuggestActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void feedbackWithPicturesIsStored() throws Exception {
        TestSupport.login("13900000511", "abc12345");
        SettingSuggestActivity a = Robolectric.buildActivity(SettingSuggestActivity.class).setup().get();
        assertEquals("意见反馈", text(a, R.id.tv_title_content));
        assertEquals("*您的联系方式", text(a, R.id.tv_title));
        ((EditText) a.findViewById(R.id.et)).setText("第3题的答案好像不对");
        // The counter shows the ten characters typed out of a 200 limit.
        assertEquals("10/200", text(a, R.id.tv));

        // 三张图 A B C，每张加入后即上传；C 连传两次都失败，留在宫格里；满三张后没有添加格
        RecyclerView rv = a.findViewById(R.id.rv_group);
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = pictureFile("fb" + i + ".png");
            waitPickerGuard();
            // The add cell sits at position i, right after the i pictures already in the grid.
            cell(rv, i).findViewById(R.id.tv_add).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
            // Set on each pass, 0 for A and B, so the failure count only concerns C.
            TestSupport.backend().failUploads(i == 2 ? 2 : 0);
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked(files[i]));
            File file = files[i];
            // Waits for either outcome: the path appears in mImgs on success, or the failure toast
            // shows for C.
            TestSupport.await(() -> uploadedUrls(a).containsKey(file.getPath()) || "服务器繁忙，上传失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        tick();
        // Three pictures fill the grid, so no add cell is counted.
        assertEquals(3, rv.getAdapter().getItemCount());
        String urlB = uploadedUrls(a).get(files[1].getPath());

        // 把 B 拖到 A 前面，删掉 A，再删掉没传上的 C：只剩 B，添加格回来
        ItemTouchHelper.Callback drag = null;
        // The list holds its ItemTouchHelper as an item decoration; its callback sits in the
        // private field mCallback, read by reflection.
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                java.lang.reflect.Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                drag = (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(i));
            }
        }
        idle();
        // Moves B at position 1 onto A at position 0, giving the order B, A, C.
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(0));
        tick();
        // With order B, A, C, position 1 is A; after it goes, position 1 is C, so the second
        // delete removes C and leaves B plus the add cell.
        cell(rv, 1).findViewById(R.id.tv_delete).performClick();
        tick();
        cell(rv, 1).findViewById(R.id.tv_delete).performClick();
        tick();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(rv, 1).findViewById(R.id.tv_add).getVisibility());

        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000511");
        // Counting first lets the test check only the entry it adds, whatever earlier tests
        // stored.
        int before = TestSupport.backend().feedback().size();
        a.findViewById(R.id.tv_submit).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> stored = TestSupport.backend().feedback();
        assertEquals(before + 1, stored.size());
        JSONObject item = stored.get(before);
        assertEquals("13900000511", item.getString("tel"));
        assertEquals("第3题的答案好像不对", item.getString("complaint"));
        JSONArray images = item.getJSONArray("images");
        assertEquals(1, images.size());
        // Only B's URL is submitted: A was deleted and C never received a URL.
        assertEquals(urlB, images.getString(0));
        try (InputStream in = new URL(urlB).openStream()) {
            assertArrayEquals(Files.readAllBytes(files[1].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void contactIsRequiredAndAnErrorKeepsTheScreen() {
        // 未登录：服务端拒绝
        TestSupport.storeDomain();
        SettingSuggestActivity a = Robolectric.buildActivity(SettingSuggestActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et)).setText("建议");
        int before = TestSupport.backend().feedback().size();
        a.findViewById(R.id.tv_submit).performClick();
        idle();
        // An empty phone is rejected on the screen; the unchanged feedback count below shows
        // nothing was stored.
        assertEquals("请输入您的联系电话", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000512");
        a.findViewById(R.id.tv_submit).performClick();
        TestSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open for another try.
        assertFalse(a.isFinishing());
        assertEquals(before, TestSupport.backend().feedback().size());
    }

    private static View cell(RecyclerView rv, int position) {
        // Runs pending layout so the holder at that position exists after adds, moves and deletes.
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> uploadedUrls(SettingSuggestActivity a) throws Exception {
        // mImgs maps each picture's local path to its uploaded URL; a picture whose upload failed
        // has no entry.
        java.lang.reflect.Field f = SettingSuggestActivity.class.getDeclaredField("mImgs");
        f.setAccessible(true);
        return (Map<String, String>) f.get(a);
    }
}
