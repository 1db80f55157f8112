package com.selvirix.jjt.online;

import static com.selvirix.jjt.online.OHomeActivityTest.home;
import static com.selvirix.jjt.online.OHomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.online.h5.H5Bean;
import com.selvirix.jjt.online.h5.PayH5Activity;
import com.selvirix.jjt.online.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The mine tab. */
@RunWith(RobolectricTestRunner.class)
public class OThirdFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String started(OHomeActivity home) {
        // Takes the next started intent off the shadow and returns its target class name.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineTabHeaderBanksMenuAndLinks() throws Exception {
        OHomeActivity home = home("13800041201");
        tap(home.rbMine);
        // Mine is the first tab tapped here, so its fragment is second.
        OThirdFragment f = (OThirdFragment) home.getSupportFragmentManager().getFragments().get(1);
        OThirdFragment mine = f;
        // Kept so the await below can tell when Glide has replaced this drawable.
        Drawable placeholder = f.iv.getDrawable();
        // Waits for four bank rows and four menu items.
        TestSupport.await(() -> mine.rv1.getChildCount() == 4 && mine.rvMenu.getChildCount() == 4);
        // The name ends with the last four digits of tel 13800041201.
        assertEquals("用户1201", f.tv.getText().toString());
        // The answered line stays hidden before any answer.
        assertEquals(View.GONE, f.tv1.getVisibility());

        // After an answer, coming back to the tab shows the money line and the bank's count;
        // the avatar (no upic: the placeholder) has come through Glide by then.
        OSecondTest.answerWrong(2, 1);
        // Tapping the tab again makes it reload the counts.
        tap(home.rbMine);
        // Child 1 of rvMenu is the history bank, now counting the one wrong answer.
        TestSupport.await(() -> mine.tv1.getVisibility() == View.VISIBLE && "1".equals(text(mine.rvMenu.getChildAt(1), R.id.tv_first))
                && mine.iv.getDrawable() != placeholder);
        // One wrong answer gives one answered and none right.
        assertEquals("已答1题，答对0题", f.tv1.getText().toString());
        assertEquals(4, ((GridLayoutManager) f.rvMenu.getLayoutManager()).getSpanCount());
        assertEquals("历史题库", text(f.rvMenu.getChildAt(1), R.id.tv));
        tap(f.rvMenu.getChildAt(1));
        Intent bank = shadowOf(home).getNextStartedActivity();
        assertEquals(OSecondActivity.class.getName(), bank.getComponent().getClassName());
        // The bank entry opens OSecondActivity with id 2 and the short name.
        assertEquals("2|历史", bank.getStringExtra("qStr") + "|" + bank.getStringExtra("qStrName"));

        // The stand-in's menu, each item through bannerIndexJump.
        RecyclerView menu = f.rv1;
        assertEquals("去刷题|个人设置|答题攻略|积分商城", String.join("|", text(menu.getChildAt(0), R.id.tv),
                text(menu.getChildAt(1), R.id.tv), text(menu.getChildAt(2), R.id.tv), text(menu.getChildAt(3), R.id.tv)));
        // 个人设置 opens settings for 10003, as the header does.
        tap(menu.getChildAt(1));
        // The menu's settings item is started for result with request code 10003.
        ShadowActivity.IntentForResult fromMenu = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SettingInfoActivity.class.getName(), fromMenu.intent.getComponent().getClassName());
        assertEquals(10003, fromMenu.requestCode);
        tap(menu.getChildAt(2));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), web.getComponent().getClassName());
        H5Bean h5 = JSON.parseObject(web.getStringExtra("extraJumpH5"), H5Bean.class);
        assertEquals("答题攻略", h5.getTitle());
        assertTrue(h5.getUrl().startsWith(TestSupport.backend().getBaseUrl() + "pages/help?id="));
        tap(menu.getChildAt(3));
        assertEquals("未开放，敬请期待…", ShadowToast.getTextOfLatestToast());
        // 去刷题 switches to the bank tab, added third, and hides mine.
        tap(menu.getChildAt(0));
        assertTrue(home.getSupportFragmentManager().getFragments().get(2) instanceof OFirstFragment);
        assertTrue(!f.isVisible() && home.getSupportFragmentManager().getFragments().get(2).isVisible());
        // Returns to mine so its remaining rows can be tapped.
        tap(home.rbMine);

        // The fixed list and the ICP line.
        assertEquals("意见反馈|关于我们", text(f.rv.getChildAt(0), R.id.tv) + "|" + text(f.rv.getChildAt(1), R.id.tv));
        tap(f.rv.getChildAt(0).findViewById(R.id.ll));
        assertEquals(SettingSuggestActivity.class.getName(), started(home));
        tap(f.rv.getChildAt(1).findViewById(R.id.ll));
        assertEquals(SettingAboutUsActivity.class.getName(), started(home));
        tap(f.tvIcp);
        Intent icp = shadowOf(home).getNextStartedActivity();
        // The ICP line opens the public record site with a plain view intent.
        assertEquals(Intent.ACTION_VIEW + " https://beian.miit.gov.cn/", icp.getAction() + " " + icp.getDataString());

        // The header opens settings for 10003; its OK result sends home to the login screen.
        tap(f.iv);
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SettingInfoActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(10003, settings.requestCode);
        // An OK result for request 10003 starts login and finishes home.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }
}
