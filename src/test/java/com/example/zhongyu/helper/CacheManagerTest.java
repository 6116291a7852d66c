/*
 * Checks that CacheManager first writes a folder's size into a TextView and then, after clearing,
 * writes zero and removes the folder. The text arrives later rather than at once, so waitForText
 * runs the main looper until it appears.
 */
package com.example.zhongyu.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    /** German locale: the size must still read "2.00KB", as UserSetActivity compares it. */
    @Test
    @Config(qualifiers = "de")
    public void cacheSizeIsShownThenCleared() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = new File(activity.getCacheDir(), "app_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            // 2048 bytes in the one file give 2048 / 1024 = 2.00 with two decimals, the size
            // expected below.
            out.write(new byte[2048]);
        }
        TextView cacheText = new TextView(activity);

        CacheManager.getInstance().getCacheSize(dir.getPath(), cacheText, activity);
        waitForText(cacheText, "2.00KB");
        CacheManager.getInstance().clearCache(dir.getPath(), cacheText, activity, true);
        waitForText(cacheText, "0.00KB");
        assertFalse(dir.exists());
    }

    private static void waitForText(TextView view, String text) throws InterruptedException {
        // Polls at most 100 times with a 20 ms sleep each, about two seconds in all. Each round
        // runs the tasks queued on the main looper, so text posted from another thread reaches the
        // view. contentEquals compares the CharSequence without first turning it into a String.
        for (int i = 0; i < 100 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The assertion comes after the loop, so a timeout fails showing both the expected and the
        // actual text.
        assertEquals(text, view.getText().toString());
    }
}
