/*
 * Robolectric tests of the main screen. The first test checks that each bottom radio button shows
 * exactly its own tab fragment, and that back must be pressed twice to finish the activity. The
 * second test checks that the start-up version check opens a dialog only after the stub server's
 * stored app-version record gets a higher versionCode. shownTab fails as soon as two fragments are
 * visible at once, and back sends only a key-down straight to onKeyDown.
 */
package com.example.zhongyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.zhongyu.fragment.ExpressNewsFragment;
import com.example.zhongyu.fragment.NewsHomeFragment;
import com.example.zhongyu.fragment.SpecialColumnFragment;
import com.example.zhongyu.fragment.UserCenterFragment;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        // The first get() makes the shared server exist. reset then puts its records back to the
        // stored starting data, so changes made by other test classes do not carry over.
        StubServer.get();
        StubServer.get().reset();
    }

    /** The one tab fragment that is shown. */
    private static Class<?> shownTab(MainActivity main) {
        // The value stays null when no fragment is visible. The assert inside the loop makes a
        // second visible fragment a failure instead of quietly returning the last one found.
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("two tabs shown", shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    private static void back(MainActivity main) {
        // onKeyDown is called directly, with no key-up, so only the activity's own back handling
        // runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchAndOnlyASecondBackWithinThreeSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Right after setup the first tab's fragment is the one shown.
        assertEquals(ExpressNewsFragment.class, shownTab(main));
        // Each row pairs a radio button id with the fragment it should show. The order goes to
        // tabs 2, 3 and 4, then ends back on tab 1, so the return to the starting tab is checked
        // as well.
        Object[][] tabs = {{R.id.rb_main_2, NewsHomeFragment.class}, {R.id.rb_main_3, SpecialColumnFragment.class},
                {R.id.rb_main_4, UserCenterFragment.class}, {R.id.rb_main_1, ExpressNewsFragment.class}};
        for (Object[] tab : tabs) {
            main.findViewById((Integer) tab[0]).performClick();
            assertEquals(tab[1], shownTab(main));
        }

        // The first back only shows the exit toast and keeps the activity running. The second
        // back, sent immediately after, finishes it.
        back(main);
        assertEquals(main.getString(R.string.exit_soft), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theStartUpVersionCheckAsksOnlyWhenTheStandInHasANewerVersion() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loading view hides once the first page has been answered.
        TestHelper.waitUntil(() -> !main.findViewById(R.id.hhsoft_load_loading).isShown());
        // Idling the main looper with real sleeps for about 300 ms gives a late version-check
        // answer time to arrive, so it could show a dialog before the assert checks that none did.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ShadowDialog.getLatestDialog());

        // This sets versionCode to "2" on the first appversion row whose deviceType is "1", so a
        // fresh launch finds a newer version and asks the user.
        StubServer.get().store().first("appversion", "deviceType", "1").addProperty("versionCode", "2");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(again.getString(R.string.hhsoft_version_new, "1.0.0", "修复已知问题"),
                ((TextView) ask.findViewById(R.id.hhsoft_tv_confirm_message)).getText().toString());
        // Resetting the server removes the raised version so it does not affect later tests.
        StubServer.get().reset();
    }
}
