package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.InvoiceRecordAdapter;
import com.example.zhongyu.api.UserDataManager;
import com.example.zhongyu.model.InvoiceRecordInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;

import frame.core.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 开票记录
 */
public class UserInvoiceRecordActivity extends BaseListActivity<InvoiceRecordInfo> {

    /**
     * Paged list of invoice records, 15 per page; tapping one opens its details.
     */
    @Override
    protected BaseAdapter instanceAdapter(List<InvoiceRecordInfo> data) {
        return new InvoiceRecordAdapter(getPageContext(), data);
    }

    @Override
    protected void itemClickListener(int position) {
        // position indexes the loaded list data, and its record ID is passed as the "recordID"
        // extra that the details screen reads.
        startActivity(new Intent(getPageContext(), UserInvoiceDetailsActivity.class)
                .putExtra("recordID", getPageListData().get(position).getRecordID()));

    }

    @Override
    protected void getListData(LoadDataCallback pagingHelper) {
        addRequestCallToMap("invoicerecordlist", UserDataManager.getInvoiceRecordList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
            int code = response.code;
            // 100 passes the server list, 101 an empty list for no data, and any other code or a
            // network failure passes null for a failed load.
            if (100 == code) {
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
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topViewManager().titleTextView().setText(R.string.invoicing_record);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        loadViewManager().setOnLoadClickListener(HHSoftLoadStatus.NODATA, view -> loadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        loadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
