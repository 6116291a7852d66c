/*
 * Shows the region names of a RegionInfo list, one per row. The row layout is inflated only when
 * no recycled view is passed in; otherwise the holder stored in its tag is reused.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.RegionInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

/**
 * 地区列表adapter
 */
public class ChooseZoneAdapter extends BaseListAdapter<RegionInfo> {

    /**
     * Kept alongside the base class's context for the LayoutInflater call in getView.
     */
    private Context context;

    public ChooseZoneAdapter(Context context, List<RegionInfo> infoList) {
        super(context, infoList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ZoneViewHolder holder;
        if (convertView == null) {
            holder = new ZoneViewHolder();
            // With a null root, the layout_* attributes on the item layout's root element are not
            // applied when inflating.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_zone_list, null);
            holder.zoneName = getViewByID(convertView, R.id.tv_zone_name);

            convertView.setTag(holder);
        } else {
            holder = (ZoneViewHolder) convertView.getTag();
        }
        holder.zoneName.setText(getList().get(position).getRegionName());
        return convertView;
    }

    class ZoneViewHolder {
        TextView zoneName;
    }
}
