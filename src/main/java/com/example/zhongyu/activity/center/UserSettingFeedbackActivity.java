/*
 * Feedback form placed inside the titled base layout. Tapping confirm checks the content, shows a
 * non-cancelable progress dialog and posts the content together with the optional phone. The
 * server message is toasted for every reply, and only code 100 closes the screen, so any other
 * code leaves the form open for another try.
 */
package com.example.zhongyu.activity.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhongyu.api.UserApi;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

/**
 * 设置-意见反馈：填写反馈内容和联系电话（选填）后提交
 */
public class UserSettingFeedbackActivity extends BaseTitleActivity {
    private EditText contentEditText;
    private EditText phoneEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.usercentre_feedback);
        View view = View.inflate(getPageContext(), R.layout.activity_user_setting_feedback, null);
        contentEditText = getViewByID(view, R.id.et_content);
        phoneEditText = getViewByID(view, R.id.et_phone);
        TextView sureTextView = getViewByID(view, R.id.tv_sure);
        getContainerView().addView(view);
        sureTextView.setOnClickListener(v -> submitFeedback());
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // Trimmed first, so input made only of spaces counts as empty and stops before any request
        // is made.
        String content = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.usercentre_feedback_input_content);
            return;
        }
        // The phone is never validated; if it is left blank, an empty string is sent.
        String phone = phoneEditText.getText().toString().trim();
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // 反馈类型固定为"1"，不带图片
        addRequestCallToMap("addfeedbackinfo", UserApi.addFeedbackInfo(content, "1", phone, "", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }
}
