/*
 * Binds each company dynamic record to a list row that shows its title and add time, plus an edit
 * icon. The icon's visibility follows editMode, and its clicks go, with the row position, to the
 * AdapterViewClickListener given to the constructor. Rows are recycled through a DynamicViewHolder
 * stored as the row view's tag, so the three child lookups happen only when a row is first
 * inflated. A new DynamicItemClickListener is attached on every bind, so a recycled row reports
 * the position it now shows, not the one it was created for.
 */
package com.example.zhongyu.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.CompanyDynamicInfo;
import com.zenvirix.imp.AdapterViewClickListener;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;
import net.chem365.news.R;

public class CompanyDynamicAdapter extends BaseListAdapter<CompanyDynamicInfo> {
    private Context context;
    /**
     * Read on every bind, so a changed value only affects rows as they are next drawn.
     */
    String editMode;
    AdapterViewClickListener clickListener;

    public CompanyDynamicAdapter(Context context, List<CompanyDynamicInfo> models,
                                 String editMode, AdapterViewClickListener listener) {
        super(context, models);
        this.context = context;
        clickListener = listener;
        this.editMode = editMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_dynamic_list, null);
            holder = new DynamicViewHolder();
            holder.titleView = getViewByID(convertView, R.id.tv_title);
            holder.timeView = getViewByID(convertView, R.id.tv_time);
            holder.editView = getViewByID(convertView, R.id.iv_edit);
            convertView.setTag(holder);
        } else {
            holder = (DynamicViewHolder) convertView.getTag();
        }
        CompanyDynamicInfo info = getList().get(position);
        holder.titleView.setText(info.getDynamicTitle());
        holder.timeView.setText(info.getAddTime());
        // Compared as a string: "2" hides the edit icon and "1" shows it. Any other value, null
        // included, leaves the icon as the recycled row last had it.
        if ("2".equals(editMode)) {
            holder.editView.setVisibility(View.GONE);
        } else if ("1".equals(editMode)) {
            holder.editView.setVisibility(View.VISIBLE);
        }
        DynamicItemClickListener dynamicItemClick = new DynamicItemClickListener(position);
        holder.editView.setOnClickListener(dynamicItemClick);
        return convertView;
    }

    private class DynamicItemClickListener implements
            View.OnClickListener {
        int position;

        private DynamicItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // 点击某一项时回调接口中的方法
            if (clickListener != null) {
                clickListener.onAdapterViewClick(position, v);
            }
        }
    }

    class DynamicViewHolder {
        TextView titleView, timeView;
        ImageView editView;
    }
}
