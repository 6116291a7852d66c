/*
 * A form for adding a bank-card account. The user requests an SMS code, then enters the code, card
 * number, holder name, bank name and opening branch, and can set the static checkbox. submit
 * checks all five fields, then sends them as account type "3" with an empty image URL. A save that
 * returns code 100 closes the host activity with RESULT_OK. No fragment arguments are read.
 */
package com.example.zhongyu.followorder;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.helper.CountDownHelper;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.kit.ui.fragment.BaseFragment;
import hhsoft.frame.utils.TokenStorage;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

public class BankAccountFragment extends BaseFragment implements View.OnClickListener {

    private String isStatic;

    private EditText codeInput, accountInput, accountNameInput, bankNameInput, openBankInput;
    private TextView addButton, getCodeButton;
    private CheckBox staticCheckBox;

    @Override
    protected void initPage() {
        // Empties the top bar before the form view goes into the container.
        getTopViewManager().getTopView().removeAllViews();
        View contentView = createView();
        getContainerView().addView(contentView);
        // Must follow createView, because the listener targets are assigned there.
        bindListeners();
    }

    /**
     * Sends the stored "login_name" with code type "21", and on response code 100 starts a
     * 120-second countdown on the code button.
     */
    private void requestSmsCode() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("getSms",
                UserApi.verifyCodeByTel(TokenStorage.get(getPageContext(), "login_name"), "21", (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (100 == response.code) {
                        CountDownHelper.getInstance().startCountdown(getCodeButton, 120, getPageContext());
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void bindListeners() {
        staticCheckBox.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private View createView() {
        View contentView = View.inflate(getPageContext(), R.layout.fragment_user_account_info, null);
        codeInput = contentView.findViewById(R.id.ed_info_account_code);
        getCodeButton = contentView.findViewById(R.id.tv_info_account_gaincode);
        accountInput = contentView.findViewById(R.id.ed_info_account_account);
        accountNameInput = contentView.findViewById(R.id.ed_info_account_name);
        bankNameInput = contentView.findViewById(R.id.ed_info_account_bankname);
        openBankInput = contentView.findViewById(R.id.ed_info_account_openname);
        staticCheckBox = contentView.findViewById(R.id.cb_info_account_static);
        addButton = contentView.findViewById(R.id.tv_info_account_add);

        // Builds the name hint from two string resources and colors only the second. For example,
        // if input_name has 6 characters, start is 6 and end is 6 plus the length of
        // name_same_card.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getPageContext().getString(R.string.input_name));
        int start = builder.length();
        builder.append(getPageContext().getString(R.string.name_same_card));
        int end = builder.length();
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at end takes the color, but text inserted
        // at start does not.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4F8CDA")),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        accountNameInput.setHint(builder);
        return contentView;
    }

    /**
     * The five trimmed fields are checked in order, and the first empty one shows its own toast
     * and stops the submit.
     */
    private void submit() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_code);
            return;
        }
        String account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_bankcard);
            return;
        }
        String accountName = accountNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_name);
            return;
        }
        String bankName = bankNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_bank_name);
            return;
        }
        String openName = openBankInput.getText().toString().trim();
        if (TextUtils.isEmpty(openName)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_open_bank);
            return;
        }
        // The static flag goes out as "1" when checked and "0" otherwise.
        if (staticCheckBox.isChecked()) {
            isStatic = "1";
        } else {
            isStatic = "0";
        }
        // The dialog opened here is dismissed in the success callback.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting);
        // Arguments in order: account, type "3", holder name, static flag, bank name, opening
        // bank, SMS code, and an empty image URL.
        addRequestCallToMap("useraccountadd", UserApi.addUserAccount(account, "3", accountName, isStatic, bankName, openName, code, "", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info_account_gaincode:
                requestSmsCode();
                break;
            case R.id.tv_info_account_add:
                submit();
                break;
            default:
                break;
        }
    }

}
