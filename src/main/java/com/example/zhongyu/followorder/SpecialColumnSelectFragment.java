/*
 * A paged list, 15 rows per page, of columns filtered by the "mark" argument, used as a picker.
 * Each page request sends the base page index and size with the filter. The tapped row's columnID
 * and columnTitle go back to the host activity, which then finishes with RESULT_OK.
 */
package com.example.zhongyu.followorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.adapter.SpecialColumnAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class SpecialColumnSelectFragment extends BaseListFragment<SpecialColumnInfo> {

    /**
     * initPage replaces this default with the "mark" argument, so getArguments() must be non-null
     * and the factory below is the way to build this fragment.
     */
    private String selectType = "0";

    @Override
    protected int getPageSize() {
        return 15;
    }

    public static SpecialColumnSelectFragment newInstance(String mark) {
        SpecialColumnSelectFragment instance = new SpecialColumnSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", mark);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initPage() {
        super.initPage();
        getTopViewManager().getTopView().removeAllViews();
        selectType = getArguments().getString("mark");
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.background));
        // Tapping the no-data view switches the state back to LOADING, so the user can retry.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final ListLoadCallback loadCallback) {
        String pageIndex = getPageIndex() + "";
        String pageSize = getPageSize() + "";
        // The page index and size are sent as strings. The third argument is always an empty
        // string here.
        addRequestCallToMap("specialcolumngetlist", UserApi.getSpecialColumnList(pageIndex, pageSize, "", selectType, (tag, response) -> {
            int code = response.code;
            // Code 100 passes the server list, code 101 passes an empty list, and any other code
            // or a network error passes null. The two cases therefore reach the base list class as
            // different values.
            if (100 == code) {
                loadCallback.onLoaded(response.object);
            } else if (101 == code) {
                ArrayList<SpecialColumnInfo> data = new ArrayList<>();
                loadCallback.onLoaded(data);
            } else {
                loadCallback.onLoaded(null);
            }
        }, (tag, error) -> loadCallback.onLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<SpecialColumnInfo> itemList) {
        return new SpecialColumnAdapter(getPageContext(), itemList);
    }

    @Override
    protected void onItemClick(int position) {
        // Result extras are "columnID" and "columnTitle". The caller reads them only when the
        // result is RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("columnID", getPageDataList().get(position).getColumnID());
        intent.putExtra("columnTitle", getPageDataList().get(position).getColumnTitle());
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
}
