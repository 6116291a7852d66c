/*
 * Shows the articles of one column in pages of 15, filtered by the column ID and a charge flag
 * taken from the fragment arguments. Each load sends the base page index and size, and maps the
 * response code to a list, an empty list or null for the base list class. Tapping a row opens the
 * article details screen with that row's article ID.
 */
package com.example.zhongyu.specialcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.adapter2.ColumnInfoAdapter2;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class SpecialColumnArticleListFragment extends BaseListFragment<SpecialColumnArticleInfo> {

    @Override
    protected int getPageSize() {
        return 15;
    }

    /**
     * Both defaults are overwritten in initPage. Bundle.getString returns null for a missing key,
     * so a fragment built without the factory sends null values.
     */
    private String columnID = "";
    private String isCharge = "0";

    /**
     * @param columnID 栏目ID
     */
    public static SpecialColumnArticleListFragment newInstance(String isCharge, String columnID) {
        SpecialColumnArticleListFragment instance = new SpecialColumnArticleListFragment();
        Bundle bundle = new Bundle();
        // The keys "isCharge" and "columnID" must match the ones initPage reads.
        bundle.putString("isCharge", isCharge);
        bundle.putString("columnID", columnID);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initPage() {
        super.initPage();
        columnID = getArguments().getString("columnID");
        isCharge = getArguments().getString("isCharge");
        getTopViewManager().getTopView().removeAllViews();
        // The transparent background lets the enclosing screen show through the list.
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.transparent));
        // Tapping the no-data view sets the state back to LOADING as a retry.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final ListLoadCallback loadCallback) {
        String pageIndex = getPageIndex() + "";
        String pageSize = getPageSize() + "";
        // The request sends columnID and isCharge exactly as read from the arguments.
        addRequestCallToMap("specialColumnArticlelist",
                SpecialColumnApi2.getSpecialColumnArticleList(pageIndex, pageSize, columnID, isCharge, (call, response) -> {
                    int code = response.code;
                    // Code 100 passes the server list, 101 passes an empty list, and any other
                    // code or a network error passes null.
                    if (code == 100) {
                        loadCallback.onLoaded(response.object);
                    } else if (code == 101) {
                        ArrayList<SpecialColumnArticleInfo> data = new ArrayList<>();
                        loadCallback.onLoaded(data);
                    } else {
                        loadCallback.onLoaded(null);
                    }
                }, (call, error) -> loadCallback.onLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<SpecialColumnArticleInfo> itemList) {
        return new ColumnInfoAdapter2(getPageContext(), itemList);
    }

    @Override
    protected void onItemClick(int position) {
        // Only the article ID is passed. The details screen gets everything else itself.
        startActivity(new Intent(getPageContext(), SpecialColumnArticalDetailsActivity.class)
                .putExtra("articleID", getPageDataList().get(position).getArticleID()));
    }
}
