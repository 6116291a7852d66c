/*
 * Tests the splash screen's privacy-consent dialog and its timed hand-off, driving Robolectric's
 * paused main looper by hand against the stub server. launch builds the activity, gives it window
 * focus and runs pending main-thread work, so the dialog is up when it returns. afterTheSplash
 * advances simulated time by three seconds and returns whatever the splash started. Consent
 * persists, because a later launch shows no dialog. Two tests recreate the activity after consent,
 * to check that the timer starts the main screen just once and that setup does not run again.
 */
package com.example.zhongyu.base;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.zhongyu.MainActivity;

import hhsoft.frame.utils.TokenStorage;

import java.time.Duration;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        // Gets the shared stub server and resets it once, before any test in this class runs.
        StubServer.get();
        StubServer.get().reset();
    }

    /** Starts the splash as the launcher does and gives it the window focus that starts its flow. */
    static SplashActivity launch() {
        // Window focus is what starts the splash flow, so without windowFocusChanged(true) no
        // dialog would appear.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        // Runs the work already posted to the main looper, such as showing the consent dialog,
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Lets the splash timer run out and returns the screen it started. */
    static Intent afterTheSplash(SplashActivity splash) {
        // Nothing is started before the timer runs out, which shows that navigation waits for it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Three seconds of simulated looper time, not wall time, is enough for the timer to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void agreeingLeadsToTheMainScreenAndTheNextStartAsksNoMore() {
        SplashActivity first = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Agreeing closes the dialog and lets the timed hand-off go ahead.
        privacy.findViewById(R.id.tv_dpp_agree).performClick();
        assertFalse(privacy.isShowing());
        assertEquals(MainActivity.class.getName(), afterTheSplash(first).getComponent().getClassName());

        // Clears the recorded dialogs, so a null latest dialog below proves that the second launch
        // showed none.
        ShadowDialog.reset();
        SplashActivity next = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), afterTheSplash(next).getComponent().getClassName());
    }

    @Test
    public void recreatedDuringTheTimerItOpensTheMainScreenOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dpp_agree).performClick();
        // The activity is recreated while the timer is still pending, and the new instance also
        // gets focus.
        controller.recreate().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows that only one main-screen start was recorded across
        // both instances.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void recreatedAfterConsentItDoesNotSetUpAndFetchAgain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dpp_agree).performClick();
        // After consent the splash stores a local image path under this key, so a non-empty value
        // marks the fetch as done.
        String splashPathKey = "preference_splash_drawable_local_path";
        waitUntil(() -> !TokenStorage.get(controller.get(), splashPathKey).isEmpty());
        // The value is blanked so that any repeated fetch after recreation would show up as a
        // non-empty value.
        TokenStorage.put(controller.get(), splashPathKey, "");

        controller.recreate().windowFocusChanged(true);
        // No event marks that nothing happened, so the test waits half a second of wall time
        // before checking.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("", TokenStorage.get(controller.get(), splashPathKey));
    }

    @Test
    public void theLinksOpenTheirTermsAndDisagreeClosesTheApp() {
        SplashActivity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView hint = privacy.findViewById(R.id.tv_dpp_service_agreement);
        // The agreement text holds clickable spans, and the loop expects the privacy policy link
        // first and the appointment link second.
        ClickableSpan[] links = ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class);
        // Each pair holds the expected explainId extra and the title passed to the web screen.
        String[][] terms = {{"3", splash.getString(R.string.privacy_policy)}, {"4", splash.getString(R.string.privacy_appointment)}};
        for (int i = 0; i < terms.length; i++) {
            links[i].onClick(hint);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewHelperActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(terms[i][0], web.getStringExtra("explainId"));
            assertEquals(terms[i][1], web.getStringExtra("title"));
        }

        // Disagreeing closes the dialog and finishes the splash.
        privacy.findViewById(R.id.tv_dpp_disagree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(splash.isFinishing());
        // Five simulated seconds outlast the timer, yet nothing is started once consent is
        // refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
