/*
 * Lists the user's invoice records 15 per page. Tapping a row opens UserInvoiceDetailsActivity
 * with that row's record ID. loadData passes the response object straight to the paging callback
 * on code 100, an empty list on 101, and null on any other code or a network failure.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.InvoiceRecordAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.InvoiceRecordInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 开票记录
 */
public class UserInvoiceRecordActivity extends BaseListActivity<InvoiceRecordInfo> {

    @Override
    protected BaseAdapter createAdapter(List<InvoiceRecordInfo> data) {
        return new InvoiceRecordAdapter(getPageContext(), data);
    }

    @Override
    protected void onItemClick(int position) {
        // position indexes the loaded data list directly, so it must fall within the rows loaded
        // so far.
        startActivity(new Intent(getPageContext(), UserInvoiceDetailsActivity.class)
                .putExtra("recordID", getPageDataList().get(position).getRecordID()));

    }

    @Override
    protected void loadData(ListLoadCallback pagingHelper) {
        addRequestCallToMap("invoicerecordlist", UserApi.getInvoiceRecordList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
            int code = response.code;
            if (100 == code) {
                // The response object is handed over uncast; it must be the InvoiceRecordInfo list
                // that the adapter and onItemClick expect.
                pagingHelper.onLoaded(response.object);
            } else if (101 == code) {
                pagingHelper.onLoaded(new ArrayList<>());
            } else {
                pagingHelper.onLoaded(null);
            }

        }, (call, t) -> pagingHelper.onLoaded(null)));
    }

    @Override
    protected int getPageSize() {
        // Sent with each request as the page size, next to the current page index, both as
        // strings.
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.invoicing_record);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
