/*
 * Receives callbacks from the Getui push SDK and turns them into app actions. A new client id is
 * stored in TokenStorage and, when a user is logged in, triggers a device-state update. A
 * pass-through message is acknowledged to the SDK and its payload is parsed as JSON. Its type then
 * either calls UserSession.logout and opens DiaLogActivity (type -1) or picks the screen that a
 * posted notification opens. The remaining SDK callbacks only log or are empty.
 */
package com.example.zhongyu.utils.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.zhongyu.activity.center.UserOrderActivity;
import com.example.zhongyu.activity.center.UserOrderShotActivity;
import com.example.zhongyu.activity.center.UserRewardOrderActivity;
import com.example.zhongyu.activity.center.UserWithdrawalRecordActivity;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.base.DiaLogActivity;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.helper.UserSession;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import lib.base.utils.NumberUtils;
import hhsoft.frame.utils.TokenStorage;

import net.chem365.news.R;

import org.json.JSONObject;

/**
 * Description:对个推SDK获取到的信息进行处理
 */
public class GetuiIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtils.log("GetuiIntentService", "onReceiveServicePid==");
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils.log("GetuiIntentService", "onReceiveClientId==" + clientId);
        // An empty or null id is ignored, so nothing is stored or sent for it.
        if (!TextUtils.isEmpty(clientId)) {
            // The id is stored before binding, so it is kept even when no user is logged in yet.
            TokenStorage.put(context, "client_id", clientId);
            if (UserSession.isLoggedIn(context)) {
                bindClientIdToUser(context, clientId);
            }
        }
    }

    /**
     * 更新当前用户的设备状态
     *
     * @param context  上下文
     * @param clientId 推送的clientId
     */
    private void bindClientIdToUser(Context context, String clientId) {
        // The request carries only the stored user id, falling back to "0" when none is saved.
        // Both callbacks are empty, so success and failure go unhandled.
        UserApi.updateDeviceState(TokenStorage.getString(context, "user_id", "0"),
                (call, response) -> {

                }, (call, t) -> {

                });
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        LogUtils.log("GetuiIntentService", "onReceiveMessageData==");
        String appId = gtTransmitMessage.getAppid();
        String taskId = gtTransmitMessage.getTaskId();
        String messageId = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();

        String pkgName = gtTransmitMessage.getPkgName();
        String clientId = gtTransmitMessage.getClientId();
        // 第三方回执
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);

        // The receipt above is sent even when the payload is null; only a non-null payload goes on
        // to parsing.
        if (payload != null) {
            try {
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String data = new String(payload);
                Log.i("GetuiIntentService", "data==" + data);


                JSONObject infos = new JSONObject(data);
                // opt returns null for a missing key, so toString then throws. The same holds for
                // id, logoid, title, content and info_url in the notification branch, and the
                // catch below drops the message. An explicit JSON null becomes the text "null".
                String type = infos.opt("type").toString();
                if ("-1".equals(type)) {
                    // The session is cleared here too, since Android 10+ may block the activity
                    // start from the background.
                    UserSession.logout(context, null, null);
                    //悬浮窗广播
                    Intent intent = new Intent(context, DiaLogActivity.class);
                    // NEW_TASK is needed because the start goes through this service, which is not
                    // an activity, rather than through the context argument.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    //普通广播
                    showNotification(context, type, infos.opt("id").toString(), infos.opt("logoid").toString(), infos.opt("title").toString()
                            , infos.opt("content").toString(), infos.opt("info_url").toString());
                }


            } catch (Exception e) {
                // Malformed JSON and missing keys end here: the trace is printed and no dialog or
                // notification is shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示通知栏
     *
     * @param context 上下文
     */
    private void showNotification(Context context, String type, String id, String sublogoid, String title, String content, String info_url) {
        Intent intent;
        // Types 7, 8, 10, 11 and 12 open fixed screens, with 10 and 12 sharing one. Any other
        // value, e.g. "3", opens the web view with the message's info_url.
        switch (type) {
            case "7":
                //用户中心订单页
                intent = new Intent(context, UserOrderActivity.class);
                break;
            case "8":
                intent = new Intent(context, UserOrderShotActivity.class);
                break;
            case "10":
                intent = new Intent(context, UserRewardOrderActivity.class);
                break;
            case "11":
                intent = new Intent(context, UserWithdrawalRecordActivity.class);
                break;
            case "12":
                intent = new Intent(context, UserRewardOrderActivity.class);
                break;
            default:
                //系统消息
                intent = new Intent(context, WebViewHelperActivity.class);
                // Only this branch attaches extras; the fixed screens receive no id or other
                // payload data.
                intent.putExtra("title", getString(R.string.system_message));
                intent.putExtra("url", info_url);
                break;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager assistManage = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        // FLAG_UPDATE_CURRENT makes this call replace the extras of any live PendingIntent with
        // the same request code and an equal intent, and extras do not count toward equality.
        // FLAG_IMMUTABLE meets the mutability flag that Android 12 requires.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Android 8 and above require a channel. This branch shows the app name as the title, not
        // the pushed title, which only the older branch uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //进行8.0的适配
            String channelId = "com.example.zhongyu";
            String channelName = getString(R.string.hint_notice);
            NotificationCompat.Builder mNotification = new NotificationCompat.Builder(context, channelId);
            mNotification.setSmallIcon(R.mipmap.logo);
            mNotification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
            mNotification.setContentTitle(getString(R.string.app_name));
            mNotification.setContentText(content);
            mNotification.setAutoCancel(true);
            mNotification.setContentIntent(pIntent);
            mNotification.setDefaults(Notification.DEFAULT_VIBRATE);
            // Re-creating an existing channel is harmless, but later calls cannot change its
            // importance, because the user's settings take precedence.
            assistManage.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
            // The id is computed from type alone, so a new push of the same type replaces the one
            // still shown.
            assistManage.notify(NumberUtils.parseInt(type, 0), mNotification.build());
        } else {
            // Below Android 8 the system ignores the channel id.
            NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(context, "com.example.zhongyu");
            mCompatBuilder.setAutoCancel(true);
            mCompatBuilder.setContentTitle(title);
            mCompatBuilder.setContentText(content);
            mCompatBuilder.setContentIntent(pIntent);
            mCompatBuilder.setTicker(getString(R.string.hint_new_msg));
            mCompatBuilder.setSmallIcon(R.mipmap.logo);
            mCompatBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
            mCompatBuilder.setWhen(System.currentTimeMillis());
            mCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
            // With a fixed id of 1, each notification on this branch replaces the previous one.
            assistManage.notify(1, mCompatBuilder.build());
        }


    }

    /**
     * Online state, command results and notification arrival and click callbacks are left empty
     * and are not handled.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
