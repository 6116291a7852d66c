/*
 * Signs in with the username and password of an older account. On success it opens
 * RegisterActivity with that account's user ID, so a phone number can be bound to it. On start it
 * also fetches explain setting "5"; its explainContent fills the contact label and kefuPhone, and
 * the contact tap dials that number. Unlike LoginActivity, a successful login here saves nothing
 * to UserSession and leaves this screen open beneath RegisterActivity.
 */
package com.example.zhongyu.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.LoginOldUserBinding;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.UserLoginInfo;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

import org.json.JSONObject;

public class OldUserLoginActivity extends BaseTitleActivity implements View.OnClickListener {

    LoginOldUserBinding binding;
    /**
     * Filled only by a successful explain request. While it is empty, the contact tap dials the
     * fixed number written in onClick instead.
     */
    private String kefuPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTopView().removeAllViews();
        initView();
        bindListeners();
        loadExplainContent();

    }

    /**
     * Both failure paths, a code other than 100 or a request error, write the label with the same
     * fixed number that onClick dials, so the label and the dial target agree. On code 100 with
     * empty content, kefuPhone becomes empty and the label keeps its layout text.
     */
    private void loadExplainContent() {
        addRequestCallToMap("explainSettingContent", ZhongYuApi.getExplainSettingContent("5", (call, response) -> {
            if (response.code == 100) {
                JSONObject obj = new JSONObject(response.result);
                String kefuPhoneNum = obj.optString("explainContent");//获取客服的电话
                kefuPhone = kefuPhoneNum;
                if (kefuPhoneNum != null && !TextUtils.isEmpty(kefuPhoneNum)) {
                    binding.contactKefuTextView.setText(String.format(getResources().getString(R.string.forget_pwd_please_contact_kefu),kefuPhone));
                }

            } else {
                binding.contactKefuTextView.setText(String.format(getResources().getString(R.string.forget_pwd_please_contact_kefu),"13000000000"));
            }
        }, (call, error) -> binding.contactKefuTextView.setText(String.format(getResources().getString(R.string.forget_pwd_please_contact_kefu),"13000000000"))));

    }

    private void bindListeners() {
        binding.closeImageView.setOnClickListener(this);
        binding.nextTextView.setOnClickListener(this);
        binding.newUserTextView.setOnClickListener(this);
        binding.contactKefuTextView.setOnClickListener(this);

    }

    private void initView() {
        getContainerView().removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.activity_login_old_user, null);
        binding = LoginOldUserBinding.inflate(layoutInflater);
        getContainerView().addView(binding.getRoot());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                login();
                break;
            case R.id.tv_contact_kefu:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(TextUtils.isEmpty(kefuPhone)? Uri.parse("tel:13000000000") : Uri.parse("tel:" + kefuPhone));

                startActivity(intent);
                break;
            case R.id.iv_close:
            // Close and the new-user link both just finish, which returns to whichever screen
            // started this one (LoginActivity in the shown flow).
            case R.id.tv_new_user:
                finish();
                break;
        }
    }

    /**
     * Sends login type "2", where LoginActivity sends "1". The username goes where LoginActivity
     * sends the phone, and no format check is made on it, only a check that it is not empty.
     */
    private void login() {
        String userName = binding.userNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_username));
            return;
        }

        String pwd = binding.pwdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_pwd));
            return;
        }
        String clientId = UserSession.getClientId(getPageContext());
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("userLogin", UserApi.userLogin(pwd, userName, "2", "1", clientId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                UserLoginInfo userInfo = (UserLoginInfo) response.object;
                // RegisterActivity reads "oldUserID"; any value other than "0" switches it to bind
                // mode with SMS type "5".
                Intent intent = new Intent(getPageContext(), RegisterActivity.class);
                Log.i("LoginLog", "oldUserLogin: " + UserSession.getUserId(getPageContext()));
                intent.putExtra("oldUserID", userInfo.getUserID());
                startActivity(intent);
            }else {
                ToastUtils.getInstance().showToast(getPageContext(),response.msg);
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }
}
