/*
 * Shows the user's invoicing summary: total invoice amount, already invoiced amount and the
 * remainder still available. It also links to starting a new invoice, the invoice records and the
 * invoicing transactions. Each successful user centre response rebuilds the whole full-screen
 * content inside the top view from the fresh userInfo. A successful return from the add-invoice
 * screen (request 1) reloads the data, so the amounts reflect the new invoice.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.UserInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import lib.base.utils.NumberUtils;

import net.chem365.news.R;

/**
 * 开票界面
 */
public class UserInvoiceActivity extends BaseLoadActivity {
    /**
     * Replaced on every successful load; createContentView reads it, so the content is built only
     * after the data arrives.
     */
    private UserInfo userInfo;

    private View createContentView() {
        View contentView = View.inflate(getPageContext(), R.layout.activity_user_invoice, null);
        ImageView backImageView = getViewByID(contentView, R.id.iv_back);
        TextView barTextView = getViewByID(contentView, R.id.tv_bar);
        TextView moneyTextView = getViewByID(contentView, R.id.tv_money);
        TextView invoiceMoneyTextView = getViewByID(contentView, R.id.tv_invoice_money);
        TextView invoicingTextView = getViewByID(contentView, R.id.tv_invoicing);
        TextView invoiceRecordTextView = getViewByID(contentView, R.id.tv_invoicing_record);
        TextView invoicingFlowingWaterTextView = getViewByID(contentView, R.id.tv_invoicing_flowing_water);


        //处理标题类
        ViewGroup.LayoutParams barLayoutParams = barTextView.getLayoutParams();
        barLayoutParams.height = ScreenUtils.getStatusBarHeight(getPageContext());
        barTextView.setVisibility(isTranslucentStatusBar() ? View.VISIBLE : View.GONE);
        backImageView.setOnClickListener(v -> finish());
        //处理剩余开票金额和已开票金额
        moneyTextView.setText(NumberUtils.formatDecimal(NumberUtils.stringToDouble(userInfo.getTotalInvoiceAmount(), 0.00), 2));
        // The remainder is total minus already invoiced, e.g. total "100" and invoiced "30.5" give
        // "69.50". It is negative if more was invoiced than the total.
        String remainMoney =
                NumberUtils.formatDecimal(NumberUtils.stringToDouble(userInfo.getTotalInvoiceAmount(), 0.00) - NumberUtils.stringToDouble(userInfo.getAlreadyInvoiceAmount(), 0.00), 2);
        // A zero remainder "0.00" becomes "0", and it is parsed and formatted to two decimals
        // again when inserted into the text.
        String finalRemainMoney = "0.00".equals(remainMoney) ? "0" : remainMoney;
        // The invoice_money format receives the already invoiced amount first, then the remaining
        // amount.
        invoiceMoneyTextView.setText(String.format(getPageContext().getString(R.string.invoice_money),
                NumberUtils.formatDecimal(NumberUtils.stringToDouble(userInfo.getAlreadyInvoiceAmount(), 0.00), 2), NumberUtils.formatDecimal(NumberUtils.stringToDouble(finalRemainMoney, 0.00), 2)));
        //设置监听事件
        invoicingTextView.setOnClickListener(v -> {
            // Starting a new invoice is blocked when nothing remains to invoice.
            if (NumberUtils.stringToDouble(remainMoney, 0) <= 0) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.no_invoicing_money);
                return;
            }
            // The remaining amount is the most the add screen accepts.
            startActivityForResult(new Intent(getPageContext(), UserAddInvoiceActivity.class).putExtra("money", remainMoney)
                    , 1);
        });
        invoiceRecordTextView.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserInvoiceRecordActivity.class)));
        invoicingFlowingWaterTextView.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserConsumptionDetailsActivity.class).putExtra("mark", "1")));
        return contentView;
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("usercenter", UserApi.getUserCenter((call, response) -> {
            int code = response.code;
            if (100 == code) {
                userInfo = (UserInfo) response.object;
                // Clearing before adding means each reload replaces the previous content instead
                // of stacking a second copy.
                getTopViewManager().getTopView().removeAllViews();
                getTopViewManager().getTopView().addView(createContentView());
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add-invoice return reloads; the record and transaction screens are
        // opened without expecting a result.
        if (resultCode == RESULT_OK && requestCode == 1) {
            onPageLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected boolean isFullScreenPage() {
        // The page draws under the status bar, which is why the content sizes its own status-bar
        // spacer and has its own back button.
        return true;
    }
}
