/*
 * Inflates one banner page layout and loads each item's source image into its ImageView, passing a
 * default drawable resource along to the image loader.
 */
package com.example.zhongyu.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvirix.customview.holder.base.ItemViewHolder;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.imp.IImageBrower;

import net.chem365.news.R;

/**
 * Holds one banner page: createView runs first and keeps the ImageView, which updateView then fills.
 */
public class BannerImageHolder implements ItemViewHolder<IImageBrower> {
    /**
     * Set by createView and read by updateView, so it stays null if updateView runs first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the XML root's layout params are not applied against any
        // container here.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_normal, null);
        imageView = view.findViewById(R.id.banner_normal_image);
        return view;
    }

    @Override
    public void updateView(Context context, int i, IImageBrower imageBrower) {
        ImageLoader.loadImage(context, R.drawable.default_img_8_5, imageBrower.sourceImg(), imageView);
    }
}
