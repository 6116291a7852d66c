/*
 * Displays special columns in a chooser list. Each row loads the column image, with a default
 * circular head as placeholder, and shows the title plus subscriber and view counts. Row views are
 * found once per inflated row and reused through the tag.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.SpecialColumnInfo;

import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class SpecialColumnAdapter extends BaseListAdapter<SpecialColumnInfo> {

    public SpecialColumnAdapter(Context context, List<SpecialColumnInfo> specialColumnInfoList) {
        super(context, specialColumnInfoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SpecialColumnViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new SpecialColumnViewHolder();
            view = View.inflate(getContext(), R.layout.item_choose_column_list, null);
            holder.headImage = getViewByID(view, R.id.iv_head);
            holder.titleText = getViewByID(view, R.id.tv_tittle);
            holder.numText = getViewByID(view, R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (SpecialColumnViewHolder) view.getTag();
        }
        SpecialColumnInfo specialColumnInfo = getList().get(position);
        // Runs on every bind, recycled rows included, so the image view is always pointed at the
        // current column's image. Arguments are context, placeholder drawable, image source and
        // target view, in that order.
        ImageLoader.loadImage(getContext(),R.drawable.default_head_circle,specialColumnInfo.getColumnImg(),holder.headImage);
        holder.titleText.setText(specialColumnInfo.getColumnTitle());
        // choose_column_platform_num is a format pattern with two arguments, filled in order:
        // subscriber count first, then view count.
        holder.numText.setText(String.format(getContext().getString(R.string.choose_column_platform_num),specialColumnInfo.getSubscribeNum(),specialColumnInfo.getViewNum()));

        return view;
    }

    private static class SpecialColumnViewHolder {
        ImageView headImage;
        TextView titleText;
        TextView numText;
    }
}
