/*
 * Lists a company's purchase requests. Each row shows the product name formatted through a string
 * resource, the quantity, the add time and an edit icon. Clicks on the icon reach the
 * AdapterViewClickListener passed to the constructor, together with the row's position. A new
 * PurchaseItemClickListener replaces the icon's listener on each bind, so a recycled row reports
 * the position it currently displays. With a null listener, clicks do nothing.
 */
package com.example.zhongyu.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.CompanyPurchaseInfo;
import com.zenvirix.imp.AdapterViewClickListener;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;
import net.chem365.news.R;

public class CompanyPurchaseAdapter extends BaseListAdapter<CompanyPurchaseInfo> {
    private Context context;
    AdapterViewClickListener clickListener;

    public CompanyPurchaseAdapter(Context context, List<CompanyPurchaseInfo> models, AdapterViewClickListener listener) {
        super(context, models);
        this.context = context;
        clickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_produce_list, null);
            holder = new PurchaseViewHolder();
            holder.titleView = getViewByID(convertView, R.id.tv_title);
            holder.numView = getViewByID(convertView, R.id.tv_nums);
            holder.timeView = getViewByID(convertView, R.id.tv_time);
            holder.editView = getViewByID(convertView, R.id.iv_edit);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseViewHolder) convertView.getTag();
        }
        CompanyPurchaseInfo info = getList().get(position);
        holder.titleView.setText(String.format(context.getResources().getString(R.string.enterprise_procure_product), info.getProductName()));
        holder.timeView.setText(info.getAddTime());
        holder.numView.setText(info.getProductNum());
        PurchaseItemClickListener dynamicItemClick = new PurchaseItemClickListener(position);
        holder.editView.setOnClickListener(dynamicItemClick);
        return convertView;
    }

    private class PurchaseItemClickListener implements
            View.OnClickListener {
        /**
         * Captured when the row is bound; the listener is replaced the next time the row is
         * rebound.
         */
        int position;

        private PurchaseItemClickListener(int position) {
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

    class PurchaseViewHolder {
        TextView titleView, numView, timeView;
        ImageView editView;
    }
}
