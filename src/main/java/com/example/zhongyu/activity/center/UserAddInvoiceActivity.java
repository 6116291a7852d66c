/*
 * Invoice request form; the caller passes the maximum amount that can be invoiced in the money
 * extra, and the amount hint shows that limit. submitInvoice checks the fields in order and stops
 * with a toast at the first failure. It then posts the request, shows the server message, and on
 * code 100 closes with RESULT_OK.
 */
package com.example.zhongyu.activity.center;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.UserInvoicingBinding;
import com.example.zhongyu.helper.PhoneValidator;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import com.example.zhongyu.helper.DecimalInputUtils;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import net.chem365.news.R;

import retrofit2.Call;

public class UserAddInvoiceActivity extends BaseTitleActivity {
    private UserInvoicingBinding binding;
    /**
     * Maximum amount as text from the intent, reused in the hint and in the over-limit toast.
     */
    private String money = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.invoicing);
        money = getIntent().getStringExtra("money");
        binding = UserInvoicingBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // The amount input accepts at most two decimals.
        DecimalInputUtils.setDecimalDigits(binding.etMoney, 2);
        binding.etMoney.setHint(getPageContext().getString(R.string.invoice_max_money) + money +
                getPageContext().getString(R.string.withdrawal_yuan));
        binding.tvSure.setOnClickListener(v->{
            submitInvoice();
        });
    }

    /**
     * 提交发票申请
     */
    private void submitInvoice() {
        String amountText = binding.etMoney.getText().toString().trim();
        if(TextUtils.isEmpty(amountText)){
            ToastUtils.getInstance().showToast(getPageContext(), R.string.invoice_money_input_tittle);
            return;
        }
        // Both values go through NumberUtils.stringToDouble with 0 as the fallback argument.
        // Example: with money "100", an amount of exactly 100 passes, because only a strictly
        // greater amount such as 100.01 is rejected.
        double requestedAmount = NumberUtils.stringToDouble(amountText,0);
        double maxAmount = NumberUtils.stringToDouble(money,0);
        if(requestedAmount > maxAmount){
            ToastUtils.getInstance().showToast(getPageContext(), getPageContext().getString(R.string.invoice_max_money) + money +
                    getPageContext().getString(R.string.withdrawal_yuan));
            return;
        }
        String etTitle = binding.etTitle.getText().toString().trim();
        if(TextUtils.isEmpty(etTitle)){
            ToastUtils.getInstance().showToast(getPageContext(), R.string.invoice_input_tittle);
            return;
        }
        String etName = binding.etName.getText().toString().trim();
        if(TextUtils.isEmpty(etName)){
            ToastUtils.getInstance().showToast(getPageContext(), R.string.invoice_input_name);
            return;
        }
        String etPhone = binding.etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(etPhone)){
            ToastUtils.getInstance().showToast(getPageContext(), R.string.invoice_input_phone);
            return;
        }
        // A phone number must pass PhoneValidator and also be at least 11 characters long.
        if (!PhoneValidator.isValid(etPhone)||(etPhone.length()<11)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_current_account);
            return;
        }
        String etAddress = binding.etAddress.getText().toString().trim();
        if(TextUtils.isEmpty(etAddress)){
            ToastUtils.getInstance().showToast(getPageContext(), R.string.invoice_input_address);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        String url = "addinvoicerecordinfo";
        // The amount is sent as the trimmed text, not as the parsed double.
        Call<String> request = UserApi.addInvoiceRecordInfo(amountText, etTitle,
                etName, etPhone, etAddress, (call, response) -> {
            // Dismisses the dialog opened above and shows the server message whatever the code.
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                setResult(RESULT_OK);
                finish();
            }
                }, (call, t) -> ErrorHandler.handleError(getPageContext(), call));
        addRequestCallToMap(url, request);
    }
}
