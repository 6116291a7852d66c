/*
 * Runs the app's start-up inside Robolectric with native graphics at a fixed phone size and saves
 * screenshots of what appears. All steps share the main looper. After each action, the test idles
 * it, in 500 ms steps until the splash screen finishes and in short rounds after each tab, so that
 * timers and server answers have run before a window is drawn. Each screen is measured and laid
 * out by hand to the display size before it is drawn.
 */
package com.example.zhongyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.chem365.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start command (README): the host's part only. Starts the stand-in server, launches the manifest's
 * launcher, agrees to the privacy dialog, lets the splash timer run, opens the main screen it starts, opens
 * the four tabs and writes a PNG of each screen to target/screens/. Not part of the default test run:
 * `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.get().reset();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launcher).windowFocusChanged(true).get();
        // The privacy dialog is taken to be the last dialog shown, so it must already be open when
        // the launch returns.
        Dialog privacy = ShadowDialog.getLatestDialog();
        Bitmap shot = draw(splash.getWindow().getDecorView());
        Canvas canvas = new Canvas(shot);
        // Dims the splash shot with a translucent black layer before the dialog is painted on top.
        canvas.drawColor(0x99000000);
        View dialog = privacy.getWindow().getDecorView();
        // The dialog is measured at its window's requested width and at most the screen height,
        // then centred on the shot.
        layout(dialog, privacy.getWindow().getAttributes().width, View.MeasureSpec.AT_MOST);
        canvas.translate((shot.getWidth() - dialog.getWidth()) / 2f, (shot.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        save(shot, "0-splash");

        privacy.findViewById(R.id.tv_dpp_agree).performClick();
        // Each poll moves the main looper's clock on by 500 ms, so timers posted to it fire, until
        // the splash is finishing.
        TestHelper.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.isFinishing();
        });
        // The main screen is the activity that the splash asked to start, launched here by hand.
        Activity main = launch(shadowOf(splash).getNextStartedActivity()).get();
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        // Shots are named 1-tab, 2-tab and so on, one for each child of the tab group.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestHelper.waitUntil(() -> !loading(main.getWindow().getDecorView()));
            // Fifty rounds of a 10 ms sleep followed by a looper idle let work posted from other
            // threads land before the shot is taken.
            for (int j = 0; j < 50; j++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            save(draw(main.getWindow().getDecorView()), (i + 1) + "-tab");
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> launch(Intent intent) throws ClassNotFoundException {
        // Loads the activity class named by the intent's component. setup runs it up to resumed,
        // and visible attaches its window.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(screen, intent).setup().visible();
    }

    /** Whether a shown page still shows its loading overlay (the stand-in's answer has not come yet). */
    private static boolean loading(View view) {
        // A depth-first search that returns true as soon as any view with the loading id is shown.
        if (view.getId() == R.id.hhsoft_load_loading && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the view out at the given width and at most the screen's height. */
    private static void layout(View view, int width, int heightMode) {
        int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        // The width is always exact; heightMode decides whether the screen height is exact or only
        // a cap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, heightMode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Draws a window at the screen's size. */
    private static Bitmap draw(View view) {
        layout(view, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        // The path is relative to the working directory, and mkdirs does nothing if the folder
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
