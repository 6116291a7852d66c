/*
 * Read-only variant of the company dynamic list: each row shows a record's title and add time,
 * with no click callback. The tv_line divider is hidden on the final row and shown on every other
 * row. It is set both ways on each bind because rows are recycled through the
 * DynamicOnlyShowViewHolder in the view tag.
 */
package com.example.zhongyu.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.CompanyDynamicInfo;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;
import net.chem365.news.R;

public class CompanyDynamicOnlyShowAdapter extends BaseListAdapter<CompanyDynamicInfo> {
    private Context context;

    public CompanyDynamicOnlyShowAdapter(Context context, List<CompanyDynamicInfo> models) {
        super(context, models);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicOnlyShowViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_dynamic_list_only_show, null);
            holder = new DynamicOnlyShowViewHolder();
            holder.titleView = getViewByID(convertView, R.id.tv_title);
            holder.timeView = getViewByID(convertView, R.id.tv_time);
            ImageView editView = getViewByID(convertView, R.id.iv_edit);
            holder.lineView = getViewByID(convertView, R.id.tv_line);
            convertView.setTag(holder);
        } else {
            holder = (DynamicOnlyShowViewHolder) convertView.getTag();
        }
        CompanyDynamicInfo info = getList().get(position);
        holder.titleView.setText(info.getDynamicTitle());
        holder.timeView.setText(info.getAddTime());
        // With three items, positions 0 and 1 keep the divider, and position 2, which equals size
        // minus 1, hides it.
        if (position == getList().size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class DynamicOnlyShowViewHolder {
        TextView titleView, timeView, lineView;
    }
}
