/*
 * Shows a full-screen, focusable popup with one password field. Its text watcher calls the
 * subclass hook whenever the text length reaches 6 and passes along that popup, so the subclass
 * decides when to close it. The popup's cancel view is wired to this class's onClick, which
 * dismisses the popup stored by the latest showPayPwdWindow call.
 */
package com.example.zhongyu.base;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.chem365.news.R;

import sdk.core.ui.activity.BaseLoadActivity;

/**
 * 支付密码输入页面基类：showPayPwdWindow 弹出支付密码框，输满6位后交给 onPayPwdInput。
 */
public abstract class BasePayPwdActivity extends BaseLoadActivity implements View.OnClickListener {
    private static final int PAY_PWD_LENGTH = 6;
    private PopupWindow payPwdWindow;

    /**
     * 弹出支付密码框
     *
     * @param hint 框上方的提示，为空时显示默认提示
     */
    protected void showPayPwdWindow(String hint) {
        View view = View.inflate(getPageContext(), R.layout.wallet_window_pay_pwd, null);
        if (!TextUtils.isEmpty(hint)) {
            ((TextView) view.findViewById(R.id.wallet_tv_pay_pwd_hint)).setText(hint);
        }
        view.findViewById(R.id.wallet_tv_pay_pwd_cancel).setOnClickListener(this);
        EditText pwdEditText = view.findViewById(R.id.wallet_et_pay_pwd);
        // Focusable so the field can take keyboard input, with the keyboard shown and the window
        // resized around it; each call overwrites this field with a new popup.
        payPwdWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payPwdWindow.setBackgroundDrawable(new ColorDrawable(0));
        payPwdWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Captured locally so the watcher always hands back its own popup, even after a later call
        // replaces payPwdWindow.
        final PopupWindow window = payPwdWindow;
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matches exactly 6 characters, so deleting and retyping back to 6 runs the hook
                // again, while other lengths never trigger it.
                if (s.length() == PAY_PWD_LENGTH) {
                    onPayPwdInput(s.toString(), window);
                }
            }
        });
        payPwdWindow.showAtLocation(getAnchorView(), Gravity.BOTTOM, 0, 0);
        pwdEditText.requestFocus();
    }

    /**
     * 支付密码输入完成，由子类关闭弹框并提交
     */
    protected abstract void onPayPwdInput(String password, PopupWindow popupWindow);

    @Override
    public void onClick(View v) {
        // The null check covers a click that arrives before any popup has been shown; a subclass
        // that overrides onClick must call super for cancel to keep working.
        if (v.getId() == R.id.wallet_tv_pay_pwd_cancel && payPwdWindow != null) {
            payPwdWindow.dismiss();
        }
    }
}
