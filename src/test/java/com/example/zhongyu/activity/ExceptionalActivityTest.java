package com.example.zhongyu.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.zhongyu.TestHelper;
import com.google.gson.JsonObject;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExceptionalActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    @Test
    public void aTipPicksAnAmountAndReachesThePayment() {
        TestHelper.login("13800000001", "123456");
        // 专栏文章详情的打赏入口
        ExceptionalActivity page = Robolectric.buildActivity(ExceptionalActivity.class, new Intent().putExtra("rewardType", "2")
                .putExtra("newsID", "2").putExtra("keyTitle", "乙二醇后市研判：港口库存拐点将至")).setup().get();
        page.findViewById(R.id.tv_concider).performClick();
        assertEquals(page.getString(R.string.exceptional_choose_price), ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.tv_5).performClick();
        page.findViewById(R.id.tv_concider).performClick();
        assertEquals(page.getString(R.string.please_choose_pay_method), ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.cb_ali).performClick();
        page.findViewById(R.id.tv_concider).performClick();
        assertEquals(page.getString(R.string.exceptional_concider_first_choose_xieyi), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.cb_check).performClick();
        page.findViewById(R.id.tv_concider).performClick();
        TestHelper.waitUntil(() -> page.getString(R.string.recharge_cancel_tip).equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> rewards = StubServer.get().store().table("column_rewards");
        JsonObject reward = rewards.get(rewards.size() - 1);
        assertEquals("5.00", Store.text(reward, "rewardAmount"));
        assertEquals("2", Store.text(reward, "paymentType"));
        assertEquals("0", Store.text(reward, "orderState"));
    }
}
