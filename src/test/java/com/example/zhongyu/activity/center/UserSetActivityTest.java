/*
 * Robolectric tests for the settings screen and the pages it opens. They cover cache size display
 * and clearing, the about page with its explanation web page and share screen, feedback submission
 * checked in the stub server's store, and sign-out with an app restart. The server is reset once
 * for the class; most tests log in themselves, while the cache test runs without logging in. The
 * find helper returns the first view of a given class in a depth-first walk, which is how the
 * WebView is reached.
 */
package com.example.zhongyu.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.config.StoragePaths;
import com.example.zhongyu.helper.UserSession;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserSetActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    @Test
    public void showsCacheSizeAndClearsIt() throws Exception {
        // Writes 3 * 1024 zero bytes under the app's storage root. The page shows sizes in
        // kilobytes with two decimals, so 3072 bytes appear as 3.00KB.
        new File(StoragePaths.rootDir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(StoragePaths.rootDir, "cache.jpg"))) {
            out.write(new byte[3 * 1024]);
        }
        Activity activity = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        TextView cache = activity.findViewById(R.id.tv_cache);
        TestHelper.waitUntil(() -> "3.00KB".contentEquals(cache.getText()));

        // Confirming the dialog deletes the file and the size falls to 0.00KB. A further tap with
        // nothing left to clear gives the no_clear toast.
        activity.findViewById(R.id.ll_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hhsoft_tv_confirm_sure).performClick();
        TestHelper.waitUntil(() -> "0.00KB".contentEquals(cache.getText()));
        assertFalse(new File(StoragePaths.rootDir, "cache.jpg").exists());
        activity.findViewById(R.id.ll_cache).performClick();
        assertEquals(activity.getString(R.string.no_clear), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsTheStandInPageAndOpensSharing() {
        TestHelper.login("13800000001", "123456");
        Activity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        settings.findViewById(R.id.tv_about).performClick();
        Activity about = Robolectric.buildActivity(UserAboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        about.findViewById(R.id.tv_about).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        // The about page asks for explanation id 8. The web page then loads the server's
        // explain_8.html.
        assertEquals("8", intent.getStringExtra("explainId"));
        Activity page = Robolectric.buildActivity(WebViewHelperActivity.class, intent).setup().get();
        // The WebView is located by class, searching the whole decor view.
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);
        TestHelper.waitUntil(() -> (StubServer.get().base + "/files/explain_8.html").equals(shadowOf(webView).getLastLoadedUrl()));

        about.findViewById(R.id.tv_share).performClick();
        assertEquals(UserShareActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackNeedsTextAndReachesTheStandIn() {
        TestHelper.login("13800000001", "123456");
        Activity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        settings.findViewById(R.id.tv_feedback).performClick();
        Activity feedback = Robolectric.buildActivity(UserSettingFeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        // Submitting empty feedback only shows the input prompt toast.
        feedback.findViewById(R.id.tv_sure).performClick();
        assertEquals(feedback.getString(R.string.usercentre_feedback_input_content), ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("价格图表希望能按周查看");
        feedback.findViewById(R.id.tv_sure).performClick();
        // A successful submit closes the page. The text is then read back from the userfeedback
        // table, in the row for userID 1.
        TestHelper.waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("价格图表希望能按周查看", Store.text(StubServer.get().store().first("userfeedback", "userID", "1"), "feedBackContent"));
    }

    @Test
    public void signOutEndsTheSessionAndRestartsTheApp() {
        TestHelper.login("13800000001", "123456");
        Activity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        settings.findViewById(R.id.tv_quit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.quit_login_out), ((TextView) confirm.findViewById(R.id.hhsoft_tv_confirm_message)).getText().toString());
        // Confirming signs the user out and starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK, so
        // the restarted app drops the old back stack.
        confirm.findViewById(R.id.hhsoft_tv_confirm_sure).performClick();

        assertFalse(UserSession.isLoggedIn(settings));
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Signed out, the page offers neither quit nor feedback without login.
        Activity again = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tv_quit).getVisibility());
        again.findViewById(R.id.tv_feedback).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first pre-order search that also tests the root view itself. It returns the first
     * instance of the type in layout order, or null when none exists.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
