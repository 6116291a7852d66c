// Stand-in for the maker's WeChat Pay wrapper: no WeChat here, so every payment answers cancelled unless a test set another result.
package com.zenvirix.hhsoftsdkkit.third.wechat;

import android.os.Handler;
import android.os.Looper;

import com.zenvirix.hhsoftsdkkit.third.Event;

import org.greenrobot.eventbus.EventBus;

public class HHSoftWeChatTools {

    private static final HHSoftWeChatTools INSTANCE = new HHSoftWeChatTools();
    private static final int CANCELLED = 3;
    private static int nextResult = CANCELLED;

    private HHSoftWeChatTools() {
    }

    public static HHSoftWeChatTools getInstance() {
        return INSTANCE;
    }

    /**
     * 仅供测试：下一次pay()回答的结果（1成功，2失败，3取消），用过一次即恢复为取消
     */
    public static void setNextResultForTest(int payResult) {
        nextResult = payResult;
    }

    /**
     * 支付结果在主线程以Event.ThirdPayEvent发出
     */
    public void pay(HHSoftWeChatPayInfo payInfo) {
        final int payResult = nextResult;
        nextResult = CANCELLED;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new Event.ThirdPayEvent(3, payResult)));
    }
}
