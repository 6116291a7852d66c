package com.zenvirix.hhsoftsdkkit.third;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenvirix.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayStandInTest {

    private final List<Integer> results = new ArrayList<>();

    @Subscribe
    public void onPayResult(Event.ThirdPayEvent event) {
        results.add(event.getPayResult());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void paymentsAnswerCancelledUnlessATestSetSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HHSoftWeChatTools.getInstance().pay(new HHSoftWeChatPayInfo());
        HHSoftAlipayTools.getInstance().pay(activity, "alipay_result");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3, 3), results);

        HHSoftAlipayTools.setNextResultForTest(1);
        HHSoftAlipayTools.getInstance().pay(activity, "alipay_result");
        HHSoftAlipayTools.getInstance().pay(activity, "alipay_result");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3, 3, 1, 3), results);
    }
}
