/*
 * Fills reward-record rows. Each row's three text views are found once and cached in a tag holder,
 * then set to the news title, the time and a labelled reward amount.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.RewardRecordInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

/**
 * 打赏记录
 */
public class RewardRecordAdapter extends BaseListAdapter<RewardRecordInfo> {

    public RewardRecordAdapter(Context context, List<RewardRecordInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is none to reuse; otherwise the holder stored in
        // the tag is cast back.
        RewardRecordViewHolder holder = null;
        if (convertView == null) {
            holder = new RewardRecordViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_user_reward_list, null);
            holder.title = getViewByID(convertView, R.id.tv_tittle);
            holder.date = getViewByID(convertView, R.id.tv_date);
            holder.num = getViewByID(convertView, R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (RewardRecordViewHolder) convertView.getTag();
        }
        RewardRecordInfo info = getList().get(position);

        holder.title.setText(info.getNewsTitle());
        holder.date.setText(info.getAddTime());
        // The reward_order_money label is followed directly by the amount, with no formatting or
        // currency sign added.
        holder.num.setText(getContext().getString(R.string.reward_order_money) + info.getRewardAmount());
        return convertView;
    }

    private static class RewardRecordViewHolder {
        TextView title;
        TextView date;
        TextView num;
    }
}
