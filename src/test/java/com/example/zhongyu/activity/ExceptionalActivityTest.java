/*
 * A Robolectric test of the tip screen for a column article. After signing in, it presses the
 * confirm button again and again. Each missing choice is refused with its own toast, in this
 * order: amount, then payment way, then the agreement box. A complete tip then goes on to payment
 * and shows up in the user's reward list.
 */
package com.example.zhongyu.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.center.UserRewardOrderActivity;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExceptionalActivityTest {

    @BeforeClass
    public static void startServer() {
        // get() makes the server exist, and reset restores its stored starting records.
        StubServer.get();
        StubServer.get().reset();
    }

    @Test
    public void aTipPicksAnAmountAndReachesThePayment() {
        // The order request runs as this signed-in user, so the new tip is listed under that
        // user's rewards later.
        TestHelper.login("13800000001", "123456");
        // 专栏文章详情的打赏入口
        ExceptionalActivity page = Robolectric.buildActivity(ExceptionalActivity.class, new Intent().putExtra("rewardType", "2")
                .putExtra("newsID", "2").putExtra("keyTitle", "乙二醇后市研判：港口库存拐点将至")).setup().get();
        // With nothing chosen yet, the amount check is the first one to refuse.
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
        // The order call answers on the main looper. This toast is the same one the payment tests
        // wait for after an order has been stored but not paid.
        TestHelper.waitUntil(() -> page.getString(R.string.recharge_cancel_tip).equals(ShadowToast.getTextOfLatestToast()));
        // 我的打赏里有这笔打赏
        UserRewardOrderActivity rewards = Robolectric.buildActivity(UserRewardOrderActivity.class).setup().get();
        // Four entries means the new tip has arrived. It is the last one, at index 3, with the
        // 5.00 amount that tv_5 chose.
        TestHelper.waitUntil(() -> rewards.getPageDataList().size() == 4);
        assertEquals("乙二醇后市研判：港口库存拐点将至", rewards.getPageDataList().get(3).getNewsTitle());
        assertEquals("5.00", rewards.getPageDataList().get(3).getRewardAmount());
        // tv_money shows the user's tip total, and 22.54 here includes the new 5.00.
        assertEquals("22.54", ((TextView) rewards.findViewById(R.id.tv_money)).getText().toString());
    }
}
