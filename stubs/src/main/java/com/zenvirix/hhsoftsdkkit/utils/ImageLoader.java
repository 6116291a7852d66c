// Stand-in for the maker's Glide wrapper: plain and rounded image loads with a placeholder.
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvirix.hhsoftsdkkit.utils.transform.RoundedCornerTransformation;

public class ImageLoader {
    /**
     * @param defaultImg 占位图，也是加载失败时的图
     * @param url        网络地址或本地路径，为空时显示占位图
     */
    public static void loadImage(Context context, int defaultImg, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(defaultImg).error(defaultImg).into(imageView);
    }

    /**
     * 四角默认 5dp
     */
    public static void loadRoundImage(Context context, int defaultImg, String url, ImageView imageView) {
        loadRoundImage(context, defaultImg, url, imageView, new int[]{5, 5, 5, 5});
    }

    /**
     * @param radii 左上、右上、左下、右下的圆角，单位 dp
     */
    public static void loadRoundImage(Context context, int defaultImg, String url, ImageView imageView, int[] radii) {
        RoundedCornerTransformation corners = new RoundedCornerTransformation(DensityUtils.dip2px(context, radii[0]),
                DensityUtils.dip2px(context, radii[1]), DensityUtils.dip2px(context, radii[2]), DensityUtils.dip2px(context, radii[3]));
        Glide.with(context).load(url).placeholder(defaultImg).error(defaultImg)
                .transform(new CenterCrop(), corners).into(imageView);
    }
}
