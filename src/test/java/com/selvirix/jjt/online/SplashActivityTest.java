/*
 * Robolectric tests of the launch screen, started from the package's launcher intent. On first
 * launch the privacy dialog fragment tagged "tag1" shows; agreeing stores the first-load flag,
 * fetches the domain config, shows the splash container and after three seconds opens login. A
 * stored token skips the dialog and opens home, and declining finishes with nothing stored or
 * started. Native graphics mode lets the first test draw the screen and dialog into a PNG.
 */
package com.selvirix.jjt.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvirix.jjt.R;
import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.http.base.BaseUrl;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.login.LoginActivity;
import com.selvirix.jjt.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start (README): launches the app from its launcher intent against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Called for its side effect, so the backend exists before the app asks for its domain
        // config.
        TestSupport.backend();
    }

    private SplashActivity launch() {
        // The launcher intent gives the activity the same action and categories a real start uses;
        // a null result would mean the package declares no launcher entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selvirix.jjt");
        assertNotNull(launcher);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private Dialog privacyDialog(SplashActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag1");
        assertNotNull(dialog);
        return dialog.getDialog();
    }

    @Test
    public void firstLaunchAgreeLoadsDomainShowsAdThenLogin() throws Exception {
        SplashActivity activity = launch();
        Dialog dialog = privacyDialog(activity);
        TextView tv = dialog.findViewById(R.id.tv);
        assertEquals("欢迎您使用" + activity.getString(R.string.app_name) + "：", tv.getText().toString());
        // Printed for inspection only; these texts are not asserted.
        for (int id : new int[]{R.id.tv, R.id.tv_dialog_user, R.id.tv_dialog_privacy, R.id.btn_left, R.id.btn_right}) {
            System.out.println("首屏: " + ((TextView) dialog.findViewById(id)).getText());
        }
        System.out.println("首屏截图: " + savePicture(activity.getWindow().getDecorView(), dialog.getWindow().getDecorView()));

        // btn_left is the agree button; btn_right, used in the decline test, closes the app.
        dialog.findViewById(R.id.btn_left).performClick();
        // True after agreeing; the token test presets it to true to skip the dialog.
        assertTrue(SPUtils.getBoolean(activity, "IS_FIRST_LOAD"));
        // BaseUrl read jjt.base.url, a stand-in on loopback; its domain config points back at itself.
        String base = BaseUrl.WEB_BASE;
        assertTrue(base.startsWith("http://127.0.0.1:"));
        // The domain config arrives asynchronously, so the test polls until DOMAIN equals the base
        // URL.
        TestSupport.await(() -> base.equals(SPUtils.get(BaseApps.getInstance(), "DOMAIN")));
        assertEquals(base.substring(0, base.length() - 1), SPUtils.get(BaseApps.getInstance(), "H5_DOMAIN"));
        FrameLayout splash = activity.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // The splash container holds exactly one child view.
        assertEquals(1, splash.getChildCount());
        // Nothing is started before the delay runs out.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Three seconds on the looper clock let the delayed move to login run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchWithTokenSkipsDialogAndOpensHome() {
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_FIRST_LOAD", true);
        SPUtils.put(BaseApps.getInstance(), "TOKEN", "t1");
        SplashActivity activity = launch();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("tag1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(OHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity activity = launch();
        privacyDialog(activity).findViewById(R.id.btn_right).performClick();
        assertTrue(activity.isFinishing());
        // Declining leaves the first-load flag false, so the dialog would show again on the next
        // launch.
        assertTrue(!SPUtils.getBoolean(activity, "IS_FIRST_LOAD"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Draws the screen and the dialog window over it (dimmed, centred) into target/splash.png. */
    private static File savePicture(View screen, View dialog) throws Exception {
        // The bitmap is the size of the screen view; the dialog is drawn inside it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Black at alpha 150 of 255 dims the screen the way a dialog backdrop does.
        canvas.drawColor(Color.argb(150, 0, 0, 0));
        // Centres the dialog: a 1080-wide screen and an 800-wide dialog give an x offset of 140.
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        // A relative path, so the file lands under the test run's working directory.
        File file = new File("target", "splash.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
