/*
 * Exercises the sign-in flows against the stub server: registering a new phone, signing out and in
 * again, local checks on the login form, resetting a forgotten password, and binding a phone to an
 * old name-based account. SMS codes are read from the stub server's store, as a user would read
 * them from the message. Each screen opened by a click is built from the intent the click queued.
 * Results meant for the login screen are handed to it with receiveResult, since the activities are
 * built separately. Each test starts from a reset server and, unlike the enterprise tests, with no
 * one logged in.
 */
package com.example.zhongyu.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.TestHelper;
import com.example.zhongyu.config.TokenKeys;
import com.example.zhongyu.helper.UserSession;
import com.google.gson.JsonObject;

import hhsoft.frame.utils.TokenStorage;
import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.Store;
import stubserver.routes.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
    }

    @Before
    public void reset() {
        // Resetting per test keeps accounts registered or passwords changed by one test from
        // leaking into the next.
        StubServer.get().reset();
    }

    @Test
    public void newPhoneRegistersWithTheSentCodeThenSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent toRegister = next(login, R.id.tv_instant_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(register, R.id.et_phone, "13900000009");
        register.findViewById(R.id.tv_to_get_sms).performClick();
        TestHelper.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is taken from the store only after the sent toast, so it is the one stored for
        // this request.
        type(register, R.id.et_sms, sentCode("13900000009", "1"));
        type(register, R.id.et_input_pwd, "abc123");
        type(register, R.id.et_input_pwd_again, "abc123");
        ((CheckBox) register.findViewById(R.id.cb_register)).setChecked(true);
        register.findViewById(R.id.tv_register).performClick();
        TestHelper.waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The register result carries the new phone, which the login screen copies into its phone
        // field.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals("13900000009", text(login, R.id.et_phone));
        // A null phone keeps the number the register result put in the field.
        signIn(login, null, "abc123");
        TestHelper.waitUntil(() -> UserSession.isLoggedIn(login));
        JsonObject user = StubServer.get().store().first("users", "login_name", "13900000009");
        // The session must hold the id and token of the stored user record, not just any logged-in
        // state.
        assertEquals(Store.text(user, "user_id"), UserSession.getUserId(login));
        assertEquals(Store.text(user, "access_token"), TokenStorage.get(login, TokenKeys.accessToken));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signsOutAndInAgainWhileAWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "13800000002", "123456");
        TestHelper.waitUntil(() -> UserSession.isLoggedIn(login));
        // Logging out is expected to clear the session at once, with no wait.
        UserSession.logout(login, null, null);
        assertFalse(UserSession.isLoggedIn(login));

        // A fresh login screen is built, as after a real sign-out.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(again, "13800000002", "654321");
        TestHelper.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn(again));
        // The phone typed in the refused attempt is still in the field, so only the password
        // changes.
        signIn(again, null, "123456");
        TestHelper.waitUntil(() -> UserSession.isLoggedIn(again));
        assertEquals("2", UserSession.getUserId(again));
    }

    @Test
    public void emptyOrMalformedPhoneAndEmptyPasswordAreNotSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "", "123456");
        assertEquals(login.getString(R.string.please_input_account), ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 is refused as malformed, with a toast different from the
        // empty-phone one.
        signIn(login, "2380000000", "123456");
        assertEquals(login.getString(R.string.please_input_current_account), ShadowToast.getTextOfLatestToast());
        // A password of only a space counts as empty.
        signIn(login, "13800000002", " ");
        assertEquals(login.getString(R.string.please_input_pwd), ShadowToast.getTextOfLatestToast());
        // 发出请求前会先弹出等待框
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent toForget = next(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, toForget).setup().get();
        type(forget, R.id.et_phone, "13800000002");
        forget.findViewById(R.id.tv_to_get_sms).performClick();
        TestHelper.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_sms, sentCode("13800000002", "3"));
        Intent toReset = next(forget, R.id.tv_next);
        // The forward-result flag makes the reset page's result go to the login screen that
        // started the forget page. That is why the reset page's result is delivered below under
        // toForget.
        assertTrue((toReset.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        ReSetPwdActivity reset = Robolectric.buildActivity(ReSetPwdActivity.class, toReset).setup().get();
        type(reset, R.id.et_new_pwd, "654321");
        type(reset, R.id.et_new_pwd_again, "654321");
        reset.findViewById(R.id.tv_save).performClick();
        TestHelper.waitUntil(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        shadowOf(login).receiveResult(toForget, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        // The reset result carries the phone back into the login form.
        assertEquals("13800000002", text(login, R.id.et_phone));

        // The old password must now be refused before the new one works.
        signIn(login, null, "123456");
        TestHelper.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        signIn(login, null, "654321");
        TestHelper.waitUntil(() -> UserSession.isLoggedIn(login));
    }

    @Test
    public void oldAccountSignsInByNameAndBindsAPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Old users sign in by user name, not by phone.
        OldUserLoginActivity old = Robolectric.buildActivity(OldUserLoginActivity.class, next(login, R.id.tv_old_user)).setup().get();
        type(old, R.id.et_user_name, "hgzx2015");
        type(old, R.id.et_pwd, "123456");
        old.findViewById(R.id.tv_next).performClick();
        // peek does not consume the intent, so the wait leaves it for getNextStartedActivity
        // below.
        TestHelper.waitUntil(() -> shadowOf(old).peekNextStartedActivity() != null);

        RegisterActivity bind = Robolectric.buildActivity(RegisterActivity.class, shadowOf(old).getNextStartedActivity()).setup().get();
        // The register screen is reused here in bind mode, which shows the bind hint instead of
        // the register hint.
        assertEquals(bind.getString(R.string.bind_phone), text(bind, R.id.tv_register_hint));
        type(bind, R.id.et_phone, "13900000003");
        bind.findViewById(R.id.tv_to_get_sms).performClick();
        TestHelper.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_sms, sentCode("13900000003", "5"));
        type(bind, R.id.et_input_pwd, "888888");
        type(bind, R.id.et_input_pwd_again, "888888");
        ((CheckBox) bind.findViewById(R.id.cb_register)).setChecked(true);
        bind.findViewById(R.id.tv_register).performClick();
        // Binding logs the old account (user 3) in directly, without going back to the login
        // screen.
        TestHelper.waitUntil(() -> UserSession.isLoggedIn(bind));
        assertEquals("3", UserSession.getUserId(bind));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        UserSession.logout(bind, null, null);
        LoginActivity byPhone = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After binding, the account can be signed into with the new phone and password.
        signIn(byPhone, "13900000003", "888888");
        TestHelper.waitUntil(() -> UserSession.isLoggedIn(byPhone));
    }

    /** 点击后打开的页面 */
    private static Intent next(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Consumes the started intent; it is null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** 用户从短信里读到的验证码 */
    private static String sentCode(String phone, String type) {
        // The type argument selects which code stored for the phone is read, so each flow passes
        // the value matching its own request.
        return Store.text(AccountRoutes.sent(StubServer.get().store(), phone, type), "verifyCode");
    }

    private static void signIn(LoginActivity login, String phone, String pwd) {
        // With a null phone the field keeps what was typed or returned earlier.
        if (phone != null) {
            type(login, R.id.et_phone, phone);
        }
        type(login, R.id.et_pwd, pwd);
        login.findViewById(R.id.tv_login).performClick();
    }

    /**
     * Works for EditText fields too, since EditText extends TextView.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
