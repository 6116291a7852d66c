/*
 * Share page that, in onPageLoad, fetches share data, keeps its link URL and loads the share image
 * and QR code into the two image views. The share button builds share info from that link, the app
 * name, a fixed description and a local image path, then opens the share dialog anchored to the
 * page. The load state is set to LOADING in onCreate. It then becomes SUCCESS on code 100, NODATA
 * on 101, and FAILED on any other code or on a request error.
 */
package com.example.zhongyu.activity.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.api.JsonUtils;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import sdk.core.ui.activity.BaseLoadActivity;

import net.chem365.news.R;

/**
 * 分享App：显示服务端给出的分享图和二维码，点击分享按钮把下载链接分享出去
 */
public class UserShareActivity extends BaseLoadActivity {
    private ImageView shareImageView;
    private ImageView qrCodeImageView;
    /**
     * Assigned only from a code 100 reply and null before that, and share passes it on as it is.
     */
    private String linkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.usercentre_share);
        View view = View.inflate(getPageContext(), R.layout.activity_user_share, null);
        shareImageView = getViewByID(view, R.id.iv_share);
        qrCodeImageView = getViewByID(view, R.id.iv_qr_code);
        TextView shareTextView = getViewByID(view, R.id.tv_share);
        getContainerView().addView(view);
        shareTextView.setOnClickListener(v -> share());
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("softshare", UserApi.getSoftShare((call, response) -> {
            if (100 == response.code) {
                linkUrl = JsonUtils.getJsonValue(response.result, "linkUrl");
                ImageLoader.loadImage(getPageContext(), R.drawable.default_img_1_1, JsonUtils.getJsonValue(response.result, "shareImg"), shareImageView);
                ImageLoader.loadImage(getPageContext(), R.drawable.default_img_1_1, JsonUtils.getJsonValue(response.result, "qrCode"), qrCodeImageView);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == response.code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void share() {
        HHSoftShareInfo info = new HHSoftShareInfo();
        info.setActivity(this);
        // The shared picture comes from a local path, not from the shareImg URL shown on screen.
        info.setLocalImagePath(ImageUtils.getLocalImagePath());
        info.setShareTitle(getString(R.string.app_name));
        info.setShareDesc(getString(R.string.str_share_info));
        info.setLinkUrl(linkUrl);
        ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), info);
    }
}
