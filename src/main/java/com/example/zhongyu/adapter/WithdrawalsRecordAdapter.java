/*
 * Fills withdrawal-record rows, caching an icon and four text views per row in a tag holder. The
 * withdrawal type picks the icon, and the processing state picks the status text and its color.
 * The account, time and amount are copied as the model returns them.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.WithdrawalsInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

/**
 * 提现记录
 */
public class WithdrawalsRecordAdapter extends BaseListAdapter<WithdrawalsInfo> {

    public WithdrawalsRecordAdapter(Context context, List<WithdrawalsInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is offered for reuse; a reused row's tag must hold
        // this holder type.
        WithdrawalsRecordViewHolder holder = null;
        if (convertView == null) {
            holder = new WithdrawalsRecordViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_user_withdrawal_record_list, null);

            holder.icon = getViewByID(convertView, R.id.iv_type);
            holder.name = getViewByID(convertView, R.id.tv_name);
            holder.date = getViewByID(convertView, R.id.tv_date);
            holder.money = getViewByID(convertView, R.id.tv_money);
            holder.status = getViewByID(convertView, R.id.tv_statue);

            convertView.setTag(holder);
        } else {
            holder = (WithdrawalsRecordViewHolder) convertView.getTag();
        }
        WithdrawalsInfo info = getList().get(position);

        // Type "1" and "2" select the center_alipay_one and center_wechat_one drawables, and any
        // other value, null included, selects center_pay_yhk. Every branch shows the account the
        // same way.
        if ("1".equals(info.getWithdrawalsType())) {
            holder.icon.setImageResource(R.drawable.center_alipay_one);
            holder.name.setText(info.getWithdrawalsAccount());
        } else if ("2".equals(info.getWithdrawalsType())) {
            holder.icon.setImageResource(R.drawable.center_wechat_one);
            holder.name.setText(info.getWithdrawalsAccount());
        } else {
            holder.icon.setImageResource(R.drawable.center_pay_yhk);
            holder.name.setText(info.getWithdrawalsAccount());
        }
        holder.date.setText(info.getAddTime());
        // The amount is shown exactly as returned, with no sign or label added.
        holder.money.setText(info.getWithdrawalsAmount());

        // dealState "0" shows processing and "2" shows failed, both in orange; "1" shows success
        // in grey. Any other value keeps the reused row's previous status text and color.
        if ("0".equals(info.getDealState())) {
            holder.status.setText(getContext().getString(R.string.processing));
            holder.status.setTextColor(Color.parseColor("#FE6428"));
        } else if ("1".equals(info.getDealState())) {
            holder.status.setText(getContext().getString(R.string.processing_success));
            holder.status.setTextColor(Color.parseColor("#808080"));
        } else if ("2".equals(info.getDealState())) {
            holder.status.setText(getContext().getString(R.string.processing_fail));
            holder.status.setTextColor(Color.parseColor("#FE6428"));
        }
        return convertView;
    }

    private static class WithdrawalsRecordViewHolder {
        ImageView icon;
        TextView name;
        TextView date;
        TextView money;
        TextView status;
    }
}
