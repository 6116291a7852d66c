/*
 * Shows region names in a list and highlights one selected row with a tinted background while the
 * rest stay white. The selection is set through setSelectedPosition, which redraws the list. The
 * holder cached in each row's tag avoids repeated view lookups.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.RegionInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class CityAdapter extends BaseListAdapter<RegionInfo> {
    private Context context;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    class CityHolder {
        TextView nameText;
    }

    public CityAdapter(Context context, List<RegionInfo> infos) {
        super(context, infos);
        this.context = context;
    }
    /**
     * Stores the position and refreshes every visible row, so the old highlight clears and the new
     * one shows.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_citys, null);
            holder = new CityHolder();
            holder.nameText = getViewByID(convertView, R.id.tv_citys_name);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }

        RegionInfo info = getList().get(position);
        holder.nameText.setText(info.getRegionName());

        // Both branches set a colour because a recycled view may still carry the highlight from
        // another position.
        if(selectedPosition == position){
            holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.white_f7_f5));
        }else{
            holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
