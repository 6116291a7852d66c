/*
 * Lets the user change the phone number used as login name. The number is checked first, and a
 * verification code is requested for it; then the number, code and password fields are checked
 * before the change is sent. Both actions reach the code through onClick from the two text
 * buttons, and each shows a blocking progress dialog until the reply arrives. The server's msg is
 * toasted on every reply, and only reply code 100 counts as success. A successful change stores
 * the new number locally and closes the screen with RESULT_OK.
 */
package com.example.zhongyu.activity.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.helper.CountDownHelper;
import com.example.zhongyu.helper.PhoneValidator;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;
import hhsoft.frame.utils.TokenStorage;

import net.chem365.news.R;

/**
 * 修改手机号
 */
public class UserUpdatePhoneActivity extends BaseTitleActivity implements View.OnClickListener {

    // 手机号码
    private EditText phoneEdit;
    // 验证码
    private EditText codeEdit;
    // 发送验证码
    private TextView codeText;
    // 密码
    private EditText pwdEdit;
    // 确定
    private TextView sureText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_info_phone);
        // 添加内容
        getContainerView().addView(inflateContent());
        // Listeners are bound after inflateContent, because codeText and sureText are only
        // assigned there; binding earlier would hit null fields.
        bindListeners();
    }

    private void bindListeners() {
        codeText.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }

    private View inflateContent() {
        // The layout is inflated with a null parent and attached by onCreate to the base container
        // view.
        View view = View.inflate(getPageContext(), R.layout.activity_user_update_phone, null);
        phoneEdit = getViewByID(view, R.id.et_phone);
        codeEdit = getViewByID(view, R.id.et_code);
        codeText = getViewByID(view, R.id.tv_code);
        pwdEdit = getViewByID(view, R.id.et_pwd);
        sureText = getViewByID(view, R.id.tv_sure);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the send-code and confirm views are registered with this listener, so any other id
        // falls to default.
        switch (v.getId()) {
            // 发送验证码
            case R.id.tv_code:
                sendVerifyCode();
                break;
            // 确定
            case R.id.tv_sure:
                submitPhoneUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * 验证码
     */
    private void sendVerifyCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_account);
            return;
        }
        // A number must pass PhoneValidator.isValid and also be at least 11 characters long.
        // Otherwise no code request is sent.
        if (!PhoneValidator.isValid(phone) || phone.length() < 11) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_current_account);
            return;
        }
        // The dialog is non-cancelable (false), so the user cannot tap again until the reply
        // callback dismisses it.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // The request carries the phone and the fixed value "4", and is registered under
        // "verifyCodeByPhone" through the base class.
        addRequestCallToMap("verifyCodeByPhone", UserApi.verifyCodeByTel(phone, "4", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                // Starts a countdown of 120 on the send button only when the server accepts (code
                // 100); on other codes the button stays tappable.
                CountDownHelper.getInstance().startCountdown(codeText, 120, getPageContext());
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * 提交修改
     */
    private void submitPhoneUpdate() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_account);
            return;
        }
        // Same phone rules as sendVerifyCode, checked again because the number may be edited after
        // the code was requested.
        if (!PhoneValidator.isValid(phone) || phone.length() < 11) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_current_account);
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.user_info_input_code);
            return;
        }
        String pwd = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.user_info_input_pwd);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("editloginname", UserApi.editLoginName(phone, code, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                // The number is saved as "login_name" only on success, so a failed change leaves
                // the stored value untouched; RESULT_OK then tells the starting screen the change
                // went through.
                TokenStorage.put(getPageContext(), "login_name", phone);
                setResult(RESULT_OK);
                finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }
}
