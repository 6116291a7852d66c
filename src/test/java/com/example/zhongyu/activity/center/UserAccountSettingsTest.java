/*
 * Robolectric tests that drive the account pages opened from settings: password change, phone
 * change, pay password and account cancellation, all against the StubServer. Before each test the
 * server data is reset and user 13800000001 signs in with 123456. Each test fills the form, taps
 * submit and waits for the page to finish, then checks the toast and the session. It then confirms
 * the change on the server, either by a direct login call through signIn or by reading the store.
 * Verification codes are not read from the screen; sentCode reads them from the server's store
 * after the code-sent toast appears.
 */
package com.example.zhongyu.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.helper.UserSession;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import stubserver.Store;
import stubserver.routes.AccountRoutes;

/** 设置页打开的账号页面：修改密码、手机号、支付密码，注销账号 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountSettingsTest {

    @BeforeClass
    public static void startServer() {
        // Obtains the shared server once before any page of this class is built.
        StubServer.get();
    }

    @Before
    public void reset() {
        // The tests change this same user's password, phone and account state, so without the
        // reset the login with 123456 on the next line could fail after an earlier test.
        StubServer.get().reset();
        TestHelper.login("13800000001", "123456");
    }

    @Test
    public void changedPasswordSignsOutAndThenSignsIn() {
        UserUpdatePwdActivity page = Robolectric.buildActivity(UserUpdatePwdActivity.class).setup().get();
        type(page, R.id.et_old_pwd, "123456");
        type(page, R.id.et_new_pwd, "abc123");
        type(page, R.id.et_sure_pwd, "abc123");
        page.findViewById(R.id.tv_sure).performClick();
        // The request is asynchronous; the toast and session checks hold only after the page has
        // finished.
        TestHelper.waitUntil(page::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn(page));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The old password must now be rejected; signIn asks the server without storing a session.
        assertEquals("账号或密码错误", signIn("13800000001", "123456").msg);
        TestHelper.login("13800000001", "abc123");
    }

    @Test
    public void phoneIsChangedWithTheCodeSentToTheNewOne() {
        UserUpdatePhoneActivity page = Robolectric.buildActivity(UserUpdatePhoneActivity.class).setup().get();
        type(page, R.id.et_phone, "13900000001");
        page.findViewById(R.id.tv_code).performClick();
        // Waiting for this toast ensures the code exists in the store before sentCode reads it.
        TestHelper.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is the one sent to the new number, with type "4", not to the signed-in one.
        type(page, R.id.et_code, sentCode("13900000001", "4"));
        type(page, R.id.et_pwd, "123456");
        page.findViewById(R.id.tv_sure).performClick();
        TestHelper.waitUntil(page::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The same password must now work with the new number.
        TestHelper.login("13900000001", "123456");
    }

    @Test
    public void payPasswordNeedsTheCodeAndTheLoginPassword() {
        UserUpdatePayPwdActivity page = Robolectric.buildActivity(UserUpdatePayPwdActivity.class).setup().get();
        page.findViewById(R.id.tv_code).performClick();
        TestHelper.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.et_code, sentCode("13800000001", "2"));
        // A wrong login password comes first, so the page must answer with an error toast and stay
        // open.
        type(page, R.id.et_login_pwd, "000000");
        type(page, R.id.et_pay_pwd, "666666");
        type(page, R.id.et_sure_pwd, "666666");
        page.findViewById(R.id.tv_sure).performClick();
        TestHelper.waitUntil(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Only the login password is retyped; the code and both pay password fields keep their
        // values for the second submit.
        type(page, R.id.et_login_pwd, "123456");
        page.findViewById(R.id.tv_sure).performClick();
        TestHelper.waitUntil(page::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Checked in the store row of user_id 1 rather than through the app, since no page shows
        // the pay password.
        assertEquals("666666", Store.text(StubServer.get().store().first("users", "user_id", "1"), "pay_pwd"));
    }

    @Test
    public void cancelledAccountCanNoLongerSignIn() {
        UserCancelAccountActivity page = Robolectric.buildActivity(UserCancelAccountActivity.class).setup().get();
        ListView list = page.findViewById(R.id.lv_aca_content);
        // The adapter is set only once the explanation list has loaded, and its count must equal
        // the rows of cancel_explain.
        TestHelper.waitUntil(() -> list.getAdapter() != null);
        assertEquals(StubServer.get().store().table("cancel_explain").size(), list.getAdapter().getCount());

        page.findViewById(R.id.tv_aca_apply_cancel).performClick();
        // The apply button opens a confirm dialog; cancellation is sent only when its sure button
        // is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.hhsoft_tv_confirm_sure).performClick();
        TestHelper.waitUntil(page::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn(page));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After cancellation the former credentials no longer sign in.
        assertEquals("账号或密码错误", signIn("13800000001", "123456").msg);
    }

    /** 登录接口的回答（不保存） */
    private static HHSoftBaseResponse signIn(String phone, String pwd) {
        // Only the success callback fills the reference, and waitUntil polls until it is non-null;
        // the error callback does nothing.
        AtomicReference<HHSoftBaseResponse> answer = new AtomicReference<>();
        UserApi.userLogin(pwd, phone, "1", "1", "", (call, response) -> answer.set(response), (call, error) -> { });
        TestHelper.waitUntil(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Reads the verifyCode field of the record that AccountRoutes.sent finds in the store for this
     * phone and code type.
     */
    private static String sentCode(String phone, String type) {
        return Store.text(AccountRoutes.sent(StubServer.get().store(), phone, type), "verifyCode");
    }

    /**
     * Sets the text directly, as if typed, without sending key events.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
