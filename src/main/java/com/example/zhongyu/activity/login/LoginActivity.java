/*
 * Signs a user in with phone and password, and starts the other login screens. A successful login
 * stores the returned user info through UserSession and opens MainActivity in a fresh task.
 * RegisterActivity (request 100) and ForgetPwdActivity (request 101, forwarded to
 * ReSetPwdActivity) report back through onActivityResult with the phone to prefill.
 * OldUserLoginActivity is started without a request code and reaches RegisterActivity on its own.
 */
package com.example.zhongyu.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.LoginBinding;
import com.example.zhongyu.helper.PhoneValidator;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.UserLoginInfo;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

public class LoginActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Created in initView during onCreate and used by the listeners and by onActivityResult, so it
     * exists before any result arrives.
     */
    LoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTopView().removeAllViews();
        initView();
        bindListeners();
    }

    private void bindListeners() {
        binding.closeImageView.setOnClickListener(this);
        binding.loginTextView.setOnClickListener(this);
        binding.forgetPwdTextView.setOnClickListener(this);
        binding.instantRegisterTextView.setOnClickListener(this);
        binding.oldUserTextView.setOnClickListener(this);
    }

    private void initView() {
        getContainerView().removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.activity_login, null);
        binding = LoginBinding.inflate(layoutInflater);
        getContainerView().addView(binding.getRoot());

    }

    /**
     * Both request codes read the same "phone" extra. data is non-null here because both senders
     * pass an Intent along with RESULT_OK. Any other result, such as the user closing a screen,
     * leaves the phone field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                String phone = data.getStringExtra("phone");
                binding.phoneEditText.setText(phone);
            } else if (requestCode == 101) {
                String phone = data.getStringExtra("phone");
                binding.phoneEditText.setText(phone);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_old_user:
                startActivity(new Intent(this, OldUserLoginActivity.class));
                break;
            case R.id.tv_forget_pwd:
                // ForgetPwdActivity forwards this request to ReSetPwdActivity, whose RESULT_OK
                // carries the phone.
                startActivityForResult(new Intent(this, ForgetPwdActivity.class), 101);
                break;
            case R.id.tv_instant_register:
                // Passing "0" as oldUserID puts RegisterActivity in new-registration mode, where
                // success returns the phone instead of logging in.
                startActivityForResult(new Intent(this, RegisterActivity.class).putExtra("oldUserID", "0"), 100);
                break;
        }
    }

    /**
     * The checks run in order: phone empty, phone format, then password empty. The first failure
     * shows its message and nothing is sent. The request carries the password, the phone, the
     * literals "1" and "1", and the client id from UserSession.
     */
    private void login() {
        String phone = binding.phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_account));
            return;
        }
        if (!PhoneValidator.isValid(phone)) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_current_account));
            return;
        }

        String pwd = binding.pwdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_pwd));
            return;
        }
        String clientId = UserSession.getClientId(getPageContext());
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("userLogin", UserApi.userLogin(pwd, phone, "1", "1", clientId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // Code 100 is the success code, as in the other screens. Any other code shows the
            // server message and leaves the form filled in for a retry.
            if (response.code == 100) {
                UserLoginInfo userInfo = (UserLoginInfo) response.object;
                UserSession.saveUserInfo(getPageContext(), userInfo);
                Intent intent = new Intent(getPageContext(), MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the login screens from the back stack,
                // so Back in MainActivity does not return here. finish() then ends this instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }else {
                ToastUtils.getInstance().showToast(getPageContext(),response.msg);
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

}
