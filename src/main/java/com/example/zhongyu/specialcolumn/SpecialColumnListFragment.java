/*
 * Shows the current user's columns in pages of 15. No fragment arguments are read. Each load sends
 * the user ID from UserSession with fixed mark and list-type filters, and the response code
 * decides whether the base list gets a list, an empty list or null. Tapping a row opens that
 * column's info screen.
 */
package com.example.zhongyu.specialcolumn;

import android.content.Intent;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.activity.specialcolumn.SpecialColumnInfoActivity;
import com.example.zhongyu.adapter2.MySubscribeSpecialAdapter;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class SpecialColumnListFragment extends BaseListFragment<SpecialColumnInfo> {

    @Override
    protected int getPageSize() {
        return 15;
    }

    /**
     * Neither filter is assigned anywhere in this class, so every request sends mark "" and list
     * type "2".
     */
    private String mark = "";
    private String listType = "2";

    @Override
    protected void initPage() {
        super.initPage();
        getTopViewManager().getTopView().removeAllViews();
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.background));
        // Tapping the no-data view sets the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final ListLoadCallback loadCallback) {
        String pageIndex = getPageIndex() + "";
        String pageSize = getPageSize() + "";
        // The value named token is the user ID from UserSession, so whatever it returns for a
        // signed-out user is what the server receives.
        String token = UserSession.getUserId(getPageContext());
        addRequestCallToMap("specialcolumngetlist",
                SpecialColumnApi2.getSpecialColumnGetList(pageIndex, pageSize, token, mark, listType, (call, response) -> {
                    int code = response.code;
                    // Code 100 passes the server list, 101 passes an empty list, and any other
                    // code or a network error passes null.
                    if (code == 100) {
                        loadCallback.onLoaded(response.object);
                    } else if (code == 101) {
                        ArrayList<SpecialColumnInfo> data = new ArrayList<>();
                        loadCallback.onLoaded(data);
                    } else {
                        loadCallback.onLoaded(null);
                    }
                }, (call, error) -> loadCallback.onLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<SpecialColumnInfo> itemList) {
        return new MySubscribeSpecialAdapter(getPageContext(), itemList);
    }

    @Override
    protected void onItemClick(int position) {
        // Only the column ID is passed to the info screen.
        startActivity(new Intent(getPageContext(), SpecialColumnInfoActivity.class)
                .putExtra("columnID", getPageDataList().get(position).getColumnID()));
    }
}
