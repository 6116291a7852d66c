/*
 * Robolectric tests for the income and withdrawal screens, run against a stub server that is
 * started and reset once per class, with a login before each test. The helpers walk a window's
 * view tree to collect the texts of shown TextViews and read the latest toast, and each test polls
 * with waitUntil until text that arrives over the network appears. The main flow opens the income
 * page and starts withdrawal for a result. It submits an amount with the pay password typed into a
 * popup, then hands RESULT_OK back so the income page reloads a lower balance and the records page
 * lists the new entry.
 */
package com.example.zhongyu.activity.center;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserIncomeActivityTest {
    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    @Before
    public void login() {
        TestHelper.login("13800000002", "123456");
    }

    /** Texts of the shown views with this id (any id: View.NO_ID) under the activity's window, in layout order. */
    static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    /**
     * Depth-first pre-order walk, so a matching view is added before its children and the list
     * follows layout order. Views failing isShown are skipped, but their children are still
     * visited.
     */
    private static void collect(View view, int id, List<String> texts) {
        if ((id == View.NO_ID || view.getId() == id) && view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    static String toast() {
        // String.valueOf turns a missing toast, a null text, into "null", so the equals
        // comparisons in the tests never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static UserWithdrawalActivity openWithdrawal(Intent intent, String balance) {
        UserWithdrawalActivity page = Robolectric.buildActivity(UserWithdrawalActivity.class, intent).setup().get();
        // setup returns before the balance request answers, so this waits until the expected
        // balance text is on screen.
        waitUntil(() -> texts(page, R.id.tv_money).contains(balance));
        return page;
    }

    private void enterPayPwd(String pwd) {
        // The pay password field sits in a PopupWindow outside the activity's view tree, so it is
        // reached through the application shadow's latest popup. No button is pressed after the
        // text is set; callers then wait on the page's reaction.
        EditText input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wallet_et_pay_pwd);
        input.setText(pwd);
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheRecords() {
        UserIncomeActivity income = Robolectric.buildActivity(UserIncomeActivity.class).setup().get();
        waitUntil(() -> texts(income, R.id.tv_money).contains("500.00"));
        assertTrue(texts(income, R.id.tv_tittle).contains("数据购买收入"));

        income.findViewById(R.id.ll_right).performClick();
        // The income page starts withdrawal for a result. The same intent is used both to build
        // the withdrawal screen and to deliver the result back.
        Intent intent = shadowOf(income).getNextStartedActivityForResult().intent;
        UserWithdrawalActivity page = openWithdrawal(intent, "500.00");
        assertTrue(texts(page, R.id.tv_account).contains(page.getString(R.string.withdrawal_alipay)));
        ((EditText) page.findViewById(R.id.et_money)).setText("100");
        page.findViewById(R.id.tv_apply).performClick();
        enterPayPwd("123456");
        waitUntil(page::isFinishing);
        assertEquals("提现申请已提交", toast());

        // Delivering RESULT_OK for the original request makes the income page reload: 500.00 minus
        // the 100 withdrawn gives 400.00. The first title row then reads as the withdrawal entry.
        shadowOf(income).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil(() -> texts(income, R.id.tv_money).contains("400.00"));
        assertEquals("提现", texts(income, R.id.tv_tittle).get(0));

        UserWithdrawalActivity again = openWithdrawal(intent, "400.00");
        again.getTopViewManager().moreTextView().performClick();
        UserWithdrawalRecordActivity records = Robolectric.buildActivity(UserWithdrawalRecordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        // Two records are expected. The first is the 100.00 just requested, still in the
        // processing state.
        waitUntil(() -> texts(records, R.id.tv_money).size() == 2);
        assertEquals("100.00", texts(records, R.id.tv_money).get(0));
        assertEquals(records.getString(R.string.processing), texts(records, R.id.tv_statue).get(0));
    }

    @Test
    public void wrongPayPasswordAndTooLargeSumAreRefused() {
        UserWithdrawalActivity page = Robolectric.buildActivity(UserWithdrawalActivity.class).setup().get();
        // The money view can be shown with empty text before the response arrives, so this waits
        // for a non-empty value.
        waitUntil(() -> !texts(page, R.id.tv_money).isEmpty() && !texts(page, R.id.tv_money).get(0).isEmpty());
        String balance = texts(page, R.id.tv_money).get(0);
        EditText money = page.findViewById(R.id.et_money);
        page.findViewById(R.id.tv_apply).performClick();
        // Applying with no amount entered only raises the input prompt toast.
        assertEquals(page.getString(R.string.user_withdraw_input_pls), toast());

        money.setText("99999");
        // An amount above the balance is replaced in the field by the balance itself, so 99999
        // reads back as the balance captured above.
        assertEquals(balance, money.getText().toString());

        money.setText("10");
        page.findViewById(R.id.tv_apply).performClick();
        enterPayPwd("654321");
        // A wrong pay password is reported by toast, and the page stays open.
        waitUntil(() -> "支付密码错误".equals(toast()));
        assertFalse(page.isFinishing());
    }
}
