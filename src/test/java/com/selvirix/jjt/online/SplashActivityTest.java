package com.selvirix.jjt.online;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selvirix.jjt");
        assertNotNull(launcher);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstLaunchShowsPrivacyDialog() {
        SplashActivity activity = launch();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag1");
        assertNotNull(dialog);
        TextView tv = dialog.getDialog().findViewById(R.id.tv);
        assertTrue(tv.getText().toString().startsWith("欢迎您使用" + activity.getString(R.string.app_name)));
    }
}
