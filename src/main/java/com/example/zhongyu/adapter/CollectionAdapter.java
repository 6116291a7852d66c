/*
 * Lists collected items, showing each CollectionInfo's title and add time. The two text views are
 * looked up once per inflated row and then reused through the view tag.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.CollectionInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class CollectionAdapter extends BaseListAdapter<CollectionInfo> {

    public CollectionAdapter(Context context, List<CollectionInfo> collectionInfoList, String type) {
        super(context, collectionInfoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CollectionViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CollectionViewHolder();
            view = View.inflate(getContext(), R.layout.item_collextion_list, null);
            holder.titleText = getViewByID(view, R.id.tv_tittle);
            holder.dateText = getViewByID(view, R.id.tv_date);
            view.setTag(holder);
        } else {
            holder = (CollectionViewHolder) view.getTag();
        }
        // Rows carry no per-position styling, so rebinding a recycled row only needs to overwrite
        // the two texts.
        CollectionInfo collectionInfo = getList().get(position);
        holder.titleText.setText(collectionInfo.getTitle());
        holder.dateText.setText(collectionInfo.getAddTime());

        return view;
    }

    private static class CollectionViewHolder {
        TextView titleText;
        TextView dateText;
    }
}
