/*
 * Collects a phone number and an SMS code to start a password reset, then passes both to
 * ReSetPwdActivity. onCreate clears the inherited top view, initView puts the bound layout into
 * the container, and bindListeners sends close, get-code and next taps to onClick. initView has to
 * run before bindListeners because every listener is set on the binding it creates. The get-code
 * tap calls sendVerifyCode, which validates the phone and asks the server for a code. The next tap
 * validates both fields and moves on without any server call from this screen.
 */
package com.example.zhongyu.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.ForgetPwdBinding;
import com.example.zhongyu.helper.CountDownHelper;
import com.example.zhongyu.helper.PhoneValidator;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

public class ForgetPwdActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Set by initView and read by every handler; it is null until onCreate reaches initView.
     */
    ForgetPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTopView().removeAllViews();
        initView();
        bindListeners(); }


    /**
     * Validates the phone in the same order as the next step: empty first, then PhoneValidator, so
     * an empty field gets the input prompt rather than the format message. The request is sent
     * with type "3". The progress dialog is closed before the server message is shown. Only code
     * 100 starts the 2 * 60 = 120 countdown on the get-code view; any other code leaves the view
     * free for another try.
     */
    private void sendVerifyCode() {
        String phone = binding.phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_account);
            return;
        }
        if (!PhoneValidator.isValid(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_current_account);
            return;
        }

        // Shown as non-cancelable (false) before the request; the success callback dismisses it.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("verifyCodeByPhone", UserApi.verifyCodeByTel(phone, "3", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                CountDownHelper.getInstance().startCountdown(binding.getSmsTextView, 2 * 60, getPageContext());
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }


    private void bindListeners() {
        binding.closeImageView.setOnClickListener(this);
        binding.getSmsTextView.setOnClickListener(this);
        binding.nextTextView.setOnClickListener(this);
        }

    private void initView() {
        getContainerView().removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.activity_forget_pwd, null);

        binding = ForgetPwdBinding.inflate(layoutInflater);
        getContainerView().addView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_to_get_sms:
                sendVerifyCode();

                break;
            case R.id.tv_next:
                // The phone is read from the field again instead of from a stored value, since the
                // user may edit it after requesting a code.
                String phone = binding.phoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_account);
                    return;
                }
                if (!PhoneValidator.isValid(phone)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_current_account);
                    return;
                }

                // Only whether the code is empty is checked here; its content is left to the reset
                // request.
                if (TextUtils.isEmpty(binding.smsEditText.getText().toString().trim())) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_sms);
                    return;
                }
                // Phone and code travel unverified as extras; the reset request is what checks
                // them. This screen then finishes and forwards its request, so the result set in
                // ReSetPwdActivity reaches LoginActivity.
                startActivity(new Intent(getPageContext(),ReSetPwdActivity.class)
                        .putExtra("phone",binding.phoneEditText.getText().toString().trim())
                        .putExtra("sms",binding.smsEditText.getText().toString().trim())
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
                break;
        }
    }

}
