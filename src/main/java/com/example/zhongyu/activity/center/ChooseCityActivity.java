/*
 * Three region screens chain together: province, then city, then district. This one is the middle
 * step and lists the cities under the province picked on the previous screen. It reads the parent
 * region ID and the province ID and name from the launching intent. It fetches the child regions
 * with column type "2" and hands them to the list base class. A tap forwards the province fields,
 * plus the tapped city's ID and name, to ChooseDistinctActivity. The static instance field lets
 * the district screen close this screen once a district is chosen.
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
 * 选择城市页面
 */
public class ChooseCityActivity extends BaseListActivity<RegionInfo> {
    private String pid = "0";
    private String columnType = "2";
    private String provinceId = "", provinceName = "";
    /**
     * Set in onCreate so ChooseDistinctActivity can finish this screen after a district is picked.
     */
    public static ChooseCityActivity instance;

    @Override
    protected void loadData(ListLoadCallback callback) {
        addRequestCallToMap("specialcolumngetlist", CompanyApi.getRegionList(pid, columnType, (call, response) -> {
            // Code 100 delivers the server list and 101 delivers an empty list. Any other code, or
            // a network error, delivers null.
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
        // The region request takes no paging arguments, so this value is never sent to the server.
        return 999;
    }

    @Override
    protected BaseAdapter createAdapter(List<RegionInfo> list) {
        return new ChooseZoneAdapter(getPageContext(), list);
    }

    @Override
    protected void onItemClick(int position) {
        // The tapped city's region ID goes out twice: once as "pid", so the district screen
        // queries that city's children, and once as "cityId". The province fields pass through
        // unchanged.
        startActivity(new Intent(getPageContext(), ChooseDistinctActivity.class).putExtra("pid", getPageDataList().get(position).getRegionID()).putExtra("provinceId", provinceId).putExtra("provinceName", provinceName).putExtra("cityName", getPageDataList().get(position).getRegionName()).putExtra("cityId", getPageDataList().get(position).getRegionID()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The extras replace the field defaults. A launch without them leaves these fields null.
        pid = getIntent().getStringExtra("pid");
        provinceId = getIntent().getStringExtra("provinceId");
        provinceName = getIntent().getStringExtra("provinceName");
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.please_choose_city));
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.white));
        // Tapping the no-data view returns to LOADING, the same state onCreate sets last to start
        // the first fetch.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
