/*
 * Withdrawal screen. onPageLoad fetches the user's withdrawal info, and bindUserInfo shows the
 * payout account, fee rate, available balance and notes; a text watcher caps the typed amount at
 * that balance. The user may switch account or set a pay password in child screens started for
 * result (request codes 2 and 1), and their results update userAccountId and userInfo. Tapping
 * apply checks account, amount and pay-password status. When the entered pay password arrives in
 * onPayPwdInput, submitWithdrawal sends amount, password and account id. userAccountId is the
 * state shared by display, result handling and submission.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;

import com.example.zhongyu.base.BasePayPwdActivity;
import com.example.zhongyu.binding.UserWithdrawalBinding;
import com.example.zhongyu.model.UserInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;

import common.kit.utils.ConfirmDialog;
import com.example.zhongyu.helper.DecimalInputUtils;
import kit.ui.util.ErrorHandler;
import common.frame.utils.MoneyUtils;
import lib.base.utils.NumberUtils;

import net.chem365.news.R;

import com.example.zhongyu.api.UserApi;

/**
 * 用户提现
 */
public class UserWithdrawalActivity extends BasePayPwdActivity implements View.OnClickListener {

    /**
     * Holds the inflated layout; it is set in onCreate before any listener or callback reads it.
     */
    private UserWithdrawalBinding binding;

    // 用户信息
    private UserInfo userInfo;
    //用户的账户id
    private String userAccountId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.withdrawal);
        binding = UserWithdrawalBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // The record icon sits at the end of the top bar's more view, and tapping it opens the
        // record list.
        getTopViewManager().moreTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.center_withdrawal_record, 0);
        getTopViewManager().moreTextView().setOnClickListener(v -> {
            //进入提现记录
            startActivity(new Intent(getPageContext(), UserWithdrawalRecordActivity.class));
        });
        bindEvents();
        // Tapping the no-data state sets it back to loading, the same state onCreate enters at its
        // end.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    /**
     * 展示提现账户和金额信息
     */
    private void bindUserInfo() {
        // Copied out of userInfo because a later account choice replaces only this id, not the
        // model.
        userAccountId = userInfo.getUserAccountID();
        // Account types "1", "2" and "3" pick the withdrawal_alipay, withdrawal_wechat and
        // withdrawal_card label with its icon; any other value leaves tvAccount as laid out. Here
        // each also gets the ic_right_back end drawable.
        if ("1".equals(userInfo.getAccountType())) {
            binding.tvAccount.setText(getPageContext().getString(R.string.withdrawal_alipay));
            binding.tvAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.center_alipay_one, 0, R.drawable.ic_right_back, 0);
            binding.tvAccount.setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 10.0F));
        }
        else if ("2".equals(userInfo.getAccountType())) {
            binding.tvAccount.setText(getPageContext().getString(R.string.withdrawal_wechat));
            binding.tvAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.center_wechat_one, 0, R.drawable.ic_right_back, 0);
            binding.tvAccount.setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 10.0F));
        }
        else if ("3".equals(userInfo.getAccountType())) {
            binding.tvAccount.setText(getPageContext().getString(R.string.withdrawal_card));
            binding.tvAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.center_pay_yhk, 0, R.drawable.ic_right_back, 0);
            binding.tvAccount.setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 10.0F));
        }

        //可提现金额
        String maxMoney = NumberUtils.formatDecimal(NumberUtils.stringToDouble(userInfo.getUserFees(), 0.0), 2);
        binding.etMoney.setHint(getPageContext().getString(R.string.input_withdrawal_money));
        // Shown as the label plus the raw rate and "%"; for example, rate "2" appears as the label
        // followed by "2%".
        binding.tvService.setText(getPageContext().getString(R.string.withdrawal_service_charge) + userInfo.getServiceCharge() + "%");
        binding.tvMoney.setText(userInfo.getUserFees());
        binding.tvContent.setText(userInfo.getWithdrawalExplain());

        binding.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 不可大于可提现金额
                String money = binding.etMoney.getText().toString().trim();
                // Unparsable text becomes 0. Only when the input is greater than the limit is it
                // replaced with maxMoney.
                double inputValue = NumberUtils.stringToDouble(money, 0);
                double maxValue = NumberUtils.stringToDouble(maxMoney, 0);
                // Example: with limit "50.00", typing "60" gives 60.0 > 50.0, so the text becomes
                // "50.00". setText fires this watcher again, but 50.0 is not greater than 50.0, so
                // it stops there; an amount equal to the limit stays as typed.
                if (inputValue > maxValue) {
                    // 设置可提现金额
                    binding.etMoney.setText(maxMoney);
                }
            }
        });
    }

    @Override
    protected void onPageLoad() {
        // Reply 100 carries the UserInfo in response.object and fills the screen, 101 shows the
        // no-data state, and other codes and request errors show the failed state.
        addRequestCallToMap("getuserwithdrawals", UserApi.getUserWithdrawals((call, response) -> {
            int code = response.code;
            if (100 == code) {
                userInfo = (UserInfo) response.object;
                // Views are filled before the switch to SUCCESS, so the content is in place when
                // it appears.
                bindUserInfo();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    /**
     * 绑定事件处理
     */
    private void bindEvents() {
        binding.tvAccount.setOnClickListener(this);
        binding.tvPwd.setOnClickListener(this);
        binding.tvApply.setOnClickListener(this);
        // 限制小数点后边两位
        DecimalInputUtils.setDecimalDigits(binding.etMoney, 2);
    }

    @Override
    protected void onPayPwdInput(String text, PopupWindow popupWindow) {
        // The popup is closed first; text is the password the user entered in it.
        popupWindow.dismiss();
        submitWithdrawal(text);
    }

    /**
     * 提交提现设置
     */
    private void submitWithdrawal(String pwd) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // The amount is re-read from the field at submit time; onClick has already checked that it
        // is non-empty and valid.
        addRequestCallToMap("addwithdrawalsinfo", UserApi.addWithdrawalsInfo(binding.etMoney.getText().toString().trim(), pwd, userAccountId,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (response.code == 100) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, leaves state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //设置支付密码
                case 1:
                    // Marks the pay password as set locally, so the next apply goes straight to
                    // the password window without reloading.
                    userInfo.setIsPayPwd("1");
                    break;

                case 2:
                    // The chosen account replaces the one from userInfo, and apply uses this id
                    // from now on.
                    userAccountId = data.getStringExtra("userAccountID");
                    String accountType = data.getStringExtra("accountType");
                    // Same type mapping as bindUserInfo, but without the end drawable.
                    if ("1".equals(accountType)) {
                        binding.tvAccount.setText(getPageContext().getString(R.string.withdrawal_alipay));
                        binding.tvAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.center_alipay_one, 0, 0, 0);
                        binding.tvAccount.setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 10.0F));
                    } else if ("2".equals(accountType)) {
                        binding.tvAccount.setText(getPageContext().getString(R.string.withdrawal_wechat));
                        binding.tvAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.center_wechat_one, 0, 0, 0);
                        binding.tvAccount.setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 10.0F));
                    } else if ("3".equals(accountType)) {
                        binding.tvAccount.setText(getPageContext().getString(R.string.withdrawal_card));
                        binding.tvAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.center_pay_yhk, 0, 0, 0);
                        binding.tvAccount.setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 10.0F));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 提现方式
            case R.id.tv_account:
                Intent accountIntent = new Intent(getPageContext(), UserAccountActivity.class);
                startActivityForResult(accountIntent, 2);
                break;
            // 设置支付密码
            case R.id.tv_pwd:
                startActivityForResult(new Intent(getPageContext(), UserUpdatePayPwdActivity.class), 1);
                break;
            // 申请提现
            case R.id.tv_apply:
                // An empty or "0" id means no payout account is chosen; this is checked before the
                // amount.
                if (TextUtils.isEmpty(userAccountId) || "0".equals(userAccountId)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.user_withdraw_choose_pls);
                    return;
                }
                if (TextUtils.isEmpty(binding.etMoney.getText().toString().trim())) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.user_withdraw_input_pls);
                    return;
                }
                // Reached only with non-empty text; isValidMoney decides the rest, and a rejection
                // shows the user_withdraw_zero_pls message.
                if (!MoneyUtils.isValidMoney(binding.etMoney.getText().toString())) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.user_withdraw_zero_pls);
                    return;
                }
                // 提示设置支付密码
                if (!"1".equals(userInfo.getIsPayPwd())) {
                    ConfirmDialog.show(getPageContext(), getString(R.string.please_set_pay_pwd_first), (dialog, which) -> {
                        dialog.dismiss();
                        if (which == HHSoftDialogActionEnum.POSITIVE) {
                            Intent update = new Intent(getPageContext(), UserUpdatePayPwdActivity.class);
                            update.putExtra("mark", "0");
                            startActivityForResult(update, 1);
                        }
                    });
                } else {
                    showPayPwdWindow("");
                }
                break;
            default:
                break;
        }
    }
}
