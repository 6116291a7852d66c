/*
 * Fills one list row per special-topic news item with its title, time and a content line that ends
 * in a details label taken from resources. getView inflates the row layout only when no recycled
 * view is offered, and it caches the three text views in a ViewHolder stored as the view's tag.
 * Every call then rebinds all fields from the list entry at the given position, so a recycled row
 * never keeps the previous entry's text.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.SpecialTopicInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class NewsDetailAdapter extends BaseListAdapter<SpecialTopicInfo> {

    public NewsDetailAdapter(Context context, List<SpecialTopicInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_news_details_list, null);
            holder.title = getViewByID(convertView, R.id.tv_tittle);
            holder.content = getViewByID(convertView, R.id.tv_content);
            holder.date = getViewByID(convertView, R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpecialTopicInfo topicNews = getList().get(position);
        holder.title.setText(topicNews.getNewsTitle());
        holder.date.setText(topicNews.getAddTime());

        // The content must be non-null, because its length marks where the grey span ends and
        // where the label span begins.
        String newsContent = topicNews.getNewsContent();
        String detailsLabel = getContext().getString(R.string.news_special_details);
        SpannableStringBuilder ssb = new SpannableStringBuilder(newsContent);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#6B6B6B"));
        ssb.setSpan(foregroundColorSpan1, 0, newsContent.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The label is appended after the grey span is set, so it runs from the content's old
        // length to the new end, which is the range given to the second span.
        ssb.append(detailsLabel);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#E3492C"));
        ssb.setSpan(foregroundColorSpan2, newsContent.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.content.setText(ssb);

        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        TextView content;
        TextView date;
    }
}
