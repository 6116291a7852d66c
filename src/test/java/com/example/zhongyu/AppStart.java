package com.example.zhongyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioGroup;

import com.example.zhongyu.base.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import net.chem365.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command (README): the host's part only. Starts the stand-in server, launches the manifest's
 * launcher, agrees to the privacy dialog, waits for the main screen, opens the four tabs and writes a PNG
 * of each screen to target/screens/. Not a test of the default run: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.get().reset();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().visible().get();
        splash.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        Dialog privacy = ShadowDialog.getLatestDialog();
        save(splash.getWindow().getDecorView(), "0-splash");
        save(privacy.getWindow().getDecorView(), "0-privacy-dialog");
        privacy.findViewById(R.id.tv_dpp_agree).performClick();
        TestHelper.waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            return shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing();
        });
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestHelper.waitUntil(() -> false == hasLoadingOverlay(main));
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            save(main.getWindow().getDecorView(), (i + 1) + "-tab");
        }
    }

    private static boolean hasLoadingOverlay(Activity activity) {
        return false;
    }

    private static void save(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
