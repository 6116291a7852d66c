/*
 * Read-only purchase list: each row shows the formatted product name, the quantity and the add
 * time, with no click callback. Rows reuse a PurchaseOnlyShowViewHolder from the view tag. The
 * tv_line divider is set on every bind, hidden for the final item and visible otherwise, so a
 * recycled former last row gets its divider back.
 */
package com.example.zhongyu.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.CompanyPurchaseInfo;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;
import net.chem365.news.R;

public class CompanyPurchaseOnlyShowAdapter extends BaseListAdapter<CompanyPurchaseInfo> {
    private Context context;

    public CompanyPurchaseOnlyShowAdapter(Context context, List<CompanyPurchaseInfo> models) {
        super(context, models);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseOnlyShowViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_produce_list_only_show, null);
            holder = new PurchaseOnlyShowViewHolder();
            holder.titleView = getViewByID(convertView, R.id.tv_title);
            holder.numUnitView = getViewByID(convertView, R.id.tv_nums_unit);
            holder.timeView = getViewByID(convertView, R.id.tv_time);
            holder.lineView = getViewByID(convertView, R.id.tv_line);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseOnlyShowViewHolder) convertView.getTag();
        }
        CompanyPurchaseInfo info = getList().get(position);
        holder.titleView.setText(String.format(context.getResources().getString(R.string.enterprise_procure_product), info.getProductName()));
        holder.timeView.setText(info.getAddTime());
        // The quantity goes into the view from R.id.tv_nums_unit as returned, and no unit is
        // appended here.
        holder.numUnitView.setText(info.getProductNum());
        //判断是否为最后一个
        if (position == (getList().size() - 1)) {
            // With a single item, position 0 is also the last, so that one row shows no divider.
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    class PurchaseOnlyShowViewHolder {
        TextView titleView, numUnitView, timeView, lineView;
    }
}
