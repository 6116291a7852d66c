/*
 * Supplies ViewPager pages for a full-screen image browser. Each page is a new ImageView that
 * Glide fills with the item's bigImage(); the view is added to the container and returned as its
 * own page key. Because the key is the view itself, isViewFromObject compares by identity and
 * destroyItem removes that same view as the pager drops pages.
 */
package com.example.zhongyu.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zenvirix.imp.IImageBrower;

import java.util.List;

/**
 * 图片浏览的每一页：整屏显示一张大图
 */
public class PictureBrowserAdapter extends PagerAdapter {

    private final Context context;
    private final List<? extends IImageBrower> list;

    public PictureBrowserAdapter(Context context, List<? extends IImageBrower> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads asynchronously, so the view is returned before the image arrives.
        Glide.with(context).load(list.get(position).bigImage()).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
