/*
 * This is the last step of the region chain and lists the districts under the chosen city. It
 * fetches them with column type "3", using the city ID passed in as "pid". A tap packs the
 * province, city and district into one RegionSelectedEvent and posts it as a sticky EventBus
 * event. It then finishes the province and city screens through their static instance fields, and
 * finishes itself. The selection reaches whichever screen subscribes to the event, not a result
 * intent.
 */
package com.example.zhongyu.activity.center;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.ChooseZoneAdapter;
import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.reserved.RegionSelectedEvent;
import com.example.zhongyu.model.RegionInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择区域
 */
public class ChooseDistinctActivity extends BaseListActivity<RegionInfo> {
    private String pid = "0";
    private String columnType = "3";
    /**
     * These are carried over from the earlier screens only so they can be put into the event.
     */
    private String provinceId = "", provinceName = "", cityId = "", cityName = "";

    @Override
    protected void loadData(ListLoadCallback callback) {
        addRequestCallToMap("specialcolumngetlist", CompanyApi.getRegionList(pid, columnType, (call, response) -> {
            // Code 100 yields the server list and 101 an empty list. Any other code or a request
            // error yields null.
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
        // No paging is sent with the region request, so this size never reaches the server.
        return 999;
    }

    @Override
    protected BaseAdapter createAdapter(List<RegionInfo> list) {
        return new ChooseZoneAdapter(getPageContext(), list);
    }

    @Override
    protected void onItemClick(int position) {
        // The event holds the forwarded province and city values plus the tapped district's ID and
        // name.
        RegionSelectedEvent event = new RegionSelectedEvent(provinceId, provinceName, cityId, cityName, getPageDataList().get(position).getRegionID(), getPageDataList().get(position).getRegionName());
        // Sticky posting keeps the event so a subscriber that registers after this screen closes
        // still receives it.
        EventBus.getDefault().postSticky(event);
        // Each earlier screen is finished only if its static instance is set. Together with finish
        // below, this closes the whole chain at once.
        if (ChooseProvinceActivity.instance != null) {
            ChooseProvinceActivity.instance.finish();
        }
        if (ChooseCityActivity.instance != null) {
            ChooseCityActivity.instance.finish();
        }
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All five extras come from ChooseCityActivity's intent and overwrite the field defaults.
        pid = getIntent().getStringExtra("pid");
        provinceId = getIntent().getStringExtra("provinceId");
        provinceName = getIntent().getStringExtra("provinceName");
        cityId = getIntent().getStringExtra("cityId");
        cityName = getIntent().getStringExtra("cityName");
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.please_choose_distrinct));
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.white));
        // A tap on the no-data view sets LOADING again, matching the state set on the next line to
        // start loading.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
