/*
 * Works in two modes chosen by the oldUserID extra: "0" registers a new phone account, and any
 * other value binds a phone to the old account with that ID. The mode sets the title and button
 * labels in initView, the SMS type sent by the get-code tap, and what a successful register()
 * does. initView also turns the bracketed part of the agreement text into a link to
 * WebViewHelperActivity, and register() requires the agreement box to be checked. LoginActivity
 * starts it in new mode for a result; OldUserLoginActivity starts it in bind mode.
 */
package com.example.zhongyu.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.binding.RegisterBinding;
import com.example.zhongyu.helper.AdvertUtils;
import com.example.zhongyu.helper.CountDownHelper;
import com.example.zhongyu.helper.PhoneValidator;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.UserLoginInfo;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;
import com.example.zhongyu.helper.PhoneValidator;

import net.chem365.news.R;

public class RegisterActivity extends BaseTitleActivity implements View.OnClickListener {


    /**
     * Overwritten in onCreate by the extra. An absent extra leaves null, which every "0".equals
     * check treats as bind mode.
     */
    private String oldUserId = "0";
    /**
     * Reset by onClick before each sendSms call: "1" for a new registration, "5" for a bind.
     */
    private String smsType = "1";

    RegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldUserId = getIntent().getStringExtra("oldUserID");
        getTopViewManager().getTopView().removeAllViews();
        initView();
        bindListeners();
    }


    /**
     * Runs the same checks as ForgetPwdActivity.sendVerifyCode. smsType must already be set, which
     * onClick does just before calling. Code 100 starts the 2 * 60 = 120 countdown on tvToGetSms.
     */
    private void sendSms() {
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_account);
            return;
        }
        if (!PhoneValidator.isValid(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_current_account);
            return;
        }

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("getSms", UserApi.verifyCodeByTel(phone, smsType, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                CountDownHelper.getInstance().startCountdown(binding.tvToGetSms, 2 * 60, getPageContext());
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }


    private void bindListeners() {
        binding.ivClose.setOnClickListener(this);
        binding.tvToGetSms.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
    }

    private void initView() {
        getContainerView().removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.activity_register, null);
        binding = RegisterBinding.inflate(layoutInflater);
        getContainerView().addView(binding.getRoot());
        String dealContent = binding.tvXieyiTxt.getText().toString().trim();
        SpannableString dealText = new SpannableString(dealContent);
        dealText.setSpan(new LinkSpan() {
            //这里只需要实现onClick事件即可，其他的显示效果可以完全交给LinkSpan去实现
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getPageContext(), WebViewHelperActivity.class).putExtra("title",getResources().getString(R.string.xieyi_platform_register)).putExtra("explainId", "1"));

            }

        }, dealContent.indexOf("《"), dealContent.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same range as the link with main_base_color.
        dealText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.main_base_color)),
                dealContent.indexOf("《"), dealContent.indexOf("》") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvXieyiTxt.setText(dealText);
        binding.tvXieyiTxt.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod is what lets the ClickableSpan respond to taps; without it the
        // agreement text would not react.
        binding.tvXieyiTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // With oldUserID "0" the labels read register and instant_register; with a user ID they
        // read bind_phone and instant_bind.
        binding.tvRegisterHint.setText("0".equals(oldUserId)? getResources().getString(R.string.register) : getResources().getString(R.string.bind_phone));
        binding.tvRegister.setText("0".equals(oldUserId)? getResources().getString(R.string.instant_register) : getResources().getString(R.string.instant_bind));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_to_get_sms:
                // Hides the keyboard from etPhone before the request is sent.
                AdvertUtils.hideSoftInput(binding.etPhone);
                if ("0".equals(oldUserId)) {
                    smsType = "1";
                } else {
                    smsType = "5";
                }
                sendSms();
                break;

        }
    }

    /**
     * The checks run in order: phone empty, phone format, code empty, password empty, length over
     * 12, confirmation empty, mismatch, agreement unchecked. The first failure shows its message
     * and nothing is sent. oldUserId is sent as it is, so a new account sends "0".
     */
    private void register() {
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_account));
            return;
        }
        if (!PhoneValidator.isValid(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.tel_format_error);
            return;
        }

        String smsCode = binding.etSms.getText().toString().trim();

        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_sms);
            return;
        }

        String pwd = binding.etInputPwd.getText().toString().trim();
        String inputPwdAgain = binding.etInputPwdAgain.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_pwd);
            return;
        }

        // The same 12-character limit as ReSetPwdActivity, applied after trimming.
        if (pwd.length() > 12 ) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.pwd_length_over);
            return;
        }

        if (TextUtils.isEmpty(inputPwdAgain)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_sms_again);
            return;
        }
        if (!pwd.equals(inputPwdAgain)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.pwd_not_cons);
            return;
        }


        // The agreement checkbox is checked last, so a user with field errors sees those messages
        // first.
        if (!binding.cbRegister.isChecked()) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_agree_xieyi));
            return;
        }

        String clientId = UserSession.getClientId(getPageContext());
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("userRegister", UserApi.userRegister(pwd, phone, oldUserId, "1", clientId, smsCode, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {

                // A new registration returns the phone to LoginActivity for prefill; a binding
                // logs in directly with the returned user info and opens MainActivity in a
                // cleared task, as LoginActivity does.
                if ("0".equals(oldUserId)) {
                    setResult(RESULT_OK,new Intent(getPageContext(), LoginActivity.class)
                            .putExtra("phone",phone));
                }else {
                    UserLoginInfo userInfo = (UserLoginInfo) response.object;
                    UserSession.saveUserInfo(getPageContext(), userInfo);
                    startActivity(new Intent(getPageContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Draws link text in the paint's link colour, with no underline and no shadow layer.
     * Subclasses supply only onClick.
     */
    private abstract class LinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();

        }
    }
}
