// Stand-in for the Getui push SDK's entry point: keeps the registered intent service; deliverClientId/deliverMessage hand it what a push server would send.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty in this stub; the Getui SDK's initialize starts its push service here.
     */
    public void initialize(Context context, Class<? extends PushService> serviceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
    }

    /**
     * 回执：没有推送服务器，不发送
     */
    public void sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
    }

    public void deliverClientId(Context context, String clientId) {
        GTIntentService service = newIntentService(context);
        if (service != null) {
            service.onReceiveClientId(context, clientId);
        }
    }

    public void deliverMessage(Context context, GTTransmitMessage message) {
        GTIntentService service = newIntentService(context);
        if (service != null) {
            service.onReceiveMessageData(context, message);
        }
    }

    private GTIntentService newIntentService(Context context) {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            // Builds a fresh instance for each delivery and calls it directly, whereas the SDK
            // runs the registered class as a service.
            GTIntentService service = intentServiceClass.getDeclaredConstructor().newInstance();
            service.attach(context);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
