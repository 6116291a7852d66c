/*
 * A Robolectric test of the payout account list and its add screen. After signing in, it checks
 * the add form's field checks on the device and the server's refusal of a wrong SMS code. It then
 * adds one account on each of the three tabs, using the code the stub server recorded, and finally
 * swipes a row open and deletes it. add makes the whole round trip: it takes the intent the list
 * starts for a result, builds the add screen, and fills the chosen tab's fragment. It then waits
 * for that screen to finish and hands RESULT_OK back so the list can refresh.
 */
package com.example.zhongyu.activity.center;

import static com.example.zhongyu.TestHelper.waitUntil;
import static com.example.zhongyu.activity.center.UserIncomeActivityTest.texts;
import static com.example.zhongyu.activity.center.UserIncomeActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.example.zhongyu.TestHelper;
import com.zenvirix.view.swipe.SwipeMenuListView;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.routes.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class UserAccountActivityTest {
    @BeforeClass
    public static void startServer() {
        // get() makes the server exist, and reset restores its stored starting records.
        StubServer.get();
        StubServer.get().reset();
    }

    private static void fill(View page, int[] ids, String... values) {
        // ids and values are paired by index, so values needs at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) page.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Adds an account on one tab of the add screen the list opens; returns the add screen. */
    private static UserAddAccountActivity add(UserAccountActivity list, int tab, String... values) {
        list.getTopViewManager().moreTextView().performClick();
        // The intent is consumed here and kept, so the result can later be returned to the list
        // for this same request.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        UserAddAccountActivity add = Robolectric.buildActivity(UserAddAccountActivity.class, intent).setup().get();
        RadioGroup tabs = add.findViewById(R.id.rg_account);
        // Checking a radio button switches tabs. The fragment manager's fragments are read by the
        // same index, which assumes they are listed in tab order.
        tabs.check(tabs.getChildAt(tab).getId());
        View page = add.getSupportFragmentManager().getFragments().get(tab).getView();
        if (tab == 0) {
            // For tab 0 the values go in this order: code, account number, name, bank, branch.
            fill(page, new int[]{R.id.ed_info_account_code, R.id.ed_info_account_account, R.id.ed_info_account_name,
                    R.id.ed_info_account_bankname, R.id.ed_info_account_openname}, values);
        } else {
            // Tabs 1 and 2 take code, account and name, and they also need a picture. A first add
            // without one is refused with the select_code toast. The picker's result is then faked
            // with a file URI to an image under the server's data folder.
            fill(page, new int[]{R.id.ed_into_code, R.id.ed_info_useraccount, R.id.ed_into_username}, values);
            page.findViewById(R.id.tv_info_account_add).performClick();
            assertEquals(add.getString(R.string.select_code), toast());
            page.findViewById(R.id.iv_info_user_get_code).performClick();
            // A relative path like this resolves against the directory the tests run from.
            File qr = new File("stubs/server/data/files/creator_picture.png").getAbsoluteFile();
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr)));
        }
        page.findViewById(R.id.tv_info_account_add).performClick();
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        // Null data is passed because the list only needs the OK code.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        return add;
    }

    @Test
    public void payoutAccountsAreAddedWithTheSmsCodeListedAndDeleted() {
        TestHelper.login("13800000002", "123456");
        UserAccountActivity list = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        // One account is already stored for this user before anything is added.
        waitUntil(() -> texts(list, R.id.tv_info_user_account).size() == 1);

        // an empty field shows its message; a wrong code is refused by the stand-in
        list.getTopViewManager().moreTextView().performClick();
        UserAddAccountActivity form = Robolectric.buildActivity(UserAddAccountActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        View bank = form.getSupportFragmentManager().getFragments().get(0).getView();
        bank.findViewById(R.id.tv_info_account_add).performClick();
        assertEquals(form.getString(R.string.please_code), toast());
        // Asking for a code makes the server store the SMS it sent, which is read back below.
        bank.findViewById(R.id.tv_info_account_gaincode).performClick();
        waitUntil(() -> "验证码已发送".equals(toast()));
        // the SMS the stand-in sent to the signed-in phone for a payout account (type 21)
        String code = Store.text(AccountRoutes.sent(StubServer.get().store(), "13800000002", "21"), "verifyCode");
        // 111111 is a wrong code on purpose. The toasts show the field checks run in order: the
        // code first, then the bank name.
        fill(bank, new int[]{R.id.ed_info_account_code, R.id.ed_info_account_account, R.id.ed_info_account_name}, "111111", "6222020200112233445", "赵石化");
        bank.findViewById(R.id.tv_info_account_add).performClick();
        assertEquals(form.getString(R.string.please_bank_name), toast());
        fill(bank, new int[]{R.id.ed_info_account_bankname, R.id.ed_info_account_openname}, "中国工商银行", "上海张江支行");
        bank.findViewById(R.id.tv_info_account_add).performClick();
        // With every field filled, the request goes out and the server refuses the code.
        waitUntil(() -> "验证码错误".equals(toast()));

        add(list, 0, code, "6222020200112233445", "赵石化", "中国工商银行", "上海张江支行");
        add(list, 1, code, "wanghg@163.com", "赵石化");
        add(list, 2, code, "wxid_wanghg", "赵石化");
        // Three adds plus the stored account give four rows, listed in the order they were added.
        waitUntil(() -> texts(list, R.id.tv_info_user_account).size() == 4);
        assertEquals(Arrays.asList("账号：13800000002", "账号：6222020200112233445", "账号：wanghg@163.com", "账号：wxid_wanghg"),
                texts(list, R.id.tv_info_user_account));

        // swipe the bank row open, delete, confirm
        SwipeMenuListView listView = list.getPageListView();
        ViewGroup row = null;
        // This scans the list's child views until it finds the bank row. There is no upper bound,
        // so the row must be among the laid-out children.
        for (int i = 0; row == null; i++) {
            View account = listView.getChildAt(i).findViewById(R.id.tv_info_user_account);
            row = account != null && "账号：6222020200112233445".contentEquals(((android.widget.TextView) account).getText()) ? (ViewGroup) listView.getChildAt(i) : null;
        }
        // The touch stays on the row's vertical middle while x drags left from 300 to 60, which
        // opens the row's swipe menu.
        float y = row.getTop() + row.getHeight() / 2f;
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 60}}) {
            listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) move[0], move[1], y, 0));
        }
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Confirming sends the delete, and the list comes back with three rows and no bank
        // account.
        ShadowDialog.getLatestDialog().findViewById(R.id.hhsoft_tv_confirm_sure).performClick();
        waitUntil(() -> texts(list, R.id.tv_info_user_account).size() == 3);
        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("账号：13800000002", "账号：wanghg@163.com", "账号：wxid_wanghg"), texts(list, R.id.tv_info_user_account));
    }
}
