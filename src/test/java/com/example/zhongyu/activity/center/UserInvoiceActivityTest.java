/*
 * Robolectric tests of the user's spending lists and of the invoice request flow, run against a
 * shared stub server while logged in as one test account. The consumption screen is opened in both
 * of its modes, and the invoice form is walked through its checks until it submits. The new
 * request is then found in the record list, and a listed record is opened in the details screen.
 * Screens load their data asynchronously, so each assertion first polls with waitUntil until the
 * expected views are filled.
 */
package com.example.zhongyu.activity.center;

import static com.example.zhongyu.TestHelper.waitUntil;
import static com.example.zhongyu.activity.center.UserIncomeActivityTest.texts;
import static com.example.zhongyu.activity.center.UserIncomeActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.zhongyu.TestHelper;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserInvoiceActivityTest {
    @BeforeClass
    public static void startServer() {
        // Gets the shared stub server and resets it once, before any test in this class runs.
        StubServer.get();
        StubServer.get().reset();
    }

    @Before
    public void login() {
        // Every test runs as this account, and the invoice form later insists that its phone field
        // matches this same number.
        TestHelper.login("13800000001", "123456");
    }

    @Test
    public void consumptionDetailsAndInvoicingFlowList() {
        // Mark "0" is the spending list, which also carries a balance line in tv_money.
        UserConsumptionDetailsActivity spending = Robolectric.buildActivity(UserConsumptionDetailsActivity.class,
                new Intent().putExtra("mark", "0")).setup().get();
        // The list arrives asynchronously, so wait for all three titles before comparing them.
        waitUntil(() -> texts(spending, R.id.tv_tittle).size() == 3);
        assertEquals(Arrays.asList("购买数据", "购买报告", "订阅专栏"), texts(spending, R.id.tv_tittle));
        assertEquals("余额：0.00", texts(spending, R.id.tv_money).get(0));

        UserConsumptionDetailsActivity flow = Robolectric.buildActivity(UserConsumptionDetailsActivity.class,
                new Intent().putExtra("mark", "1")).setup().get();
        waitUntil(() -> texts(flow, R.id.tv_tittle).size() == 3);
        // Mark "1" shows the same three rows but no tv_money views, so no balance is shown in this
        // mode.
        assertTrue(texts(flow, R.id.tv_money).isEmpty());
    }

    @Test
    public void invoiceIsRequestedThenListedAndOpensWithItsState() {
        // UserInvoiceActivity passes what is left to invoice: 680.00 - 180.00
        UserAddInvoiceActivity form = Robolectric.buildActivity(UserAddInvoiceActivity.class,
                new Intent().putExtra("money", "500.00")).setup().get();
        // Submitting with an empty amount is stopped with the input prompt.
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals(form.getString(R.string.invoice_money_input_tittle), toast());
        EditText money = form.findViewById(R.id.et_money);
        // 500.01 is one cent above the 500.00 passed in, so the upper-bound check rejects it and
        // names the cap.
        money.setText("500.01");
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals("最多可开500.00元", toast());
        money.setText("300");
        ((EditText) form.findViewById(R.id.et_tittle)).setText("上海中宇化工科技有限公司");
        ((EditText) form.findViewById(R.id.et_name)).setText("王化工");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000000");
        ((EditText) form.findViewById(R.id.et_address)).setText("上海市浦东新区张江路88号");
        // A ten-digit phone that does not match the logged-in account is refused, even with every
        // other field filled.
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals(form.getString(R.string.please_input_current_account), toast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        form.findViewById(R.id.tv_sure).performClick();
        // Submission is asynchronous, and the form finishes only once the server accepts it; the
        // success toast is checked after that.
        waitUntil(form::isFinishing);
        assertEquals("提交成功，请等待审核", toast());

        UserInvoiceRecordActivity records = Robolectric.buildActivity(UserInvoiceRecordActivity.class).setup().get();
        // The new 300.00 request comes first, ahead of the two existing records, and it is under
        // review.
        waitUntil(() -> texts(records, R.id.tv_money).size() == 3);
        assertEquals(Arrays.asList("¥300.00", "¥120.00", "¥180.00"), texts(records, R.id.tv_money));
        assertEquals(records.getString(R.string.under_review), texts(records, R.id.tv_statue).get(0));

        // Positions count the list's header views, so the header count plus one selects the second
        // record, the 120.00 one.
        records.getPageListView().performItemClick(null, records.getPageListView().getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(records).getNextStartedActivity();
        UserInvoiceDetailsActivity details = Robolectric.buildActivity(UserInvoiceDetailsActivity.class, open).setup().get();
        // The details views exist before their data arrives, so wait until the amount text is
        // non-empty.
        waitUntil(() -> !texts(details, R.id.tv_money).isEmpty() && !texts(details, R.id.tv_money).get(0).isEmpty());
        assertEquals("¥120.00", texts(details, R.id.tv_money).get(0));
        assertTrue(texts(details, R.id.tv_statue).contains("未通过原因：发票抬头与营业执照名称不符"));
    }
}
