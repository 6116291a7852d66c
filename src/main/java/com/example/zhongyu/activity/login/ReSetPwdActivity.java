/*
 * Completes a password reset. It receives the phone and SMS code from ForgetPwdActivity as extras,
 * collects the new password twice, and sends all three in one forgetLoginPwd request. On success
 * it sets RESULT_OK with the phone. Because ForgetPwdActivity forwarded its request, LoginActivity
 * receives this result under request 101 and prefills the phone.
 */
package com.example.zhongyu.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.ResetPwdBinding;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

public class ReSetPwdActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * phone and smsCode come straight from the extras in onCreate; each is null if the screen is
     * started without them.
     */
    private String phone;
    private String smsCode;
    ResetPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("sms");
        getTopViewManager().getTopView().removeAllViews();
        initView();
        bindListeners();
    }


    private void bindListeners() {
        binding.ivClose.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    private void initView() {
        getContainerView().removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.activity_reset_pwd, null);
        binding = ResetPwdBinding.inflate(layoutInflater);
        getContainerView().addView(binding.getRoot());

    }
    private void resetPassword() {
        // Passwords are trimmed, as login trims them.
        String newPwd = binding.etNewPwd.getText().toString().trim();
        String newPwdAgain = binding.etNewPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_pwd);
            return;
        }

        // Allows up to 12 characters after trimming: 12 passes and 13 is rejected. There is no
        // lower bound beyond being non-empty.
        if (newPwd.length() > 12 ) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.pwd_length_over);
            return;
        }

        if (TextUtils.isEmpty(newPwdAgain)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_sms_again);
            return;
        }
        // Both values were trimmed, so "abc" and "abc " count as equal.
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.pwd_not_cons);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("forgetPwd", UserApi.forgetLoginPwd(newPwd,phone, smsCode, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                // The Intent's target class plays no part in delivery;
                // LoginActivity.onActivityResult reads only its phone extra. A code other than 100
                // keeps this screen open with the server message shown.
                setResult(RESULT_OK,new Intent(getPageContext(), LoginActivity.class)
                        .putExtra("phone",phone));
               finish();
            }

        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_save:
                resetPassword();
                break;
        }
    }
}
