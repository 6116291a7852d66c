package com.example.zhongyu.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import java.time.Duration;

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
        ShadowLooper.idleMainLooper();
        assertEquals("120秒后重新获取", codeText.getText().toString());
        assertFalse(codeText.isEnabled());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        ShadowLooper.idleMainLooper();
        assertEquals("60秒后重新获取", codeText.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        ShadowLooper.idleMainLooper();
        assertEquals("重新发送验证码", codeText.getText().toString());
        assertTrue(codeText.isEnabled());
    }
}
