/*
 * Robolectric test of the about-us screen, run after a domain is stored. It checks the title and
 * waits for the icon image to load. It checks the version label and then walks the two agreement
 * rows of the list, checking each row's label, its divider visibility and the web-page intent it
 * starts. Finally it checks that tapping the registration-number text starts an ACTION_VIEW
 * intent.
 */
package com.selvirix.jjt.online;

import static com.selvirix.jjt.online.SettingInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.online.h5.H5Bean;
import com.selvirix.jjt.online.h5.PayH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About us. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutUsActivityTest {

    @Test
    public void aboutUsShowsVersionAndOpensTheAgreements() {
        // Done before the activity is built; the agreement URLs below are expected to begin with
        // the backend's base URL.
        TestSupport.storeDomain();
        SettingAboutUsActivity a = Robolectric.buildActivity(SettingAboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(a, R.id.tv_title_content));
        // The icon appears later than setup, so the test polls until the ImageView holds a
        // drawable.
        TestSupport.await(() -> ((ImageView) a.findViewById(R.id.iv)).getDrawable() != null);
        assertEquals("2.9.1版本", text(a, R.id.tv_version));

        RecyclerView rv = a.findViewById(R.id.rv);
        String h5 = TestSupport.backend().getBaseUrl().replaceAll("/$", "");
        String[] names = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv)).getText().toString());
            // Only the first row shows its divider line; the second row's line is GONE.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.view_line).getVisibility());
            row.findViewById(R.id.ll).performClick();
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(PayH5Activity.class.getName(), web.getComponent().getClassName());
            H5Bean bean = JSON.parseObject(web.getStringExtra("extraJumpH5"), H5Bean.class);
            assertEquals(names[i], bean.getTitle());
            // type is the 1-based row index (1 for the first agreement, 2 for the second); the
            // part after &v= varies, so only the prefix is compared, with the full URL as the
            // failure message.
            assertTrue(bean.getUrl(), bean.getUrl().startsWith(h5 + "/pages/about/protocol?type=" + (i + 1) + "&v="));
        }

        a.findViewById(R.id.tv_icp).performClick();
        Intent icp = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, icp.getAction());
        assertEquals("https://beian.miit.gov.cn/", icp.getDataString());
    }
}
