/*
 * Binds subscription-type orders into list rows, caching six text views per row in a tag holder.
 * The order type given at construction splits rows into purchased ones, which show pay state and
 * expiry, and expired ones. Every row then shows key name, publish time, a duration with its unit,
 * and a formatted price.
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
 * 订阅类型
 */
public class SubscribeOrderTypeAdapter extends BaseListAdapter<SubscribeOrderInfo> {

    /**
     * "1" marks purchased rows; any other value, null included, takes the expired branch.
     */
    private String orderType;

    public SubscribeOrderTypeAdapter(Context context, List<SubscribeOrderInfo> dataList, String orderType) {
        super(context, dataList);
        this.orderType = orderType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubscribeOrderTypeViewHolder holder = null;
        if (convertView == null) {
            holder = new SubscribeOrderTypeViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_user_order_type_list, null);
            holder.type = getViewByID(convertView, R.id.tv_type);
            holder.publicDate = getViewByID(convertView, R.id.tv_public_date);
            holder.date = getViewByID(convertView, R.id.tv_date);
            holder.price = getViewByID(convertView, R.id.tv_price);
            holder.expireDate = getViewByID(convertView, R.id.tv_expire_date);
            holder.status = getViewByID(convertView, R.id.tv_statue);
            convertView.setTag(holder);
        } else {
            holder = (SubscribeOrderTypeViewHolder) convertView.getTag();
        }
        SubscribeOrderInfo info = getList().get(position);

        // Expiry visibility is set in both branches, so a reused row never keeps the other
        // branch's state.
        if ("1".equals(orderType)) {//已购
            // Only orderState "0" counts as unpaid; every other value shows the paid label.
            if ("0".equals(info.getOrderState())) {//待支付
                holder.status.setText(getContext().getString(R.string.order_type_pay));
            } else {
                holder.status.setText(getContext().getString(R.string.order_type_paid));
            }
            holder.expireDate.setVisibility(View.VISIBLE);
            // The expiry line is the label followed by getEndTime as returned.
            holder.expireDate.setText(getContext().getString(R.string.order_type_expire_date) + info.getEndTime());
        } else {//过期
            holder.status.setText(getContext().getString(R.string.coupon_overdue));
            holder.expireDate.setVisibility(View.GONE);
        }
        holder.type.setText(info.getKeyName());
        holder.publicDate.setText(getContext().getString(R.string.order_type_public_date) + info.getAddTime());
        // priceUnit "1", "2" or "3" picks the unit string appended to the duration. For example,
        // duration 3 with unit "2" shows 3 followed by order_type_unit_two. Other values set no
        // duration text.
        if ("1".equals(info.getPriceUnit())) {
            holder.date.setText(info.getDuration() + getContext().getString(R.string.order_type_unit_one));
        } else if ("2".equals(info.getPriceUnit())) {
            holder.date.setText(info.getDuration() + getContext().getString(R.string.order_type_unit_two));
        } else if ("3".equals(info.getPriceUnit())) {
            holder.date.setText(info.getDuration() + getContext().getString(R.string.order_type_unit_three));
        }
        // order_type_price is used as a String.format pattern with the amount as its only
        // argument, so the amount appears only if the pattern holds a specifier for it.
        holder.price.setText(String.format(getContext().getString(R.string.order_type_price), info.getOrderAmount()));

        return convertView;
    }

    private static class SubscribeOrderTypeViewHolder {
        TextView type;
        TextView publicDate;
        TextView date;
        TextView price;
        TextView expireDate;
        TextView status;
    }
}
