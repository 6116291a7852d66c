/*
 * Shows the user's withdrawal records as a paged list on top of BaseListActivity, fifteen per
 * page, with rows built by WithdrawalsRecordAdapter. loadData fetches the current page using
 * getPageIndex and getPageSize and hands the result to the list callback.
 */
package com.example.zhongyu.activity.center;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.WithdrawalsRecordAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.WithdrawalsInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 提现记录
 */
public class UserWithdrawalRecordActivity extends BaseListActivity<WithdrawalsInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.withdrawal_record);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        // onCreate ends in the loading state, and tapping the no-data view returns to it.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        // Also sent to the server as the page-size string in loadData.
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(List<WithdrawalsInfo> list) {
        return new WithdrawalsRecordAdapter(getPageContext(), list);
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        // Index and size go out as strings. Code 100 passes the server's list, 101 passes an empty
        // list, and any other code or request error passes null, which stays distinct from an
        // empty page.
        addRequestCallToMap("withdrawalslist", UserApi.getWithdrawalsList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
            int code = response.code;
            if (code == 100) {
                callback.onLoaded(response.object);
            } else if (101 == code) {
                callback.onLoaded(new ArrayList<>());
            } else {
                callback.onLoaded(null);
            }
        }, (call, error) -> callback.onLoaded(null)));
    }

    @Override
    protected void onItemClick(int position) {

    }
}
