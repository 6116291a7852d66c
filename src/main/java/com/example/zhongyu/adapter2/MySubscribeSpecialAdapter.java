/*
 * Binds special columns to rows with an image, title, subscriber count and view count. The first
 * bind of a row inflates the layout and stores a holder in its tag. Later binds of a recycled row
 * fetch that holder and overwrite all four views from the item at the given position.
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

public class MySubscribeSpecialAdapter extends BaseListAdapter<SpecialColumnInfo> {
    private Context context;

    public MySubscribeSpecialAdapter(Context c, List<SpecialColumnInfo> mList) {
        super(c, mList);
        context = c;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        SubscribeSpecialHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_my_subscribe_special_column, null);
            holder = new SubscribeSpecialHolder();
            holder.imageView = getViewByID(convertView, R.id.iv_special);
            holder.titleView = getViewByID(convertView, R.id.tv_special_title);
            holder.subscribeView = getViewByID(convertView, R.id.tv_subscribe);
            holder.viewsView = getViewByID(convertView, R.id.tv_views);
            convertView.setTag(holder);
        } else {
            holder = (SubscribeSpecialHolder) convertView.getTag();
        }
        SpecialColumnInfo special = getList().get(position);
        // The image is requested again on each bind, with default_img_1_1 handed to the loader, so
        // a recycled row's old picture is replaced.
        ImageLoader.loadImage(context, R.drawable.default_img_1_1, special.getColumnImg(), holder.imageView);
        holder.titleView.setText(special.getColumnTitle());
        // String.format fills the subscribe_num and views_num resource patterns. The wording comes
        // from resources and only the number comes from the item, so the value's type must match
        // the pattern's specifier.
        holder.subscribeView.setText(String.format(context.getResources().getString(R.string.subscribe_num), special.getSubscribeNum()));
        holder.viewsView.setText(String.format(context.getResources().getString(R.string.views_num), special.getViewNum()));
        return convertView;
    }

    class SubscribeSpecialHolder {
        ImageView imageView;
        TextView titleView, subscribeView, viewsView;
    }
}
