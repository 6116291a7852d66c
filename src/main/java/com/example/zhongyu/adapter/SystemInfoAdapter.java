/*
 * Fills system-message rows, caching the icon, the unread badge and three text views in a tag
 * holder. An unread message shows the badge and pushes the icon down with a 5 dp top margin. A
 * read message hides the badge and sets the margin to zero. Title, content and time are copied as
 * given.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.SystemInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

/**
 * 系统消息
 */
public class SystemInfoAdapter extends BaseListAdapter<SystemInfo> {

    public SystemInfoAdapter(Context context, List<SystemInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is offered for reuse; otherwise the tagged holder
        // is cast back.
        SystemInfoViewHolder holder = null;
        if (convertView == null) {
            holder = new SystemInfoViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_user_news, null);
            holder.icon = getViewByID(convertView, R.id.iv_icon);
            holder.unreadBadge = getViewByID(convertView, R.id.tv_user_news_num);
            holder.title = getViewByID(convertView, R.id.tv_user_news_tittle);
            holder.content = getViewByID(convertView, R.id.tv_user_news_content);
            holder.date = getViewByID(convertView, R.id.tv_user_news_date);
            convertView.setTag(holder);
        } else {
            holder = (SystemInfoViewHolder) convertView.getTag();
        }
        SystemInfo info = getList().get(position);

        // Only isRead "0" counts as unread; null or any other value is treated as read.
        if ("0".equals(info.getIsRead())) {
            holder.unreadBadge.setVisibility(View.VISIBLE);
            // Using new params replaces any gravity or margins the layout set on the icon, so that
            // must happen in both branches.
            FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5 dp, converted with dip2px, shifts the icon down while the badge shows. The read
            // branch uses 0, so a reused row drops the shift.
            localLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 5.0F);
            holder.icon.setLayoutParams(localLayoutParams);
        } else {
            holder.unreadBadge.setVisibility(View.GONE);
            FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            localLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 0.0F);
            holder.icon.setLayoutParams(localLayoutParams);
        }

        holder.title.setText(info.getTitle());
        holder.content.setText(info.getContent());
        holder.date.setText(info.getAddTime());
        return convertView;
    }

    /**
     * Not static, so every holder keeps a reference to the enclosing adapter.
     */
    private class SystemInfoViewHolder {
        TextView unreadBadge;
        ImageView icon;
        TextView title;
        TextView content;
        TextView date;
    }
}
