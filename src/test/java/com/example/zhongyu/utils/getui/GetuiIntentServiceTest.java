/*
 * Tests the app's push handling. The privacy dialog is agreed on the splash screen first, then
 * payloads are delivered to PushManager as transmit messages. The tests check the notification
 * built for each message type and the screen its tap opens. They also check that a client ID is
 * stored and written to the server under the signed-in user, and that a forced logout clears the
 * session. Server records are reset once per class, so the tests share any changes.
 */
package com.example.zhongyu.utils.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.center.UserOrderActivity;
import com.example.zhongyu.activity.center.UserOrderShotActivity;
import com.example.zhongyu.activity.center.UserRewardOrderActivity;
import com.example.zhongyu.activity.center.UserWithdrawalRecordActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.base.DiaLogActivity;
import com.example.zhongyu.base.SplashActivity;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.helper.UserSession;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

import hhsoft.frame.utils.TokenStorage;
import net.chem365.news.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GetuiIntentServiceTest {
    private Application app;

    @BeforeClass
    public static void startServer() {
        // get() must run before any app class reads the base URL properties it sets, hence
        // @BeforeClass.
        StubServer.get();
        // Reloads every table, undoing changes that earlier test classes left on the shared
        // server; this happens once per class, not per test.
        StubServer.get().reset();
    }

    /** Agreeing on the splash starts push, which registers the app's intent service. */
    @Before
    public void agree() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dpp_agree).performClick();
    }

    private void push(String json) {
        GTTransmitMessage message = new GTTransmitMessage();
        // The payload is the UTF-8 bytes of the JSON text, so the Chinese fields arrive intact.
        message.setPayload(json.getBytes(StandardCharsets.UTF_8));
        PushManager.getInstance().deliverMessage(app, message);
    }

    private static String payload(String type, String content) throws Exception {
        return new JSONObject().put("type", type).put("id", "5").put("logoid", "1").put("title", "订单通知")
                .put("content", content).put("info_url", "http://127.0.0.1/msg/" + type).toString();
    }

    @Test
    public void eachMessageTypeShowsItsNotificationThatOpensItsScreen() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A type-7 message lacking id, title and the other fields must produce no notification.
        push("{\"type\":\"7\",\"content\":\"缺少其他字段\"}");
        assertEquals(0, shadowOf(manager).size());

        // Pairs each type code with its expected screen: 10 and 12 both open the reward orders,
        // and 3 opens the web view.
        Object[][] types = {{"7", UserOrderActivity.class}, {"8", UserOrderShotActivity.class}, {"10", UserRewardOrderActivity.class},
                {"12", UserRewardOrderActivity.class}, {"11", UserWithdrawalRecordActivity.class}, {"3", WebViewHelperActivity.class}};
        Intent opened = null;
        for (Object[] type : types) {
            push(payload((String) type[0], "消息" + type[0]));
            // Each notification is looked up by its type number as id, e.g. type "11" is
            // notification 11.
            Notification notification = shadowOf(manager).getNotification(Integer.parseInt((String) type[0]));
            // The title is the app name, not the payload's title field.
            assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
            assertEquals("消息" + type[0], shadowOf(notification).getContentText());
            // Sending the PendingIntent records the started activity on the application, where the
            // next line reads it.
            notification.contentIntent.send();
            opened = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) type[1]).getName(), opened.getComponent().getClassName());
        }
        // opened now holds the last intent, from type "3", carrying info_url unchanged and the
        // system message title.
        assertEquals("http://127.0.0.1/msg/3", opened.getStringExtra("url"));
        assertEquals(app.getString(R.string.system_message), opened.getStringExtra("title"));
    }

    @Test
    public void theClientIdIsKeptAndBoundToTheSignedInUser() {
        TestHelper.login("13800000001", "123456");
        PushManager.getInstance().deliverClientId(app, "gt-client-1");
        // The client ID is stored locally during delivery, with no waiting.
        assertEquals("gt-client-1", TokenStorage.get(app, "client_id"));
        // The server's users row with user_id 1 only gets it as device_token later, so the test
        // polls until it appears.
        TestHelper.waitUntil(() -> "gt-client-1".equals(Store.text(StubServer.get().store().first("users", "user_id", "1"), "device_token")));
    }

    @Test
    public void aForcedLogoutClearsTheSessionAndOffersLogin() throws Exception {
        TestHelper.login("13800000002", "123456");
        // Type -1 needs no other fields.
        push(new JSONObject().put("type", "-1").toString());
        // The session is already cleared when delivery returns, before any activity is read.
        assertFalse(UserSession.isLoggedIn(app));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(DiaLogActivity.class.getName(), dialog.getComponent().getClassName());

        // The dialog activity is built from the intent that was started, so it receives the same
        // extras.
        DiaLogActivity shown = Robolectric.buildActivity(DiaLogActivity.class, dialog).setup().get();
        shown.findViewById(R.id.tv_dialog_no_same_car_right).performClick();
        Intent login = shadowOf(shown).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK makes the login screen replace the back stack, and the dialog activity must
        // also finish itself.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(shown.isFinishing());
    }
}
