/*
 * Shows one company news item. onCreate reads the item id and builds the view, then onPageLoad
 * fetches the item and bindDynamicInfo fills in the title, content, time and an image gallery.
 * Tapping a gallery image opens the picture browser at that image, and the share button builds
 * share data from the loaded item.
 */
package com.example.zhongyu.activity.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.binding.EnterpriseDynamicInfoBinding;
import com.example.zhongyu.company.adapter.CompanyDynamicGalleryAdapter;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.example.zhongyu.model.CompanyDynamicInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import sdk.core.ui.activity.BaseLoadActivity;

import java.util.ArrayList;

import net.chem365.news.R;

public class EnterpriseDynamicInfoActivity extends BaseLoadActivity {

    private String dynamicId = "";
    private EnterpriseDynamicInfoBinding binding;
    /**
     * Null until the fetch succeeds. The share button checks for that, and the gallery click can
     * only run after bindDynamicInfo has set it.
     */
    CompanyDynamicInfo dynamicInfo;

    private void bindDynamicInfo() {
        binding.tvTitle.setText(dynamicInfo.getDynamicTitle());
        binding.tvContent.setText(dynamicInfo.getDynamicContent());
        binding.tvTime.setText(dynamicInfo.getAddTime());
        // A null gallery is replaced with an empty list, so the adapter and the click handler's
        // loop can call size() without a null check.
        if (dynamicInfo.getGalleryList() == null) {
            dynamicInfo.setGalleryList(new ArrayList<>());
        }
        binding.listView.setAdapter(new CompanyDynamicGalleryAdapter(getPageContext(), dynamicInfo.getGalleryList()));

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts every gallery item to the browser's image type with its big, source and
                // thumb addresses. The browser then opens at the tapped index, so position 2 shows
                // the third image first.
                ArrayList<GalleryUploadImageInfo> list = new ArrayList<>();
                for (int i = 0; i < dynamicInfo.getGalleryList().size(); i++) {
                    GalleryUploadImageInfo info = new GalleryUploadImageInfo();
                    info.setBigImage(dynamicInfo.getGalleryList().get(i).getBigImg());
                    info.setSourceImage(dynamicInfo.getGalleryList().get(i).getSourceImg());
                    info.setThumbImage(dynamicInfo.getGalleryList().get(i).getThumbImg());
                    list.add(info);
                }
                ImageUtils.openPictureBrowser(getPageContext(), position, list);
            }
        });
    }

    private void initBinding() {
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        // The view inflated here is not kept. The binding inflates its own copy, and that copy is
        // the one added to the container.
        inflater.inflate(R.layout.activity_enterprise_dynamic_info, null);
        binding = EnterpriseDynamicInfoBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("companyInfo", CompanyApi.getCompanyDynamicInfo(dynamicId, (call, response) -> {
            if (response.code == 100) {
                dynamicInfo = (CompanyDynamicInfo) response.object;
                bindDynamicInfo();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                // Code 101 shows the no-data state; other codes and network errors show failure.
                getLoadViewManager().changeLoadState(response.code == 101 ? HHSoftLoadStatus.NODATA : HHSoftLoadStatus.FAILED);
            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dynamicId = getIntent().getStringExtra("dynamicID");
        initBinding();

        // Puts the share icon at the end of the top bar's more text.
        getTopViewManager().moreTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.main_share, 0);
        getTopViewManager().moreTextView().setOnClickListener(v -> {
            // A tap before the item has loaded does nothing.
            if (null != dynamicInfo) {

                HHSoftShareInfo info = new HHSoftShareInfo();
                info.setActivity(EnterpriseDynamicInfoActivity.this);
                info.setLocalImagePath(ImageUtils.getLocalImagePath());
                info.setShareTitle(dynamicInfo.getShareTitle());
                //分享内容限制为20个字
                String shareContent = dynamicInfo.getShareContent();
                if (null != shareContent && !TextUtils.isEmpty(shareContent)) {
                    // For a 25-character description only the first 20 characters are kept; a null
                    // or empty one is sent as "". Length and substring count UTF-16 units.
                    if (shareContent.length() > 20) {
                        shareContent = shareContent.substring(0, 20);
                    }
                } else {
                    shareContent = "";
                }
                info.setShareDesc(shareContent);
                info.setLinkUrl(dynamicInfo.getShareUrl());
                ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), info);
            }


        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
