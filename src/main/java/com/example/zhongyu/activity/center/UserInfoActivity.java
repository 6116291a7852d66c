/*
 * Shows and edits the signed-in user's profile: avatar, nickname, account ID and phone. onPageLoad
 * fetches the user centre data and binds it. Tapping the avatar opens an image picker (request 1).
 * The picked image is cropped into photoPath, and the crop result (request 2) is uploaded; the
 * returned URL is saved through editUserInfo. Tapping the name opens a nickname dialog that also
 * ends in editUserInfo. Tapping the phone row opens a phone-change screen, and its success
 * (request 3) reloads the page.
 */
package com.example.zhongyu.activity.center;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.model.UserInfo;
import com.example.zhongyu.model.viewModel.GalleryUploadImgInfo;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.MediaInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 会员编辑
 */
public class UserInfoActivity extends BaseLoadActivity implements View.OnClickListener {
    private ImageView headImage;// 头像
    private LinearLayout headLayout;// 头像布局
    private TextView nameText;// 昵称
    private TextView idText;// 账号ID
    private LinearLayout phoneLayout;// 手机号布局
    private TextView phoneText;// 手机号
    /**
     * Set only by a successful onPageLoad; bindUserInfo and the ID copy listener both read it.
     */
    private UserInfo userInfo;

    /**
     * Written when the picked image is sent for cropping, and read again when request 2 arrives,
     * so the picker, crop and upload steps depend on this order.
     */
    private String photoPath = "";///选择拍照或从相册选择的图片路径

    private View createContentView() {
        View view = View.inflate(getPageContext(), R.layout.activity_user_info, null);
        headLayout = getViewByID(view, R.id.ll_head);
        headImage = getViewByID(view, R.id.iv_head);
        nameText = getViewByID(view, R.id.tv_name);
        idText = getViewByID(view, R.id.tv_id);
        phoneLayout = getViewByID(view, R.id.ll_phone);
        phoneText = getViewByID(view, R.id.tv_phone);
        return view;
    }

    /**
     * 绑定数据
     */
    private void bindUserInfo() {
        ImageLoader.loadImage(getPageContext(), R.drawable.default_head_circle, userInfo.getHeadImg(), headImage);
        // Falls back to the login name when no nickname is set. The phone row below also shows the
        // login name.
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            nameText.setText(userInfo.getLoginName());
        } else {
            nameText.setText(userInfo.getNickName());
        }
        idText.setText(userInfo.getAccountID());
        phoneText.setText(userInfo.getLoginName());
        // The copy reads userInfo at tap time, so it always copies the most recently loaded ID.
        idText.setOnClickListener(v -> {
            // 复制操作
            ((ClipboardManager) getPageContext().getSystemService(CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("id", userInfo.getAccountID()));
            ToastUtils.getInstance().showToast(getPageContext(), getPageContext().getString(R.string.copy_complete));
        });
    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        // The ID view gets its own listener in bindUserInfo, so onClick does not need to handle
        // it.
        headLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
    }

    /**
     * 更新用户信息
     *
     * @param type      1：昵称，2：头像
     * @param headImg   头像
     * @param nickName  昵称
     */
    private void editUserInfo(String type, String headImg, String nickName) {
        // Any type other than "1" or "2" sends an empty string as the value.
        String fieldValue = "";
        //编辑字段值（1：昵称；2：头像）
        if ("1".equals(type)) {
            fieldValue = nickName;
        } else if ("2".equals(type)) {
            fieldValue = headImg;
        }
        // Not cancelable by the user; the response callback closes it before doing anything else.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("edituserinfo", UserApi.editUserInfo(fieldValue, type, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // The server message is shown for every code. Local views change only on 100, so a
            // rejected edit leaves the old name or avatar in place.
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                if ("1".equals(type)) {
                    nameText.setText(nickName);
                } else if ("2".equals(type)) {
                    ImageLoader.loadImage(getPageContext(), R.drawable.default_head_circle, headImg, headImage);
                }
            }


        }, (call, t) -> ErrorHandler.handleError(getPageContext(), call)));

    }

    /**
     * 显示更改昵称的弹窗
     */
    private void showNickNameDialog(String userName) {
        // userName must be non-null, because its length places the cursor at the end of the
        // prefilled text.
        final Dialog dialog = new Dialog(getPageContext(), R.style.ZenviRix_Dialog_Base);
        View view = View.inflate(getPageContext(), R.layout.activity_user_info_dialog, null);
        EditText text = getViewByID(view, R.id.tv_dialog_msg);
        TextView cancelView = getViewByID(view, R.id.tv_dialog_cancel);
        TextView sureView = getViewByID(view, R.id.tv_dialog_sure);
        //设置默认用户名
        text.setText(userName);
        //设置游标在最后
        text.setSelection(userName.length());
        dialog.setContentView(view);
        //设置宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Subtracting 0 dp makes the dialog as wide as the screen.
        params.width = ScreenUtils.getScreenWidth(getPageContext())
                - DensityUtils.dip2px(getPageContext(), 0);
        dialog.getWindow().setAttributes(params);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimming means "  Tom " is saved as "Tom" and a blank entry is refused.
                String newName = text.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.input_user_info_nick_name);
                    return;
                }
                editUserInfo("1", "", newName);
                dialog.dismiss();
            }
        });
        dialog.show();
        // The 100 ms delay places the keyboard request after dialog.show() has put the dialog on
        // screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 显示键盘
                showSoftInput();
            }
        }, 100);
    }

    /**
     * 显示键盘
     */
    private void showSoftInput() {
        ((InputMethodManager) getPageContext().getSystemService(INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onPageLoad() {
        // Code 100 binds the user and shows the content; 101 shows the empty state; other codes
        // and failures show the failed state.
        addRequestCallToMap("usercenter", UserApi.getUserCenter((call, response) -> {
            int code = response.code;
            if (100 == code) {
                userInfo = (UserInfo) response.object;
                bindUserInfo();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data == null) {
                        return;
                    }
                    List<MediaInfo> list = PictureUtils.obtainMultipleResult(data);
                    // A null or empty pick leaves the avatar unchanged; only the first picked item
                    // is cropped.
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    photoPath = ImageUtils.createImagePath();
                    ImageUtils.cropImage(this, list.get(0).getPath(), photoPath, 1, 1, 300, 2);
                    break;
                case 2:
                    // Uploads the single cropped file from photoPath. Only the first returned URL
                    // is used, and an empty result list leaves the avatar as it was.
                    List<GalleryUploadImageInfo> imageList = new ArrayList<>();
                    imageList.add(new GalleryUploadImageInfo(photoPath));
                    addRequestCallToMap("useruploadimgmultiplesheets", UserApi.uploadUserImgMultipleSheets("7", imageList, ((call, response) -> {
                        if (response.code == 100) {
                            List<GalleryUploadImgInfo> imgInfo = (List<GalleryUploadImgInfo>) response.object;
                            if (imgInfo != null && imgInfo.size() > 0) {
                                // The empty nickname is ignored because type "2" sends headImg as
                                // the value.
                                editUserInfo("2", imgInfo.get(0).getSourceImgUrl(), "");
                            }
                        }
                    }), (call, t) -> ErrorHandler.handleError(getPageContext(), call)));
                    break;
                case 3:
                    // Reloading after a phone change refreshes the phone row, which shows the
                    // login name.
                    onPageLoad();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                ImageUtils.openPicker(getPageContext(), PictureConfig.ofImage(), 1, false, 1);
                break;
            case R.id.tv_name:
                // Prefills the dialog with the name currently shown, which is the login name when
                // no nickname is set.
                showNickNameDialog(nameText.getText().toString().trim());
                break;
            case R.id.ll_phone:
                startActivityForResult(new Intent(getPageContext(), UserUpdatePhoneActivity.class), 3);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_info);
        // The content view is added and the listeners are bound before the load starts, so
        // bindUserInfo has its views ready.
        getContainerView().addView(createContentView());
        bindClickListeners();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
