/*
 * Pay password screen whose title comes from the mark extra: only "0" selects the set title, while
 * any other value or a missing extra selects the update title. The code button asks for a
 * verification code for the stored login name and, on code 100, starts a 120-second countdown on
 * that button. The confirm button checks code, login password, new pay password and its repeat in
 * that order, stopping at the first problem. It then submits and returns RESULT_OK on code 100.
 */
package com.example.zhongyu.activity.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.UpdatePayPwdBinding;
import com.example.zhongyu.helper.CountDownHelper;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import hhsoft.frame.utils.TokenStorage;
import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

/**
 * 设置/修改支付密码：验证码发到当前登录手机号，另需登录密码；mark "0" 为首次设置
 */
public class UserUpdatePayPwdActivity extends BaseTitleActivity implements View.OnClickListener {

    private UpdatePayPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mark = getIntent().getStringExtra("mark");
        getTopViewManager().titleTextView().setText("0".equals(mark) ? R.string.account_set_pay_pwd : R.string.account_update_pay_pwd);
        binding = UpdatePayPwdBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        binding.tvCode.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                sendVerifyCode();
                break;
            case R.id.tv_sure:
                submitPayPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 验证码发到登录手机号
     */
    private void sendVerifyCode() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // The number is read from TokenStorage under "login_name" instead of from an input field,
        // and "2" is sent as a fixed second argument.
        addRequestCallToMap("verifyCodeByPhone", UserApi.verifyCodeByTel(TokenStorage.get(getPageContext(), "login_name"), "2", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                CountDownHelper.getInstance().startCountdown(binding.tvCode, 120, getPageContext());
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * 提交：支付密码原样发送，登录密码由 UserApi 转换
     */
    private void submitPayPwd() {
        // Each field is trimmed and checked in screen order, and a blank one stops submission with
        // its own toast.
        String code = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.user_info_input_code);
            return;
        }
        String loginPwd = binding.etLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(loginPwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.user_info_input_pwd);
            return;
        }
        String payPwd = binding.etPayPwd.getText().toString().trim();
        if (TextUtils.isEmpty(payPwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.account_input_pay_pwd);
            return;
        }
        String surePwd = binding.etSurePwd.getText().toString().trim();
        if (TextUtils.isEmpty(surePwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.account_input_pay_pwd_again);
            return;
        }
        // Compared after trimming, so two entries that differ only by surrounding spaces count as
        // equal.
        if (!payPwd.equals(surePwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.pwd_not_cons);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // Arguments go in the order pay password, login password, code, which is not the order in
        // which the fields were checked.
        addRequestCallToMap("edituserpaypwd", UserApi.editUserPayPwd(payPwd, loginPwd, code, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                // RESULT_OK tells the launching screen that the pay password changed.
                setResult(RESULT_OK);
                finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }
}
