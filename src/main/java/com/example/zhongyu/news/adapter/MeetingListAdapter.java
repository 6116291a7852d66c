/*
 * Binds meeting entries into ListView rows and reuses inflated row views through a holder kept in
 * each view's tag. Each row sizes its image from the screen width and loads it rounded. It then
 * fills in the title, the labelled meeting time and the address.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.MeetingInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class MeetingListAdapter extends BaseListAdapter<MeetingInfo> {

    public MeetingListAdapter(Context context, List<MeetingInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingViewHolder holder = null;
        // The first call for a slot inflates the layout and caches its child views in a holder.
        // Later calls reuse convertView and read the holder back from its tag.
        if (convertView == null) {
            holder=new MeetingViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_news_meeting_list, null);
            holder.imageView=getViewByID(convertView, R.id.iv_img);
            holder.titleView=getViewByID(convertView, R.id.tv_tittle);
            holder.dateView=getViewByID(convertView, R.id.tv_date);
            holder.locationView=getViewByID(convertView, R.id.tv_location);
            convertView.setTag(holder);
        } else {
            holder= (MeetingViewHolder) convertView.getTag();
        }

        MeetingInfo meetingInfo=getList().get(position);
        // three images per screen width, 5:4 aspect ratio
        int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(),30.0F)) / 3;
        int height = 4 * width / 5;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        holder.imageView.setLayoutParams(layoutParams);
        ImageLoader.loadRoundImage(getContext(), R.drawable.default_img_round_5_4, meetingInfo.getMeetingImg(), holder.imageView);
        holder.titleView.setText(meetingInfo.getMeetingTitle());
        // The localized time label is joined directly onto the raw meeting time string, with no
        // separator added here.
        holder.dateView.setText(getContext().getString(R.string.news_meeting_time) + meetingInfo.getMeetingTime());
        holder.locationView.setText(meetingInfo.getMeetingAddress());
        return convertView;
    }

    private static class MeetingViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView dateView;
        TextView locationView;
    }
}
