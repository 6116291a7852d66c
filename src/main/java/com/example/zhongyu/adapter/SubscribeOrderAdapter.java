/*
 * Binds subscription orders into list rows for one of three order kinds chosen at construction.
 * The kind decides which model fields fill the name and content cells. Price, time and paid state
 * are filled the same way for every kind.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.SubscribeOrderInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

/**
 * 订阅记录
 */
public class SubscribeOrderAdapter extends BaseListAdapter<SubscribeOrderInfo> {

    /**
     * Order kind: "0" shows product name with news title, "1" column title with article title, and
     * "2" column title with data name. Any other value leaves all five cells untouched.
     */
    private String orderType;

    public SubscribeOrderAdapter(Context context, List<SubscribeOrderInfo> dataList, String orderType) {
        super(context, dataList);
        this.orderType = orderType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: look the views up once per inflated row and cast the tag back for reused
        // rows.
        SubscribeOrderViewHolder holder = null;
        if (convertView == null) {
            holder = new SubscribeOrderViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_user_order_shot_list, null);
            holder.name = getViewByID(convertView, R.id.tv_name);
            holder.price = getViewByID(convertView, R.id.tv_price);
            holder.content = getViewByID(convertView, R.id.tv_content);
            holder.date = getViewByID(convertView, R.id.tv_date);
            holder.status = getViewByID(convertView, R.id.tv_statue);
            convertView.setTag(holder);
        } else {
            holder = (SubscribeOrderViewHolder) convertView.getTag();
        }
        SubscribeOrderInfo info = getList().get(position);

        // The price is "¥" followed by the amount string, so "9.9" shows as "¥9.9".
        if ("0".equals(orderType)) {
            holder.name.setText(info.getProductName());
            holder.price.setText("¥" + info.getOrderAmount());
            holder.content.setText(info.getNewsTitle());
            holder.date.setText(info.getAddTime());
            // Only orderState "0" counts as unpaid. Every other value, null included, shows the
            // paid label.
            if ("0".equals(info.getOrderState())) {
                holder.status.setText(getContext().getString(R.string.order_type_pay));
            } else {
                holder.status.setText(getContext().getString(R.string.order_type_paid));
            }
        } else if ("1".equals(orderType)) {
            // Kinds 1 and 2 differ only in the content field: the article title versus the data
            // name.
            holder.name.setText(info.getColumnTitle());
            holder.price.setText("¥" + info.getOrderAmount());
            holder.content.setText(info.getArticleTitle());
            holder.date.setText(info.getAddTime());
            if ("0".equals(info.getOrderState())) {
                holder.status.setText(getContext().getString(R.string.order_type_pay));
            } else {
                holder.status.setText(getContext().getString(R.string.order_type_paid));
            }
        } else if ("2".equals(orderType)) {
            holder.name.setText(info.getColumnTitle());
            holder.price.setText("¥" + info.getOrderAmount());
            holder.content.setText(info.getDataName());
            holder.date.setText(info.getAddTime());
            if ("0".equals(info.getOrderState())) {
                holder.status.setText(getContext().getString(R.string.order_type_pay));
            } else {
                holder.status.setText(getContext().getString(R.string.order_type_paid));
            }
        }

        return convertView;
    }

    private static class SubscribeOrderViewHolder {
        TextView name;
        TextView price;
        TextView content;
        TextView date;
        TextView status;
    }
}
