/*
 * Lists regions under an extra leading "my focus" row, and each row has a name and a sub-list that
 * can expand below it. setSelectedPosition tracks one selected row and an expanded flag: choosing
 * a new row expands it, and choosing the same row again toggles it. The selected row is tinted and
 * its sub-list follows the flag, while other region rows have their sub-list hidden.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.RegionInfo;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.imp.AdapterItemListener;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class RegionClassAdapter extends BaseListAdapter<RegionInfo> {
    private Context context;
    private int selectedPosition = -1;
    /**
     * This flag only has meaning together with selectedPosition; the two describe which row's
     * sub-list is open.
     */
    private boolean selectedExpanded = false;
    class RegionClassHolder {
        TextView nameText;
        HHAtMostListView subTypeList;
    }

    public RegionClassAdapter(Context context, List<RegionInfo> infos,AdapterItemListener listener) {
        super(context, infos);
        this.context = context;
    }
    public void setSelectedPosition(int position) {
        // Expanded becomes true when the position changes and flips when the same position
        // repeats. For example, starting from -1 and false, selecting 2 gives true, selecting 2
        // again gives false, and then selecting 4 gives true.
        selectedExpanded = position != selectedPosition || !selectedExpanded;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one extra row for "my focus" at position 0.
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionClassHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_product_class_list, null);
            holder = new RegionClassHolder();
            holder.nameText = getViewByID(convertView, R.id.tv_citys_name);
            holder.subTypeList = getViewByID(convertView,R.id.lisview_subtypes);
            convertView.setTag(holder);
        } else {
            holder = (RegionClassHolder) convertView.getTag();
        }

        // the first row is "my focus"; region rows are shifted by one
        if(position == 0){
            holder.nameText.setText(context.getResources().getString(R.string.my_focus));
        }else{
            RegionInfo info = getList().get(position-1);
            holder.nameText.setText(info.getRegionName());
        }
        // The selected row's sub-list is shown or hidden according to its expanded state.
        if(selectedPosition == position){
            holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.white_f7_f5));
            holder.subTypeList.setVisibility(selectedExpanded ? View.VISIBLE : View.GONE);
        }else{
            // When not selected, row 0 keeps whatever sub-list visibility its view already has.
            // Region rows are collapsed so a recycled view does not show an open sub-list.
            if(position!=0){
                if(holder.subTypeList.getVisibility() == View.VISIBLE){
                    holder.subTypeList.setVisibility(View.GONE);
                }
            }
            holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }


}
