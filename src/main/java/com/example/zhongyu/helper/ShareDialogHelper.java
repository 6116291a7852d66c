/*
 * Shows a share window at the bottom of the anchor with four fixed targets. When one is tapped, it
 * closes the window and hands the position and the share info to the third-party share tools on a
 * background thread. If the share info has no thumbnail, the app's share logo is decoded and set
 * on it first, so the caller's object is changed.
 */
package com.example.zhongyu.helper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareItemInfo;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;

import java.util.ArrayList;
import java.util.List;

import lib.base.view.popup.ShareWindow;
import net.chem365.news.R;

public class ShareDialogHelper {
    public static void showShareDialog(Context context, View anchorView, HHSoftShareInfo shareInfo) {
        List<HHSoftShareItemInfo> shareItems = new ArrayList<>();
        // Items are added in this order, with the first two constructor arguments counting 0 to 3
        // alongside.
        shareItems.add(new HHSoftShareItemInfo(0, 0, R.string.share_wx, R.drawable.share_wx));
        shareItems.add(new HHSoftShareItemInfo(1, 1, R.string.share_wx_timeline, R.drawable.share_wx_timeline));
        shareItems.add(new HHSoftShareItemInfo(2, 2, R.string.share_qq, R.drawable.share_qq));
        shareItems.add(new HHSoftShareItemInfo(3, 3, R.string.share_qzone, R.drawable.share_qzone));
        if (shareInfo.getThumpBitmap() == null) {
            shareInfo.setThumpBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo));
        }
        ShareWindow shareDialog = new ShareWindow(context, shareItems);
        shareDialog.setOnItemClickListener(position -> {
            shareDialog.dismiss();
            // The share call runs off the calling thread, and its result is not observed here.
            new Thread(() -> HHSoftThirdTools.getInstance().thirdShare(position, shareInfo)).start();
        });
        shareDialog.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
}
