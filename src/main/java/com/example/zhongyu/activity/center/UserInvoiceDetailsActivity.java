/*
 * Shows one invoice record, identified by the "recordID" extra, through a view binding that
 * onCreate adds to the container. onPageLoad fetches the record, and showRecordDetails fills the
 * binding. The record's deal state decides which status texts and colours appear. Code 101 shows
 * the empty state, and other codes or failures show the failed state.
 */
package com.example.zhongyu.activity.center;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.InvoiceDetailsBinding;
import com.example.zhongyu.model.InvoiceRecordInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import sdk.core.ui.activity.BaseLoadActivity;

import net.chem365.news.R;

public class UserInvoiceDetailsActivity extends BaseLoadActivity {
    /**
     * Taken from the "recordID" extra in onCreate; it becomes null if the extra is missing.
     */
    private String recordId = "";
    /**
     * Created in onCreate, so showRecordDetails can fill its views once a load succeeds.
     */
    private InvoiceDetailsBinding detailsBinding;

    /**
     * 绑定数据
     */
    private void showRecordDetails(InvoiceRecordInfo info) {
        // State "3" shows a failure prefix with the record's no-pass reason appended directly
        // after it, with no separator.
        if ("3".equals(info.getDealState())) {
            detailsBinding.statueTextView.setVisibility(View.VISIBLE);
            detailsBinding.statueTextView.setText(getPageContext().getString(R.string.invoice_details_state_fail) + info.getNoPassReason());
            detailsBinding.userStatueTextView.setText(getPageContext().getString(R.string.no_passed));
            detailsBinding.userStatueTextView.setTextColor(Color.parseColor("#E16013"));
        } else if ("1".equals(info.getDealState())) {
            detailsBinding.statueTextView.setVisibility(View.VISIBLE);
            detailsBinding.statueTextView.setText(getPageContext().getString(R.string.invoice_details_state_result));
            detailsBinding.userStatueTextView.setText(getPageContext().getString(R.string.invoice_details_state));
            detailsBinding.userStatueTextView.setTextColor(Color.parseColor("#E16013"));
        } else if ("2".equals(info.getDealState())) {
            detailsBinding.statueTextView.setVisibility(View.GONE);
            detailsBinding.userStatueTextView.setText(getPageContext().getString(R.string.reviewed));
            detailsBinding.userStatueTextView.setTextColor(Color.parseColor("#8F8F8F"));
        }
        detailsBinding.titleTextView.setText(info.getInvoiceTitle());
        detailsBinding.dateTextView.setText(info.getAddTime());
        // The amount is shown as the server sent it, with only a ¥ prefix and no reformatting.
        detailsBinding.moneyTextView.setText("¥" + info.getInvoiceAmount());
        detailsBinding.nameTextView.setText(info.getReceiptName());
        detailsBinding.phoneTextView.setText(info.getReceiptPhone());
        detailsBinding.addressTextView.setText(info.getReceiptAddress());
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("invoicerecordinfo", UserApi.getInvoiceRecordInfo(recordId, ((call, response) -> {
            int code = response.code;
            if (100 == code) {
                InvoiceRecordInfo info = (InvoiceRecordInfo) response.object;
                showRecordDetails(info);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }), (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordId = getIntent().getStringExtra("recordID");
        // The binding root is attached before the load state changes, so the views exist when data
        // arrives.
        detailsBinding = InvoiceDetailsBinding.inflate(getLayoutInflater());
        getContainerView().addView(detailsBinding.getRoot());
        getTopViewManager().titleTextView().setText(R.string.invoice_details);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
