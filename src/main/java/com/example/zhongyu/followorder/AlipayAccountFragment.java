/*
 * A form for adding an Alipay-style account: the user requests an SMS code, fills in the code,
 * account and account name, sets the static checkbox and picks one image. Picking an image stores
 * its path in imagePath through onActivityResult, and submit later reads that path. submit checks
 * the fields, uploads the image, and only then calls saveAccount with the URL the upload returns.
 * The mark from the fragment arguments goes along as the account type. A save that returns code
 * 100 closes the host activity with RESULT_OK.
 */
package com.example.zhongyu.followorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.helper.CountDownHelper;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.model.viewModel.GalleryUploadImgInfo;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.MediaInfo;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import sdk.kit.ui.fragment.BaseFragment;
import hhsoft.frame.utils.TokenStorage;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class AlipayAccountFragment extends BaseFragment implements View.OnClickListener {

    private String imagePath = "";
    /**
     * initPage replaces this default with the "mark" argument, which becomes null if the bundle
     * has no such key.
     */
    private String mark = "1";
    private String isStatic;

    private EditText codeInput, accountInput, accountNameInput;
    private TextView addButton, getCodeButton;
    private ImageView uploadImageView;
    private CheckBox staticCheckBox;

    /**
     * Build the fragment only through this factory: initPage reads getArguments(), which is null
     * for a fragment created without arguments.
     */
    public static AlipayAccountFragment newInstance(String mark) {
        AlipayAccountFragment fragment = new AlipayAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", mark);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPage() {
        // Read first, so mark is in place before any click can reach saveAccount.
        mark = getArguments().getString("mark");
        // Empties the top bar the base fragment supplies, so the page shows no title bar of its
        // own.
        getTopViewManager().getTopView().removeAllViews();
        View contentView = createView();
        getContainerView().addView(contentView);
        // Must follow createView, because the listener targets are the fields that createView
        // assigns.
        bindListeners();
    }

    /**
     * Sends the stored "login_name" with code type "21". On response code 100 it starts a
     * 120-second countdown on the code button. Any other code only shows the server message.
     */
    private void requestSmsCode() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("getSms",
                UserApi.verifyCodeByTel(TokenStorage.get(getPageContext(), "login_name"), "21", (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (100 == response.code) {
                        CountDownHelper.getInstance().startCountdown(getCodeButton, 120, getPageContext());
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void bindListeners() {
        // Clicks on the checkbox fall to the default branch of onClick, so its checked state
        // matters only when submit reads it.
        staticCheckBox.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        uploadImageView.setOnClickListener(this);
    }

    private View createView() {
        View contentView = View.inflate(getPageContext(), R.layout.fragment_user_alipay_info, null);
        codeInput = getViewByID(contentView, R.id.ed_into_code);
        getCodeButton = getViewByID(contentView, R.id.tv_info_account_gaincode);
        accountNameInput = getViewByID(contentView, R.id.ed_into_username);
        accountInput = getViewByID(contentView, R.id.ed_info_useraccount);
        staticCheckBox = getViewByID(contentView, R.id.cb_info_account_static);
        addButton = getViewByID(contentView, R.id.tv_info_account_add);
        uploadImageView = getViewByID(contentView, R.id.iv_info_user_get_code);
        return contentView;
    }

    /**
     * Checks run in order (code, account, account name, image), and the first empty one shows its
     * toast and stops the submit. All text values are trimmed, so input of only spaces counts as
     * empty.
     */
    private void submit() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_code);
            return;
        }
        String account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_alipay_account);
            return;
        }
        String accountName = accountNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_alipay_name);
            return;
        }
        // The static flag is sent as the string "1" when checked and "0" otherwise.
        if (staticCheckBox.isChecked()) {
            isStatic = "1";
        } else {
            isStatic = "0";
        }
        // imagePath is still "" until the picker returns a path, so a user who never picked an
        // image stops here.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.select_code);
            return;
        } else {
            //上传图片
            uploadImageAndSave(account, accountName, isStatic, code);
        }
    }

    //保存账户
    private void saveAccount(String account, String accountName, String staticStatus, String code, String url) {
        // Runs only after a successful upload, while the progress dialog from uploadImageAndSave
        // is still open, and this callback dismisses it. The two bank fields go as empty strings,
        // and url may be "" if the upload returned no image.
        addRequestCallToMap("useraccountadd", UserApi.addUserAccount(account, mark, accountName, staticStatus, "", "", code, url, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Wraps the single selected path in a one-item list and uploads it with type "8". The progress
     * dialog stays open on success so that saveAccount can close it.
     */
    private void uploadImageAndSave(String account, String accountName, String staticStatus, String code) {
        List<GalleryUploadImageInfo> list = new ArrayList<>();
        GalleryUploadImageInfo imagesInfo = new GalleryUploadImageInfo(imagePath);
        list.add(imagesInfo);
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting);
        addRequestCallToMap("useruploadimgmultiplesheets", UserApi.uploadUserImgMultipleSheets("8", list, (call, response) -> {
            if (response.code == 100) {
                // The response object is cast unchecked to the model list.
                List<GalleryUploadImgInfo> imageList = (List<GalleryUploadImgInfo>) response.object;
                String url = "";
                // A null or empty list leaves url as "", and the account is still saved.
                if (imageList != null && imageList.size() > 0){
                    url = imageList.get(0).getSourceImgUrl();
                }
                saveAccount(account, accountName, staticStatus, code, url);
            } else {
                // An upload rejected by the server ends the chain here, so saveAccount is not
                // called.
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info_account_gaincode:
                requestSmsCode();
                break;
            case R.id.tv_info_account_add:
                submit();
                break;
            case R.id.iv_info_user_get_code:
                // Opens the picker for images only, limited to one item. onActivityResult handles
                // only results that carry PictureConfig.CHOOSE_REQUEST.
                ImageUtils.openPicker(getPageContext(), PictureConfig.ofImage(), 1, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and keeps any image chosen earlier.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 选择图片返回
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data == null) {
                return;
            }
            List<MediaInfo> resultList = PictureUtils.obtainMultipleResult(data);
            if (resultList == null || resultList.size() <= 0) {
                return;
            }
            // Only the first item is used. The preview shows img_choose as its placeholder while
            // the file loads.
            MediaInfo localMediaInfo = resultList.get(0);
            imagePath = localMediaInfo.getPath();
            ImageLoader.loadImage(getPageContext(), R.drawable.img_choose, imagePath, uploadImageView);
        }
    }
}
