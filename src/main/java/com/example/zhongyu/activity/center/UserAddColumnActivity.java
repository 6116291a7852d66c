/*
 * This screen adds a column or edits an existing one, depending on the "columnID" extra. The value
 * "0" means add, and any other ID loads the column and fills the form. Submit checks the name, the
 * three prices and the image in that order. It then either sends the form directly or first
 * uploads a locally picked image and uses the returned URL. The image path is shared by the form
 * fill, the image picker result and submit. Whether it starts with "http" decides if an upload is
 * needed. A successful add or edit sets RESULT_OK and closes the screen.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.binding.AddColumnBinding;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.example.zhongyu.model.viewModel.GalleryUploadImgInfo;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.MediaInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import sdk.core.ui.activity.BaseLoadActivity;
import com.example.zhongyu.helper.DecimalInputUtils;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/*
添加、编辑栏目
 */
public class UserAddColumnActivity extends BaseLoadActivity {

    /**
     * columnId holds "0" in add mode. imgPath is empty until an image is picked or loaded, and
     * holds a server URL or a local file path.
     */
    private String columnId = "0", imgPath = "";

    private AddColumnBinding binding;
    /**
     * Filled only by onPageLoad in edit mode, and read only by fillForm.
     */
    private SpecialColumnInfo columnInfo;

    private void fillForm() {
        binding.etName.setText(columnInfo.getColumnTitle());
        binding.etMonth.setText(columnInfo.getMonthPrice());
        binding.etQuarter.setText(columnInfo.getQuarterPrice());
        binding.etYear.setText(columnInfo.getYearPrice());
        ImageLoader.loadImage(getPageContext(), R.drawable.img_choose, columnInfo.getColumnImg(), binding.ivImg);
        // Keeping the server URL here lets an unchanged image skip the upload on submit.
        imgPath = columnInfo.getColumnImg();
    }

    private void bindListeners() {
        // Each price field is limited to 2 decimal digits.
        DecimalInputUtils.setDecimalDigits(binding.etYear, 2);
        DecimalInputUtils.setDecimalDigits(binding.etMonth, 2);
        DecimalInputUtils.setDecimalDigits(binding.etQuarter, 2);
        // The picked image comes back in onActivityResult, which checks for request code 1.
        binding.ivImg.setOnClickListener(v -> ImageUtils.openPicker(getPageContext(), PictureConfig.ofImage(), 1, false, 1));
        binding.tvSure.setOnClickListener(v -> submit());
    }

    private void submit() {
        // The fields are validated top to bottom, and the first empty one shows its toast and
        // stops the submit. Values are trimmed, so text made of only spaces counts as empty.
        String name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_column_input_name);
            return;
        }
        String month = binding.etMonth.getText().toString().trim();
        if (TextUtils.isEmpty(month)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_column_input_unit_month);
            return;
        }
        String quarter = binding.etQuarter.getText().toString().trim();
        if (TextUtils.isEmpty(quarter)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_column_input_unit_quarter);
            return;
        }
        String year = binding.etYear.getText().toString().trim();
        if (TextUtils.isEmpty(year)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_column_input_unit_year);
            return;
        }
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_column_choose_img);
            return;
        }
        // The submit paths dismiss this dialog when a response arrives.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // A stored URL, as kept after an edit-mode load, is sent straight to the edit request. A
        // local path picked in onActivityResult is uploaded first.
        if (imgPath.startsWith("http")) {   // 不需要上传图片
            updateColumn(name, month, quarter, year, imgPath);
        } else {                                                //上传图片再提交
            uploadImageAndSave(name, month, quarter, year);
        }
    }

    private void addColumn(String name, String monthPrice, String quarterPrice, String yearPrice, String imgPath) {
        // The same response handling as updateColumn: the dialog is closed and the message shown
        // for every code, and only 100 ends the screen with RESULT_OK.
        addRequestCallToMap("addspecialcolumninfo", UserApi.addSpecialColumnInfo(name, monthPrice, quarterPrice, yearPrice, imgPath, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                setResult(RESULT_OK);
                finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void updateColumn(String name, String monthPrice, String quarterPrice, String yearPrice, String imgPath) {
        // columnId selects which column the server edits. The screen stays open on any code other
        // than 100.
        addRequestCallToMap("editspecialcolumninfo", UserApi.editSpecialColumnInfo(columnId, name, monthPrice, quarterPrice, yearPrice, imgPath, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                setResult(RESULT_OK);
                finish();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void uploadImageAndSave(String name, String monthPrice, String quarterPrice, String yearPrice) {
        List<GalleryUploadImageInfo> list = new ArrayList<>();
        // Exactly one image is uploaded, and "7" is sent as the upload's first argument.
        list.add(new GalleryUploadImageInfo(imgPath));
        addRequestCallToMap("useruploadimgmultiplesheets", UserApi.uploadUserImgMultipleSheets("7", list, (call, response) -> {
            if (100 == response.code) {
                List<GalleryUploadImgInfo> infos = (List<GalleryUploadImgInfo>) response.object;
                // The first returned source URL is used. An empty or missing list yields "", which
                // is still sent on.
                String img = (infos != null && infos.size() > 0) ? infos.get(0).getSourceImgUrl() : "";
                // After an upload, add mode calls addColumn and edit mode calls updateColumn, both
                // with the new URL.
                if ("0".equals(columnId)) {
                    addColumn(name, monthPrice, quarterPrice, yearPrice, img);
                } else {
                    updateColumn(name, monthPrice, quarterPrice, yearPrice, img);
                }
            } else {
                // When the upload does not return 100, the dialog is closed here, because no save
                // request will follow to close it.
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));

    }

    @Override
    protected void onPageLoad() {
        // "0" is passed as the second argument along with columnId. Code 100 fills the form, 101
        // shows the no-data state, and anything else shows the failed state.
        addRequestCallToMap("specialcolumninfo", UserApi.getSpecialColumnInfo(columnId, "0", (call, response) -> {
            int code = response.code;
            if (100 == code) {
                columnInfo = (SpecialColumnInfo) response.object;
                fillForm();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 1 == requestCode) {

            if (data == null) {
                return;
            }
            // Only the first picked item is used, and a missing or empty result leaves the current
            // image unchanged.
            List<MediaInfo> goodsPictureList = PictureUtils.obtainMultipleResult(data);
            if (goodsPictureList == null || goodsPictureList.size() <= 0) {
                return;
            }
            // A new local path replaces any server URL, so the next submit uploads this image.
            imgPath = goodsPictureList.get(0).getPath();
            ImageLoader.loadImage(getPageContext(), R.drawable.img_choose, imgPath, binding.ivImg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra decides the mode: "0" gives the add title, and any other value gives the edit
        // title and a LOADING state to fetch the column.
        columnId = getIntent().getStringExtra("columnID");
        if ("0".equals(columnId)) {
            getTopViewManager().titleTextView().setText(R.string.add_column);
        } else {
            getTopViewManager().titleTextView().setText(R.string.update_column);
            getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }
        // Inflated after the mode check; bindListeners needs the binding, so it has to come after
        // this.
        binding = AddColumnBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        bindListeners();
    }
}
