/*
 * Drives CountDownHelper's 120-second countdown on Robolectric's fake clock. While it runs, the
 * view shows the seconds left and stays disabled. At zero it shows the resend text and is enabled
 * again.
 */
package com.example.zhongyu.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import java.time.Duration;

import net.chem365.news.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CountDownHelperTest {
    @Test
    public void smsButtonCountsDownThenComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        TextView codeText = new TextView(app);
        CountDownHelper.getInstance().startCountdown(codeText, 120, app);
        // Runs whatever the start call queued on the main looper, before the text is first read.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.get_code_latter, 120L), codeText.getText().toString());
        assertFalse(codeText.isEnabled());

        // The fake clock moves 60 s, and idling then runs the ticks now due; 120 - 60 leaves 60
        // seconds in the text.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.get_code_latter, 60L), codeText.getText().toString());

        // A second 60 s makes 120 s in total, so the countdown has ended.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.send_verification_code_again), codeText.getText().toString());
        assertTrue(codeText.isEnabled());
    }
}
