/*
 * Builds and fills banner pages. createView inflates the page layout and keeps its ImageView in a
 * field, and updateView loads the item's sourceImage into that view with corner rounding picked by
 * the type given at construction. Because of the field, createView must have run on the same
 * instance before updateView.
 */
package com.example.zhongyu.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvirix.customview.pager.holder.PageHolder;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.imp.IImageBrower;

import net.chem365.news.R;

/**
 * 轮播图条目视图
 */

public class BannerHolderCreator implements PageHolder<IImageBrower> {
    private ImageView imageView;
    private int type;

    public BannerHolderCreator(int type) {
        this.type = type;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_normal, null);
        imageView = view.findViewById(R.id.banner_normal_image);
        return view;
    }

    @Override
    public void updateView(Context context, int position, IImageBrower o) {
        // Type 1 gives square corners, type 2 corners of 8 each; any other type leaves the image
        // unloaded.
        if (1 == type) {
            ImageLoader.loadRoundImage(context,R.drawable.default_img_3_1,o.sourceImage(),imageView,
                    new int[]{0,0,0,0});
        } else if (2 == type) {
            ImageLoader.loadRoundImage(context,R.drawable.default_img_3_1,o.sourceImage(),imageView,
                    new int[]{8,8,8,8});
        }
    }
}
