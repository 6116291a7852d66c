/*
 * Binds research items into list rows that show a title and a date. getView inflates a row only
 * when no recycled view is given, keeps the two text views in a ViewHolder tag, and rebinds both
 * fields from the entry at the position on every call.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.ResearchInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class ResearchAdapter extends BaseListAdapter<ResearchInfo> {

    public ResearchAdapter(Context context, List<ResearchInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_news_survey_list, null);
            holder.title = getViewByID(convertView, R.id.tv_tittle);
            holder.date = getViewByID(convertView, R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResearchInfo research = getList().get(position);
        holder.title.setText(research.getResearchTitle());
        holder.date.setText(research.getAddTime());
        return convertView;
    }

    /**
     * The holder is cached on each inflated row, so the view lookups run only when a row is
     * inflated.
     */
    private static class ViewHolder {
        TextView title;
        TextView date;
    }
}
