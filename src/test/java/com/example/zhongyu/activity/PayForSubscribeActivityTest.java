/*
 * Robolectric tests of the payment screen, for column subscriptions and for single articles.
 * subscription and article build the screen with the extras the column page and the article page
 * send. Each test signs in where needed, picks a payment way or coupon, and presses pay. It then
 * reads the last row of a stub-server order table to check amount, payment type and state. pick
 * runs the coupon chooser by taking the intent the screen starts and feeding a result back to it.
 */
package com.example.zhongyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.center.UserCouponActivity;
import com.example.zhongyu.activity.center.UserNoUseCouponActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivityTest;
import com.google.gson.JsonObject;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayForSubscribeActivityTest {

    @BeforeClass
    public static void startServer() {
        // This only makes sure the server exists; the reset runs before every test in resetServer.
        StubServer.get();
    }

    /** A paid order unlocks its article: each test starts from the stored records. */
    @Before
    public void resetServer() {
        StubServer.get().reset();
    }

    /** As the column page sends it: 3 months of column 1 at 19.90 */
    private static PayForSubscribeActivity subscription() {
        // payMark "1" marks a subscription, and totalPrice is 3 × 19.90 = 59.70.
        return Robolectric.buildActivity(PayForSubscribeActivity.class, new Intent().putExtra("payMark", "1").putExtra("buyNum", "3")
                .putExtra("totalPrice", "59.70").putExtra("columnID", "1").putExtra("priceType", "1")
                .putExtra("orderType", "4").putExtra("priceID", "0")).setup().get();
    }

    private static JsonObject lastOrder(String table) {
        // Rows come back in stored order, so the last row is the order the test's pay click just
        // created.
        java.util.List<JsonObject> rows = StubServer.get().store().table(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void payingWithNoWayShowsTheMessageAndARefusedOrderShowsWhy() {
        PayForSubscribeActivity page = subscription();
        // tv_jine shows the totalPrice extra exactly as it was passed in.
        assertEquals("59.70", ((TextView) page.findViewById(R.id.tv_jine)).getText().toString());
        CheckBox ali = page.findViewById(R.id.cb_ali);
        // cb_ali starts out ticked, so this click leaves no payment way chosen and the pay click
        // is refused on the device.
        ali.performClick();
        page.findViewById(R.id.tv_pay).performClick();
        assertEquals(page.getString(R.string.please_choose_pay_method), ShadowToast.getTextOfLatestToast());

        // Ticking it again lets the request go out. Nobody is signed in during this test, so the
        // answer, which arrives later on the main looper, is shown as a sign-in toast.
        ali.performClick();
        page.findViewById(R.id.tv_pay).performClick();
        TestHelper.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelledPaymentLeavesTheArticleLocked() {
        TestHelper.login("13800000001", "123456");
        // No payment box is clicked before paying, so the screen's default way is used.
        PayForSubscribeActivity page = article();
        page.findViewById(R.id.tv_pay).performClick();
        // The page stays open after the toast. The stored unit order keeps the full 6.60 as its
        // amount and orderState "0".
        TestHelper.waitUntil(() -> page.getString(R.string.recharge_cancel_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        JsonObject order = lastOrder("column_unit_orders");
        assertEquals("6.60", Store.text(order, "orderAmount"));
        assertEquals("0", Store.text(order, "orderState"));

        // The article page still shows its paid-content block, because the order was never marked
        // as paid.
        SpecialColumnArticalDetailsActivity article = SpecialColumnArticalDetailsActivityTest.open("2");
        assertEquals(View.VISIBLE, article.findViewById(R.id.rl_not_free).getVisibility());
    }

    @Test
    public void aSuccessfulWeChatPaymentClosesWithOk() {
        TestHelper.login("13800000001", "123456");
        PayForSubscribeActivity page = subscription();
        page.findViewById(R.id.cb_wechat).performClick();
        // Result code 1 for the next WeChat call makes the page treat the payment as successful,
        // so it finishes with RESULT_OK.
        HHSoftWeChatTools.setNextResultForTest(1);
        page.findViewById(R.id.tv_pay).performClick();
        TestHelper.waitUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // 应用不向服务器报告支付结果，服务器上的订单仍是待支付
        JsonObject order = lastOrder("column_orders");
        assertEquals("59.70", Store.text(order, "orderAmount"));
        // paymentType "3" is what the page sends once cb_wechat is ticked.
        assertEquals("3", Store.text(order, "paymentType"));
        assertEquals("0", Store.text(order, "orderState"));
    }

    /** 专栏文章2（6.60元）的单次购买，如文章页所发 */
    private static PayForSubscribeActivity article() {
        // payMark "2" selects a single-article purchase, whose orders go to column_unit_orders
        // instead of column_orders.
        return Robolectric.buildActivity(PayForSubscribeActivity.class, new Intent().putExtra("payMark", "2")
                .putExtra("prodcutZhongYuSN", "0").putExtra("columnZhongYuSN", "0").putExtra("keyID", "2")
                .putExtra("keyTitle", "乙二醇后市研判：港口库存拐点将至").putExtra("orderType", "2").putExtra("totalPrice", "6.60")).setup().get();
    }

    /** Picks a coupon as the coupon list hands it back. */
    private static void pick(PayForSubscribeActivity page, String couponID, String couponPrice) {
        page.findViewById(R.id.tv_pay_num_quan).performClick();
        // The coupon tap starts the picker. Its intent is consumed here and answered with
        // RESULT_OK and the coupon extras, as if the picker had returned them.
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(UserNoUseCouponActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("couponID", couponID).putExtra("couponPrice", couponPrice));
    }

    @Test
    public void aCouponLowersTheOrderAndOneThatCoversItPaysAtTheCashier() {
        TestHelper.login("13800000001", "123456");
        PayForSubscribeActivity page = article();
        pick(page, "3", "5.00");
        // 6.60 − 5.00 = 1.60 is left to pay, and the coupon field shows the coupon's value with a
        // yuan sign.
        assertEquals("1.60", ((TextView) page.findViewById(R.id.tv_pay_num)).getText().toString());
        assertEquals("¥5.00", ((TextView) page.findViewById(R.id.tv_pay_num_quan)).getText().toString());
        page.findViewById(R.id.tv_pay).performClick();
        TestHelper.waitUntil(() -> page.getString(R.string.recharge_cancel_tip).equals(ShadowToast.getTextOfLatestToast()));
        // The reduced amount is what gets stored as payAmount.
        assertEquals("1.60", Store.text(lastOrder("column_unit_orders"), "payAmount"));

        PayForSubscribeActivity covered = article();
        // A 10.00 coupon is more than the 6.60 price, so the amount to pay shows 0.00. With
        // nothing to pay, the order is marked paid (orderState "1") and the page finishes with
        // RESULT_OK, with no payment step.
        pick(covered, "1", "10.00");
        assertEquals("0.00", ((TextView) covered.findViewById(R.id.tv_pay_num)).getText().toString());
        covered.findViewById(R.id.tv_pay).performClick();
        TestHelper.waitUntil(covered::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(covered).getResultCode());
        assertEquals("1", Store.text(lastOrder("column_unit_orders"), "orderState"));
        // 我的优惠券：这张券已使用
        UserCouponActivity coupons = Robolectric.buildActivity(UserCouponActivity.class).setup().get();
        RadioGroup tabs = coupons.findViewById(R.id.rg_coupon);
        // The used-coupon tab is the second child of rg_coupon. Its label count, 2 here, includes
        // the coupon just spent, and the wait covers the list request.
        TestHelper.waitUntil(() -> "已使用(2)".contentEquals(((TextView) tabs.getChildAt(1)).getText()));
    }
}
