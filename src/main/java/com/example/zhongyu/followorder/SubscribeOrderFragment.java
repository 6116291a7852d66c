/*
 * Shows a paged list of the user's subscriptions of one order type. BaseListFragment drives paging
 * through loadData, getPageSize and createAdapter. The orderType and mark arguments are read in
 * initPage; both are sent with each page request, mark also goes to the adapter, and orderType
 * decides which activity a tap opens.
 */
package com.example.zhongyu.followorder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.news.data.DataInfoActivity;
import com.example.zhongyu.activity.news.product.SpecificProductLettersActivity;
import com.example.zhongyu.activity.news.report.ReportListActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnInfoActivity;
import com.example.zhongyu.adapter.SubscribeOrderTypeAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.SubscribeOrderInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class SubscribeOrderFragment extends BaseListFragment<SubscribeOrderInfo> {
    /**
     * The defaults apply only until initPage reads the arguments; both must have been set through
     * newInstance.
     */
    private String mark = "1", orderType = "1";

    public static SubscribeOrderFragment newInstance(String orderType, String mark) {
        SubscribeOrderFragment fragment = new SubscribeOrderFragment();
        Bundle args = new Bundle();
        args.putString("mark", mark);
        args.putString("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onItemClick(int positon) {
        if ("1".equals(orderType)) {
            Intent intent = new Intent(getPageContext(), SpecificProductLettersActivity.class);
            intent.putExtra("productZhongYuSN", getPageDataList().get(positon).getKeyID());
            startActivity(intent);
        } else if ("2".equals(orderType)) {

            startActivity(new Intent(getPageContext(), DataInfoActivity.class).putExtra("productZhongYuSN", getPageDataList().get(positon).getKeyID()));
        } else if ("3".equals(orderType)) {
            startActivity(new Intent(getPageContext(), ReportListActivity.class).putExtra("productZhongYuSN", getPageDataList().get(positon).getKeyID()));
        } else if ("4".equals(orderType)) {
            startActivity(new Intent(getPageContext(), SpecialColumnInfoActivity.class).putExtra("columnID", getPageDataList().get(positon).getKeyID()));
        }
    }

    @Override
    protected void initPage() {
        // The base setup runs first, before the list view and load view are configured below.
        super.initPage();
        getTopViewManager().getTopView().removeAllViews();
        mark = getArguments().getString("mark");
        orderType = getArguments().getString("orderType");
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        // Sends the current page index and the fixed page size as strings. Code 100 passes the
        // server list, code 101 an empty list, and other codes or network errors pass null, so the
        // base class can tell "no data" apart from "failed".
        addRequestCallToMap("subscribeorderlist", UserApi.getSubscribeOrderList(getPageIndex() + "", getPageSize() + "", mark, orderType, (call, responseInfo) -> {
            int code = responseInfo.code;
            if (100 == code) {
                callback.onLoaded(responseInfo.object);
            } else if (101 == code) {
                callback.onLoaded(new ArrayList<SubscribeOrderInfo>());
            } else {
                callback.onLoaded(null);
            }
        }, (call, error) -> callback.onLoaded(null)));
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 rows.
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(List<SubscribeOrderInfo> datas) {
        return new SubscribeOrderTypeAdapter(getPageContext(), datas, mark);
    }
}
