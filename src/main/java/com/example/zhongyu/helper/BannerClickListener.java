/*
 * Turns a tap on a banner page into opening its advert: the AdvertInfo at that page's position
 * goes, with the stored context, to AdvertUtils.openAdvert.
 */
package com.example.zhongyu.helper;

import android.content.Context;
import android.view.View;

import com.example.zhongyu.model.AdvertInfo;
import com.zenvirix.customview.banner.view.BannerView;

import java.util.List;

public class BannerClickListener implements BannerView.OnItemClickListener {

    private Context context;
    private List<AdvertInfo> adverts;

    public BannerClickListener(Context context, List<AdvertInfo> adverts) {
        this.context = context;
        this.adverts = adverts;
    }

    @Override
    public void onItemClick(View view, int position) {
        // adverts is the caller's own list reference, so position must lie within its current size
        // or get throws.
        AdvertInfo advertinfo = adverts.get(position);
        AdvertUtils.openAdvert(context, advertinfo);
    }
}
