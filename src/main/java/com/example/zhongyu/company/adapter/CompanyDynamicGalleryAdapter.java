/*
 * Shows each gallery entry as a rounded thumbnail, with the row sized on every bind. The width is
 * the screen width minus 36dp, and the height comes from ImageSizeUtils.calculateSize with that
 * width and the entry's thumbnail. Rows reuse a GalleryViewHolder kept in the view tag, and the
 * size is recomputed each time because a recycled row may have held a different entry.
 */
package com.example.zhongyu.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.zhongyu.helper.ImageSizeUtils;
import com.example.zhongyu.model.CompanyDynamicGalleryInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;
import net.chem365.news.R;

public class CompanyDynamicGalleryAdapter extends BaseListAdapter<CompanyDynamicGalleryInfo> {
    private Context context;

    public CompanyDynamicGalleryAdapter(Context context, List<CompanyDynamicGalleryInfo> models) {
        super(context, models);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img, null);
            holder = new GalleryViewHolder();
            holder.imageView = getViewByID(convertView, R.id.iv_listView);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }
        CompanyDynamicGalleryInfo info = getList().get(position);

        //动态设置Item的大小
        int targetImgWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 36.0F);
        int targetImgHeight = ImageSizeUtils.calculateSize(targetImgWidth, info.getThumbImg());
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // For example, on a 1080px-wide screen at density 3, 36dp is 108px, which gives a target
        // width of 972px.
        layoutParams.width = targetImgWidth;
        layoutParams.height = targetImgHeight;

        // The default_img_5_3 drawable is passed alongside the thumbnail URL, and the four-element
        // array passes the value 5 for each rounding setting.
        ImageLoader.loadRoundImage(context, R.drawable.default_img_5_3, info.getThumbImg(), holder.imageView, new int[]{5, 5, 5, 5});
        return convertView;
    }

    class GalleryViewHolder {
        ImageView imageView;
    }
}
