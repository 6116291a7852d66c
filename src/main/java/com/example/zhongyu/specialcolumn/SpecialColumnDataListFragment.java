/*
 * Shows the data entries of one column in pages of 15 on a transparent background. The column ID
 * is the only argument. Each load sends the base page index and size with that ID, and maps the
 * response code to a list, an empty list or null. Tapping a row opens the data details screen with
 * that row's data ID.
 */
package com.example.zhongyu.specialcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.activity.specialcolumn.SpecialColumnDataDetailsActivity;
import com.example.zhongyu.adapter2.ColumnInfoAdapter;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.model.SpecialColumnDataInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class SpecialColumnDataListFragment extends BaseListFragment<SpecialColumnDataInfo> {

    @Override
    protected int getPageSize() {
        return 15;
    }

    /**
     * initPage overwrites this with the "columnID" argument, which is null if the key is missing.
     */
    private String columnID = "";

    /**
     * @param columnID 栏目ID
     */
    public static SpecialColumnDataListFragment newInstance(String columnID) {
        SpecialColumnDataListFragment instance = new SpecialColumnDataListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initPage reads.
        bundle.putString("columnID", columnID);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initPage() {
        super.initPage();
        columnID = getArguments().getString("columnID");
        getTopViewManager().getTopView().removeAllViews();
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.transparent));
        // Tapping the no-data view switches back to LOADING, so the user can retry.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final ListLoadCallback loadCallback) {
        String pageIndex = getPageIndex() + "";
        String pageSize = getPageSize() + "";
        addRequestCallToMap("specialColumnDatalist",
                SpecialColumnApi2.getSpecialColumnDataList(pageIndex, pageSize, columnID, (call, response) -> {
                    int code = response.code;
                    // Code 100 passes the server list, 101 passes an empty list, and any other
                    // code or a network error passes null.
                    if (code == 100) {
                        loadCallback.onLoaded(response.object);
                    } else if (code == 101) {
                        ArrayList<SpecialColumnDataInfo> data = new ArrayList<>();
                        loadCallback.onLoaded(data);
                    } else {
                        loadCallback.onLoaded(null);
                    }
                }, (call, error) -> loadCallback.onLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<SpecialColumnDataInfo> itemList) {
        return new ColumnInfoAdapter(getPageContext(), itemList);
    }

    @Override
    protected void onItemClick(int position) {
        // The extra key "dataID" carries the tapped row's ID to the details screen.
        startActivity(new Intent(getPageContext(), SpecialColumnDataDetailsActivity.class)
                .putExtra("dataID", getPageDataList().get(position).getDataID()));
    }
}
