/*
 * Edits or applies for an enterprise profile. onCreate reads the company id, audit state and edit
 * flag from the intent, builds the view and registers for region events. onPageLoad fetches the
 * stored profile, and bindCompanyInfo fills the form and locks or unlocks it by audit state. Each
 * of the three images is picked in onClick, comes back in onActivityResult, is previewed from its
 * local path and is then replaced by uploadImage with the address the server returns. The region
 * comes back as a RegionSelectedEvent, and submit checks every field before sending one
 * add-or-edit request that closes the page on success.
 */
package com.example.zhongyu.activity.enterprise;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhongyu.activity.center.ChooseProvinceActivity;
import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.binding.ApplyEnterpriseBinding;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.reserved.RegionSelectedEvent;
import com.example.zhongyu.model.CompanyInfo;
import com.example.zhongyu.model.viewModel.GalleryUploadImgInfo;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.MediaInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyBeEnterpriseActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * "0" means a new application. onCreate overwrites it from the "companyID" extra, and it is
     * passed unchanged to the add-or-edit request.
     */
    private String companyId = "0";

    private ApplyEnterpriseBinding binding;
    /**
     * Set only by a successful response in onPageLoad. bindCompanyInfo reads it without a null
     * check, so it must run after that assignment.
     */
    CompanyInfo companyInfo;
    /**
     * Each image field holds either a local picker path waiting for upload or the address returned
     * by the server. Submit accepts only values starting with "http", so a failed upload leaves a
     * path that blocks submission.
     */
    private String logoUrl = "", backgroundUrl = "", licenseUrl = "", uploadType = "";

    /**
     * Region ids sent on submit. They are filled from the loaded profile and then overwritten by
     * onZoneEvent whenever the user picks a region.
     */
    private String provinceId = "", cityId = "", districtId = "";
    private String auditState = "";//审核状态：1审核中，3审核未通过
    /**
     * Compared only with "true", and only when the audit state is "2".
     */
    private String isEdit = "";

    // 设置输入框是否可编辑
    private void setFieldsEnabled(boolean enabled) {
        binding.etEnterpriseName.setEnabled(enabled);//企业名称
        binding.etEnterpriseAddress.setEnabled(enabled);//企业地址
        // A disabled view does not deliver clicks, so disabling the zone view also stops it from
        // opening the region page.
        binding.tvEnterpriseZone.setEnabled(enabled);//企业区域
        binding.etEnterpriseIntroduce.setEnabled(enabled);//企业介绍
        // Disabling the three image views likewise blocks their pickers while the application is
        // under review.
        binding.ivEnterpriseLogo.setEnabled(enabled);//企业logo
        binding.ivEnterpriseBgImg.setEnabled(enabled);//企业背景图
        binding.ivEnterpriseBusinessLicense.setEnabled(enabled);//营业执照
    }

    /**
     * Pairs with the unregister in onDestroy. It must happen before the region page can be opened
     * so that onZoneEvent receives the choice.
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * All five views share this activity's onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        binding.tvEnterpriseZone.setOnClickListener(this);
        binding.ivEnterpriseLogo.setOnClickListener(this);
        binding.ivEnterpriseBgImg.setOnClickListener(this);
        binding.ivEnterpriseBusinessLicense.setOnClickListener(this);
        binding.tvConsider.setOnClickListener(this);
    }


    /**
     * Applies the audit state first and then copies every stored value into the form. State "1"
     * hides the bottom bar and locks the fields. State "3" shows the rejection reason, or a
     * default notice when the reason is empty, and unlocks the fields. State "2" with isEdit
     * "true" hides the status line and unlocks the fields. Any other state leaves the status line
     * visible with its layout text and the fields as they are.
     */
    private void bindCompanyInfo() {
        //如果companyAuditState = 1已提交申请
        binding.tvAuthStatus.setVisibility(View.VISIBLE);
        if ("1".equals(auditState)) {
            binding.tvAuthStatus.setText(getResources().getString(R.string.enterprise_apply_ing));
            binding.llBottom.setVisibility(View.GONE);
            setFieldsEnabled(false);

        } else if ("3".equals(auditState)) {
            if (!TextUtils.isEmpty(companyInfo.getNoPassReason())) {
                binding.tvAuthStatus.setText(companyInfo.getNoPassReason());
            } else {
                binding.tvAuthStatus.setText(getResources().getString(R.string.enterprise_apply_not));
            }
            binding.llBottom.setVisibility(View.VISIBLE);
            setFieldsEnabled(true);
            // For an application already sent, the agreement box starts ticked, so the resubmit
            // check at the end of onClick passes without a new tick.
            binding.cbRegister.setChecked(true);
        } else if ("2".equals(auditState) && "true".equals(isEdit)) {
            binding.tvAuthStatus.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.VISIBLE);
            setFieldsEnabled(true);
            binding.cbRegister.setChecked(true);
        }
        binding.etEnterpriseName.setText(companyInfo.getCompanyName());
        // Seeds the region ids so that a resubmit without picking a new region sends the stored
        // ones.
        provinceId = companyInfo.getProvinceID();
        cityId = companyInfo.getCityID();
        districtId = companyInfo.getDistrictID();


        // Only the city name is shown here, while onZoneEvent writes province, city and district.
        // Either way, a non-empty value is all the submit check needs.
        binding.tvEnterpriseZone.setText(companyInfo.getCityName());
        binding.etEnterpriseAddress.setText(companyInfo.getAddressDesc());
        binding.etEnterpriseIntroduce.setText(companyInfo.getCompanyIntroduce());


        // Keeping the stored addresses means an image the user leaves unchanged is submitted as
        // loaded, subject to the same "http" prefix check.
        logoUrl = companyInfo.getCompanyLogo();
        backgroundUrl = companyInfo.getCompanyBackgroud();
        licenseUrl = companyInfo.getCompanyLicense();
        //图片加载控制

        ImageLoader.loadImage(getPageContext(), R.drawable.default_img_choose, companyInfo.getCompanyLogo(), binding.ivEnterpriseLogo);
        //图片加载控制

        ImageLoader.loadImage(getPageContext(), R.drawable.default_img_choose, companyInfo.getCompanyBackgroud(), binding.ivEnterpriseBgImg);

        //图片加载控制

        ImageLoader.loadImage(getPageContext(), R.drawable.default_img_choose, companyInfo.getCompanyLicense(), binding.ivEnterpriseBusinessLicense);

    }

    private void initAgreementView() {
        // Clears whatever the base page placed in the container, so only this form is shown.
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        // The view inflated here is not kept. The binding on the next line inflates its own copy,
        // and that copy is the one added and used.
        inflater.inflate(R.layout.activity_apply_be_enterprise, null);
        binding = ApplyEnterpriseBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());

        // The link covers the first "《" through the first "》" inclusive; for "ab《cd》" that is
        // indices 2 to 6. If either mark is missing, or "》" comes first, the range is invalid and
        // setSpan throws, so the layout text must contain both marks in order.
        String string = binding.tvXieyiTxt.getText().toString().trim();
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new NoUnderlineClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getPageContext(), WebViewHelperActivity.class)
                                                .putExtra("title", getResources().getString(R.string.xieyi_enterprise_apply_need_know))
                                                .putExtra("explainId", "9"));
                                    }
                                }, string.indexOf("《"), string.indexOf("》") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_base_color)), string.indexOf("《"),
                string.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvXieyiTxt.setText(spannableString);
        // A transparent highlight stops the tapped link from flashing a background colour.
        binding.tvXieyiTxt.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the link would not respond.
        binding.tvXieyiTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sends one image, read from the logo field for "3", the background field for "4" or the
     * license field for "5", so the caller must set that field first. Any other type sends an
     * empty list. On code 100 with at least one returned item, the first item's source URL
     * replaces the local path in that field. On any other code the field keeps the local path,
     * which the submit check later rejects.
     */
    private void uploadImage(final String type) {
        List<GalleryUploadImageInfo> list = new ArrayList<>();
        if ("3".equals(type)) {
            list.add(new GalleryUploadImageInfo(logoUrl));
        } else if ("4".equals(type)) {
            list.add(new GalleryUploadImageInfo(backgroundUrl));
        } else if ("5".equals(type)) {
            list.add(new GalleryUploadImageInfo(licenseUrl));
        }

        // Both the success and the failure callback dismiss this dialog.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);

        addRequestCallToMap("useruploadimgmultiplesheets", UserApi.uploadUserImgMultipleSheets(type, list, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                // The response object is cast unchecked to a list of upload results; only its
                // first entry is read.
                List<GalleryUploadImgInfo> uploadImgList = (List<GalleryUploadImgInfo>) response.object;
                if (uploadImgList != null && uploadImgList.size() > 0) {
                    String url = uploadImgList.get(0).getSourceImgUrl();
                    if ("3".equals(type)) {
                        logoUrl = url;
                    } else if ("4".equals(type)) {
                        backgroundUrl = url;
                    } else if ("5".equals(type)) {
                        licenseUrl = url;
                    }
                }
            }
        }, (call, throwable) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    @Override
    protected void onPageLoad() {
        // On a non-100 response companyInfo stays null and the page shows no data or failed.
        addRequestCallToMap("certifyDriverInfo", CompanyApi.getCompanyInfo((call, response) -> {
            if (response.code == 100) {
                companyInfo = (CompanyInfo) response.object;
                // The form is bound before the state switches to success, so it is already filled
                // when shown.
                bindCompanyInfo();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(response.code == 101 ? HHSoftLoadStatus.NODATA : HHSoftLoadStatus.FAILED);
            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Request codes 1000, 1001 and 1002 are the ones onClick passes to the picker for the logo,
     * background and license. Each branch ignores a cancelled pick or missing data, takes the
     * first chosen item, stores its local path, previews it and uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (data == null) {
                    return;
                }
                List<MediaInfo> localMediaList = PictureUtils.obtainMultipleResult(data);
                if (localMediaList != null && localMediaList.size() > 0) {
                    // The path must be stored before uploadImage is called, because uploadImage
                    // reads this field for the chosen type.
                    logoUrl = localMediaList.get(0).getPath();
                    uploadType = "3";
                    ImageLoader.loadImage(getPageContext(), R.drawable.default_img_choose, logoUrl, binding.ivEnterpriseLogo);
                    uploadImage(uploadType);
                }
            } else if (requestCode == 1001) {
                if (data == null) {
                    return;
                }
                List<MediaInfo> localMediaList = PictureUtils.obtainMultipleResult(data);
                if (localMediaList != null && localMediaList.size() > 0) {
                    backgroundUrl = localMediaList.get(0).getPath();
                    uploadType = "4";
                    ImageLoader.loadImage(getPageContext(), R.drawable.default_img_choose, backgroundUrl, binding.ivEnterpriseBgImg);
                    uploadImage(uploadType);

                }
            } else if (requestCode == 1002) {
                if (data == null) {
                    return;
                }
                List<MediaInfo> localMediaList = PictureUtils.obtainMultipleResult(data);
                if (localMediaList != null && localMediaList.size() > 0) {
                    licenseUrl = localMediaList.get(0).getPath();
                    uploadType = "5";
                    ImageLoader.loadImage(getPageContext(), R.drawable.default_img_choose, licenseUrl, binding.ivEnterpriseBusinessLicense);
                    uploadImage(uploadType);

                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The zone page is started without a request code. The choice returns through onZoneEvent
        // instead of onActivityResult.
        switch (view.getId()) {
            case R.id.tv_enterprise_zone://选择地区
                startActivity(new Intent(getPageContext(), ChooseProvinceActivity.class));
                break;
            case R.id.iv_enterprise_logo://企业logo
                // The last argument is the request code that onActivityResult matches to the logo.
                ImageUtils.openPicker(getPageContext(), PictureConfig.ofImage(), 1, false, 1000);
                break;
            case R.id.iv_enterprise_bg_img://企业背景图
                ImageUtils.openPicker(getPageContext(), PictureConfig.ofImage(), 1, false, 1001);
                break;
            case R.id.iv_enterprise_business_license://营业执照
                ImageUtils.openPicker(getPageContext(), PictureConfig.ofImage(), 1, false, 1002);
                break;

            case R.id.tv_consider://提交


                // Unlike the address and introduction, the name and zone are not trimmed before
                // their emptiness checks.
                String companyName = binding.etEnterpriseName.getText().toString();//企业名称
                String zoneName = binding.tvEnterpriseZone.getText().toString();//地区
                String address = binding.etEnterpriseAddress.getText().toString().trim();//地址
                String introduceEnterprise = binding.etEnterpriseIntroduce.getText().toString().trim();//介绍

                // The checks stop at the first failure and show one toast for it, in the order
                // name, zone, address, introduction, logo, background, license, agreement.
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_enterprise_name));
                    return;
                }
                if (TextUtils.isEmpty(zoneName)) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.plase_choose_enterprise_zone));
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.plase_choose_enterprise_address_info));
                    return;
                }
                if (TextUtils.isEmpty(introduceEnterprise)) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_enterprise_introduce));
                    return;
                }
                // The logo and background are required and must hold an uploaded address. A local
                // path such as "/storage/a.jpg" fails the "http" prefix test.
                if (logoUrl == null || !logoUrl.startsWith("http")) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_upload_enterprise_logo));
                    return;
                }
                if (backgroundUrl == null || !backgroundUrl.startsWith("http")) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_upload_enterprise_bg_img));
                    return;
                }
                //营业执照当做非必填项目
                if (!TextUtils.isEmpty(licenseUrl)) {
                    // An empty license is sent as it is, but a local path left by a failed upload
                    // still blocks submission.
                    if (!licenseUrl.startsWith("http")) {
                        ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_upload_enterprise_business_license));
                        return;
                    }
                }

                if (!binding.cbRegister.isChecked()) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_agree_enterprise_apply));
                    return;
                }

                ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);

                addRequestCallToMap("addcollectioninfo", CompanyApi.addOrEditCompanyInfo(
                        companyId,
                        companyName,
                        provinceId,
                        cityId,
                        districtId,
                        address,
                        logoUrl,
                        backgroundUrl,
                        licenseUrl,
                        introduceEnterprise,
                        (call, response) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            // The server message is shown for every response. Only code 100 closes
                            // the page; otherwise the filled form stays for another try.
                            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                            if (100 == response.code) {
                                finish();
                            }
                        },
                        (call, throwable) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            ErrorHandler.handleError(getPageContext(), call);
                        }));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves these fields null. The comparisons call equals on the literals,
        // so null simply matches no audit state.
        companyId = getIntent().getStringExtra("companyID");
        auditState = getIntent().getStringExtra("companyAuditState");
        isEdit = getIntent().getStringExtra("isEdit");
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The binding must exist before the click listeners are attached. Registration happens
        // before any region page can be opened.
        initAgreementView();
        bindClickListeners();
        registerEventBus();


        //companyID为"0"时为新申请，否则为修改企业信息
        if (!"0".equals(companyId)) {
            getTopViewManager().titleTextView().setText(getResources().getString(R.string.modify_enterprise_info));
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        } else {
            getTopViewManager().titleTextView().setText(getResources().getString(R.string.apply_enterprise));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus. Without it the bus would keep this finished activity as a
        // subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Abstract so that each use supplies its own onClick while sharing the same link drawing.
     */
    private abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);    //设置超链接的颜色
            ds.setUnderlineText(false); //设置超链接无下划线
            ds.clearShadowLayer();  //清除文字下面的阴影
        }
    }

    /**
     * Delivered on the main thread, so the view is updated directly. All three ids are replaced
     * together, and for names A, B and C the zone reads "A B C".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoneEvent(RegionSelectedEvent event) {
        provinceId = event.getProvinceId();
        cityId = event.getCityId();
        districtId = event.getDistrictId();
        Log.i("dev", "onActivityResult: " + provinceId + ",cityId=" + cityId + ",distinctId=" + districtId);

        String provinceName = event.getProvinceName();
        String cityName = event.getCityName();
        String districtName = event.getDistrictName();
        binding.tvEnterpriseZone.setText(provinceName + " " + cityName + " " + districtName);
    }
}
