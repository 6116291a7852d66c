/*
 * Fills the all-columns list with a column's image, title, subscriber count and view count. It
 * uses the same holder-in-tag reuse as the other adapters, so only the first bind of a row
 * inflates it. Unlike the subscribed list, the image goes through loadRoundImage with four values
 * of 3.
 */
package com.example.zhongyu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.SpecialColumnInfo;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import java.util.List;

import net.chem365.news.R;

import sdk.base.ui.adapter.BaseListAdapter;

public class SpecialColumnAdapter extends BaseListAdapter<SpecialColumnInfo> {
    private Context context;

    public SpecialColumnAdapter(Context c, List<SpecialColumnInfo> mList) {
        super(c, mList);
        context = c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialColumnHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_all_special_column, null);
            holder = new SpecialColumnHolder();
            holder.imageView = getViewByID(convertView, R.id.iv_special);
            holder.titleView = getViewByID(convertView, R.id.tv_special_title);
            holder.subscribeView = getViewByID(convertView, R.id.tv_subscribe);
            holder.viewsView = getViewByID(convertView, R.id.tv_views);
            TextView lineView = getViewByID(convertView, R.id.tv_line);
            convertView.setTag(holder);
        } else {
            holder = (SpecialColumnHolder) convertView.getTag();
        }
        SpecialColumnInfo column = getList().get(position);
        // Every bind reloads the image into the held ImageView, which replaces whatever a recycled
        // row last showed.
        ImageLoader.loadRoundImage(context, R.drawable.default_img_1_1, column.getColumnImg(), holder.imageView, new int[]{3, 3, 3, 3});
        holder.titleView.setText(column.getColumnTitle());
        // The counts are passed as given into the subscribe_num and views_num patterns, so their
        // types must match the format specifiers in those resources.
        holder.subscribeView.setText(String.format(context.getResources().getString(R.string.subscribe_num), column.getSubscribeNum()));
        holder.viewsView.setText(String.format(context.getResources().getString(R.string.views_num), column.getViewNum()));
        return convertView;
    }

    class SpecialColumnHolder {
        ImageView imageView;
        TextView titleView, subscribeView, viewsView;
    }
}
