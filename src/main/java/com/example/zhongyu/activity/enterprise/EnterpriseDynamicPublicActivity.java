/*
 * Lets a company user write a new dynamic or edit an existing one, with a title, body text and up
 * to nine gallery images, then sends it to the server. The "dynamicID" extra picks the mode: "0"
 * opens an empty form, and any other value loads the stored dynamic (onPageLoad, then fillViews)
 * into the form and gallery view. Images picked on the device come back through onActivityResult
 * and join the gallery with gallery id "0". On publish, validateAndSubmit checks the text and
 * uploads any local images first through uploadLocalImages. Both paths end in submitDynamic, which
 * sends uploadGalleryList as JSON and closes the page with RESULT_OK on success.
 */
package com.example.zhongyu.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.EnterpriseDynamicPublishBinding;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.CompanyDynamicGalleryInfo;
import com.example.zhongyu.model.CompanyDynamicInfo;
import com.example.zhongyu.model.viewModel.GalleryUploadImgInfo;
import com.example.zhongyu.model.viewModel.GalleyUpLoadJsonInfo;
import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.MediaInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 发布动态界面
 */
public class EnterpriseDynamicPublicActivity extends BaseLoadActivity {

    /**
     * Created in initGallery; every view access in this class goes through it, so nothing may
     * touch it before onCreate has called initGallery.
     */
    private EnterpriseDynamicPublishBinding binding;
    /**
     * Server id of the dynamic being edited, where "0" means a new one; the load request and the
     * save request both receive it unchanged.
     */
    private String dynamicId = "0";
    /**
     * Set only by a successful load in onPageLoad and read by fillViews, so it stays null for a
     * new dynamic.
     */
    CompanyDynamicInfo dynamicInfo;
    /**
     * Together with content, holds the trimmed text from the last validateAndSubmit call;
     * submitDynamic sends these values and does not read the fields again.
     */
    private String title = "";
    private String content = "";
    /**
     * Collects the JSON rows sent to the server; each submit attempt starts it afresh.
     */
    List<GalleyUpLoadJsonInfo> uploadGalleryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the "0" default; if the extra is absent the value becomes null, which the
        // check below treats as an edit, not a new entry.
        dynamicId = getIntent().getStringExtra("dynamicID");
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before bindListeners, which reads binding.tvPublish set up here.
        initGallery();
        bindListeners();
        if (!"0".equals(dynamicId)) {//动态ID，0代表新增，其他数值代表修改
            getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_dynamic_modify));
            // Edit mode shows the loading state until the stored dynamic arrives and fillViews has
            // run.
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        } else {
            getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_dynamic_publish));
        }

    }

    private void bindListeners() {
        binding.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
    }

    private void fillViews() {
        binding.etDynamicTitle.setText(dynamicInfo.getDynamicTitle());
        // Puts the cursor after the loaded title; for example, a 12-character title gives
        // selection index 12.
        binding.etDynamicTitle.setSelection(dynamicInfo.getDynamicTitle().length());
        binding.etDynamicContent.setText(dynamicInfo.getDynamicContent());
        List<CompanyDynamicGalleryInfo> gallery = dynamicInfo.getGalleryList();
        // Each stored image is copied into both the display fields and the URL fields of a gallery
        // item, so the view can show it and validateAndSubmit and uploadLocalImages can read its
        // URLs back.
        List<GalleryUploadImageInfo> imageList = null;
        if (gallery != null && gallery.size() != 0) {
            imageList = new ArrayList<>();
            for (int i = 0; i < gallery.size(); i++) {
                GalleryUploadImageInfo galleryUploadImageInfo = new GalleryUploadImageInfo();
                galleryUploadImageInfo.setBigImgUrl(gallery.get(i).getBigImg());
                galleryUploadImageInfo.setBigImage(gallery.get(i).getBigImg());
                galleryUploadImageInfo.setSourceImgUrl(gallery.get(i).getSourceImg());
                galleryUploadImageInfo.setSourceImage(gallery.get(i).getSourceImg());
                galleryUploadImageInfo.setThumbImgUrl(gallery.get(i).getThumbImg());
                galleryUploadImageInfo.setThumbImage(gallery.get(i).getThumbImg());
                // Kept images carry their server gallery id; new picks carry "0".
                galleryUploadImageInfo.setGalleryId(gallery.get(i).getGalleryID());
                imageList.add(galleryUploadImageInfo);
            }
        }
        binding.galleryUpload.addImageList(imageList);
    }

    private void initGallery() {
        // Replaces the base container content with this page's layout, then sets up the image grid
        // with at most 9 images and 10dp spacing.
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_enterprise_dynamic_public, null);
        binding = EnterpriseDynamicPublishBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());
        GalleryUploadImageView.Builder
                build = new GalleryUploadImageView.Builder(getPageContext());
        build.setMaxCount(9);
        build.setAddImageResource(R.drawable.img_choose);
        build.setSpacing(DensityUtils.dip2px(getPageContext(), 10));
        // Grid width is the screen width less 66dp; for example, a 1080px screen at density 3
        // gives 1080 - 198 = 882px.
        build.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 66));
        build.setImageViewListener(new GalleryUploadImageView.ImageViewListener() {
            @Override
            public void loadImage(String imageUrl, ImageView imageView) {
                // Passes img_choose as the placeholder drawable for every image load.
                ImageLoader.loadImage(getPageContext(), R.drawable.img_choose, imageUrl, imageView);
            }

            @Override
            public void chooseImage(int type) {
                ImageUtils.openPicker(getPageContext(), 1, type, true);

            }

            @Override
            public void showBigImage(int position, List<GalleryUploadImageInfo> listInfo) {
                // Local picks only get a thumbImage path in onActivityResult, so copying each
                // thumbImage into bigImage gives the browser a path for every item; network items
                // get their thumbnail URL here as well.
                for (int i = 0; i < listInfo.size(); i++) {
                    listInfo.get(i).setBigImage(listInfo.get(i).thumbImage());
                }
                ImageUtils.openPictureBrowser(getPageContext(), position, (ArrayList<GalleryUploadImageInfo>) listInfo);
            }

            @Override
            public void deleteImage(int type, String picPath) {
            }
        });
        // The builder settings take effect only through this call, and it must come before
        // fillViews or onActivityResult add images to the view.
        binding.galleryUpload.init(build);


    }

    /**
     * An empty title is reported before an empty content, and either one stops the submit; the
     * text is trimmed first, so input of only spaces counts as empty.
     */
    private void validateAndSubmit() {
        title = binding.etDynamicTitle.getText().toString().trim();
        content = binding.etDynamicContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)){
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.enterprise_dynamic_title_please));
            return;
        }
        if (TextUtils.isEmpty(content)){
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.enterprise_dynamic_content_please));
            return;
        }
        // Cleared on every attempt so that a retry after a failed request does not send any row
        // twice.
        uploadGalleryList.clear();
        // When at least one local image exists, the upload path builds the whole list itself, but
        // only after the upload succeeds.
        List<GalleryUploadImageInfo> localList = binding.galleryUpload.getLocalChooseImageList();//本地图片集合
        if (0 != localList.size()) {//有要上传的图片
            uploadLocalImages(localList);
        } else { //没有要上传的图片
            List<GalleryUploadImageInfo> netList = binding.galleryUpload.getAllNetworkImageList();//所有的网络图片
            if (netList.size() != 0) {
                for (int i = 0; i < netList.size(); i++) {//转为Gson解析
                    // Only network images remain here, so each one is sent with its existing
                    // gallery id and URLs and nothing is uploaded.
                    GalleyUpLoadJsonInfo galleyInfo = new GalleyUpLoadJsonInfo();
                    galleyInfo.setGalleryID(netList.get(i).getGalleryId());
                    galleyInfo.setBigImg(netList.get(i).getBigImgUrl());
                    galleyInfo.setSourceImg(netList.get(i).getSourceImgUrl());
                    galleyInfo.setThumbImg(netList.get(i).getThumbImgUrl());
                    uploadGalleryList.add(galleyInfo);
                }
            }
            // Runs even when the gallery is empty, and then sends an empty JSON array.
            submitDynamic();
        }

    }


    @Override
    protected void onPageLoad() {
        // Fetches the stored dynamic by dynamicId: code 100 fills the form, 101 shows the no-data
        // state, and any other code or a network error shows the failed state.
        String url = "companyInfo";
        addRequestCallToMap(url, CompanyApi.getCompanyDynamicInfo(dynamicId, (call1, response) -> {
            int code = response.code;
            if (code == 100) {
                dynamicInfo = (CompanyDynamicInfo) response.object;
                fillViews();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(code == 101 ? HHSoftLoadStatus.NODATA : HHSoftLoadStatus.FAILED);
            }
        }, (call12, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }


    /**
     * 上传本地中本选好的图片
     *
     * @param localList 本地图片的集合
     */
    private void uploadLocalImages(List<GalleryUploadImageInfo> localList) {
        // The progress dialog cannot be cancelled by the user and is dismissed in both callbacks.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        addRequestCallToMap("useruploadimgmultiplesheets", UserApi.uploadUserImgMultipleSheets("6", localList, (call1, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            int code = response.code;
            if (code == 100) {
                // Holds the records of the newly uploaded images, each with its server URLs.
                List<GalleryUploadImgInfo> listNewUploadImg = (List<GalleryUploadImgInfo>) response.object;
                List<GalleyUpLoadJsonInfo> listNoModeImgInfo = new ArrayList<>();

                if ((!(listNewUploadImg == null)) && listNewUploadImg.size() > 0) {//将解析完成以后的图片集合放入原来的集合；需要区别出那些是未修改过的图片；那些是刚刚新选择上传过的图片；
                    // Rows follow a fixed order, network images first and then the new uploads;
                    // for example, two kept images and three new picks give five rows with ids
                    // [id1, id2, "0", "0", "0"].
                    if (binding.galleryUpload.getAllChooseImageList().size() != 0) {
                        // Images already on the server keep their data and gallery id.
                        for (GalleryUploadImageInfo kept : binding.galleryUpload.getAllNetworkImageList()) {
                            GalleyUpLoadJsonInfo modeInfo = new GalleyUpLoadJsonInfo();
                            modeInfo.setBigImg(kept.getBigImgUrl());
                            modeInfo.setSourceImg(kept.getSourceImgUrl());
                            modeInfo.setThumbImg(kept.getThumbImgUrl());
                            modeInfo.setGalleryID(kept.getGalleryId());
                            listNoModeImgInfo.add(modeInfo);
                        }
                        uploadGalleryList.addAll(listNoModeImgInfo);
                    }

                    for (int j = 0; j < listNewUploadImg.size(); j++) {
                        GalleyUpLoadJsonInfo upLoadImgInfo = new GalleyUpLoadJsonInfo();
                        // Id "0" marks each row as a new image, the same id that onActivityResult
                        // gives local picks.
                        upLoadImgInfo.setGalleryID("0");
                        upLoadImgInfo.setBigImg(listNewUploadImg.get(j).getBigImgUrl());
                        upLoadImgInfo.setSourceImg(listNewUploadImg.get(j).getSourceImgUrl());
                        upLoadImgInfo.setThumbImg(listNewUploadImg.get(j).getThumbImgUrl());
                        uploadGalleryList.add(upLoadImgInfo);
                    }
                    Log.i("zly", "enterpriseDynamicImgs: " + uploadGalleryList.size());
                    // Submits only after the upload has succeeded, so the JSON holds server URLs
                    // and not local paths.
                    submitDynamic();//提交所有的关于动态的信息

                }

            }
        }, (call1, error) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ErrorHandler.handleError(getPageContext(), call1);
        }));
    }

    /**
     * 提交所有的关于动态的信息
     */
    private void submitDynamic() {
        String url = "useruploadimgmultiplesheets";
        // One request serves both modes, because dynamicId goes with it.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        addRequestCallToMap(url, CompanyApi.addOrEditCompanyDynamicInfo(dynamicId,
                UserSession.getUserId(getPageContext()), title, content, new Gson().toJson(uploadGalleryList), (call1, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    int caseCode = response.code;
                    if (caseCode == 100) {
                        // RESULT_OK tells the screen that opened this page that the dynamic was
                        // saved.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Any other code leaves the form open and shows the server's message, so
                        // the user can edit and publish again.
                        ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    }
                }, (call12, error) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ErrorHandler.handleError(getPageContext(), call12);
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; a cancelled pick leaves the gallery
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<MediaInfo> listImages = PictureUtils.obtainMultipleResult(data);
            List<GalleryUploadImageInfo> list = new ArrayList<GalleryUploadImageInfo>();
            for (int i = 0; i < listImages.size(); i++) {
                GalleryUploadImageInfo info = new GalleryUploadImageInfo();
                // The compressed file is used when the picker made one, otherwise the original
                // path; a new pick only gets thumbImage and the id "0".
                if (listImages.get(i).isCompressed()) {
                    info.setThumbImage(listImages.get(i).getCompressPath());
                } else {
                    info.setThumbImage(listImages.get(i).getPath());
                }
                info.setGalleryId("0");
                list.add(info);
            }
            binding.galleryUpload.addImageList(list);
        }
    }

}
