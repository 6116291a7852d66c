/*
 * Changes the login password. The old, new and confirm fields are read from the view binding, each
 * must be non-empty after trimming, and the new two must match before the change is sent. A
 * success reply (code 100) ends the session and restarts the app at MainActivity in a fresh task.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.UpdatePwdBinding;
import com.example.zhongyu.helper.UserSession;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

/**
 * 修改登陆密码
 */
public class UserUpdatePwdActivity extends BaseTitleActivity{

    private UpdatePwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_set_update_pwd);
        binding = UpdatePwdBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // The single click handler is bound only after the binding exists, since it reads the
        // binding's views.
        bindListeners();
    }

    private void bindListeners() {
        binding.tvSure.setOnClickListener(v -> submitPwdUpdate());
    }

    /**
     * 修改密码
     */
    private void submitPwdUpdate() {
        String oldPwd = binding.etOldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.update_pwd_input_old);
            return;
        }
        String newPwd = binding.etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.update_pwd_input_new);
            return;
        }
        String surePwd = binding.etSurePwd.getText().toString().trim();
        if (TextUtils.isEmpty(surePwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.update_pwd_input_sure);
            return;
        }
        // Compared after trim, so "abc " and "abc" count as equal.
        if (!newPwd.equals(surePwd)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.pwd_not_cons);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("editloginpwd", UserApi.editLoginPwd(oldPwd, newPwd, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                // The session is cleared before MainActivity starts, so the new screen sees the
                // logged-out state.
                UserSession.logout(getPageContext(), null, null);
                Intent intent = new Intent(getPageContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so back
                // cannot return to screens opened under the old password.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }
}
