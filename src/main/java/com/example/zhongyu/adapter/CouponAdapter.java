/*
 * Renders a user's coupons. Every row is styled by one list-wide type given at construction, then
 * filled with amount, usage threshold, name and validity period from its CouponInfo. Type "1" gets
 * the red left panel and no status badge. Types "2" and "3" share a gray style and differ only in
 * the badge text.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.CouponInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class CouponAdapter extends BaseListAdapter<CouponInfo> {

    /**
     * Compared against "1", "2" and "3" in getView; only these three values change the row
     * styling.
     */
    private String type;

    public CouponAdapter(Context context, List<CouponInfo> couponInfoList,String type) {
        super(context, couponInfoList);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CouponViewHolder();
            view = View.inflate(getContext(), R.layout.item_user_coupon_list, null);
            holder.leftLayout = getViewByID(view, R.id.ll_left);
            holder.priceText = getViewByID(view, R.id.tv_price);
            holder.contentText = getViewByID(view, R.id.tv_content);
            holder.titleText = getViewByID(view, R.id.tv_tittle);
            holder.dateText = getViewByID(view, R.id.tv_date);
            holder.statusLayout = getViewByID(view, R.id.ll_statue);
            holder.statusText = getViewByID(view, R.id.tv_statue);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        CouponInfo couponInfo = getList().get(position);
        // Styling runs first and touches only the background, text colors and badge. The
        // per-coupon texts below are set the same way for every type.
        if ("1".equals(type)){ //未使用
            holder.leftLayout.setBackgroundResource(R.drawable.center_coupon_red);
            holder.statusLayout.setVisibility(View.GONE);
            holder.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black));
            holder.dateText.setTextColor(Color.parseColor("#A8A8A8"));
        }else if("2".equals(type)){ //已使用
            holder.leftLayout.setBackgroundResource(R.drawable.center_coupon_gray);
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.titleText.setTextColor(Color.parseColor("#C0C2C8"));
            holder.dateText.setTextColor(Color.parseColor("#C0C2C8"));
            holder.statusText.setText(getContext().getString(R.string.coupon_used));
        }else if ("3".equals(type)){ //已失效
            holder.leftLayout.setBackgroundResource(R.drawable.center_coupon_gray);
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.titleText.setTextColor(Color.parseColor("#C0C2C8"));
            holder.dateText.setTextColor(Color.parseColor("#C0C2C8"));
            holder.statusText.setText(getContext().getString(R.string.coupon_overdue));
        }
        holder.priceText.setText(couponInfo.getCouponAmount());
        // The threshold is placed directly before the coupon_can_use text, so a limit of "100"
        // shows "100" followed by that text.
        holder.contentText.setText(couponInfo.getUseLimitFees()+getContext().getString(R.string.coupon_can_use));
        holder.titleText.setText(couponInfo.getCouponName());
        // The coupon_date string is used as a format pattern with two arguments, filled in order:
        // the add time as start, then the end time.
        holder.dateText.setText(String.format(getContext().getString(R.string.coupon_date),couponInfo.getAddTime(),couponInfo.getEndTime()));

        return view;
    }

    private static class CouponViewHolder {
        LinearLayout leftLayout;
        TextView priceText;
        TextView contentText;
        TextView titleText;
        TextView dateText;
        LinearLayout  statusLayout;
        TextView statusText;
    }
}
