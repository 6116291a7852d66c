/*
 * Handles taps in a nested sub-region list: it highlights the tapped row in the activity's current
 * sub-region adapter and filters the shared company list by that region's ID with level "2".
 */
package com.example.zhongyu.activity.news.enterprise;

import android.view.View;
import android.widget.AdapterView;

import com.example.zhongyu.model.RegionInfo;

import java.util.List;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final EnterpriseProductActivity activity;
    final List regions;

    RegionItemClickListener(EnterpriseProductActivity activity, List regions) {
        this.activity = activity;
        this.regions = regions;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.subAdapter.setSelectedPosition(position);
        activity.productFragment.setFilter("2", ((RegionInfo) regions.get(position)).getRegionID());
    }

}
