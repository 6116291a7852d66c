/*
 * This is the first step of the region chain and lists the top-level regions. It requests pid "0"
 * with column type "1". A tap starts ChooseCityActivity with the tapped region as both the parent
 * ID and the province ID and name. The static instance field is set on create so the district
 * screen can finish this screen when a selection completes.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.ChooseZoneAdapter;
import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.model.RegionInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import net.chem365.news.R;

/**
 * 选择省份页面
 */
public class ChooseProvinceActivity extends BaseListActivity<RegionInfo> {
    private String pid = "0";
    private String columnType = "1";
    /**
     * Assigned in onCreate and read by ChooseDistinctActivity to finish this screen.
     */
    public static ChooseProvinceActivity instance;

    @Override
    protected void loadData(ListLoadCallback callback) {
        addRequestCallToMap("specialcolumngetlist", CompanyApi.getRegionList(pid, columnType, (call, response) -> {
            // Code 100 passes the list on and 101 passes an empty list. All other outcomes pass
            // null.
            switch (response.code) {
                case 100:
                    callback.onLoaded(response.object);
                    break;
                case 101:
                    callback.onLoaded(new ArrayList<>());
                    break;
                default:
                    callback.onLoaded(null);
                    break;
            }
        }, (call, error) -> callback.onLoaded(null)));
    }

    @Override
    protected int getPageSize() {
        // This size is never sent, since the region request has no paging parameters.
        return 999;
    }

    @Override
    protected BaseAdapter createAdapter(List<RegionInfo> list) {
        return new ChooseZoneAdapter(getPageContext(), list);
    }

    @Override
    protected void onItemClick(int position) {
        // The region ID is sent both as "pid", the parent for the city query, and as "provinceId"
        // for the later screens.
        startActivity(new Intent(getPageContext(), ChooseCityActivity.class).putExtra("pid", getPageDataList().get(position).getRegionID()).putExtra("provinceId", getPageDataList().get(position).getRegionID()).putExtra("provinceName", getPageDataList().get(position).getRegionName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.please_choose_province));
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.white));
        // The no-data view can be tapped to go back to LOADING, the state onCreate ends in to
        // start the first fetch.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
