/*
 * Opens the picture browser when a banner page is tapped. It passes the tapped index and the image
 * list given at construction, so the browser can start at that picture.
 */
package com.example.zhongyu.helper;

import android.content.Context;
import android.view.View;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerClickListener2 implements BannerView.OnItemClickListener {

    private Context context;
    private List<GalleryUploadImageInfo> images;

    public BannerClickListener2(Context context, List<GalleryUploadImageInfo> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void onItemClick(View view, int i) {
        // The list must really be an ArrayList, since it is cast before being handed on; any other
        // List type throws ClassCastException here.
        ImageUtils.openPictureBrowser(context, i, (ArrayList<GalleryUploadImageInfo>) images);
    }
}
