// Stand-in for the maker's picture-selector options: starts the system image picker; options it has no counterpart for are accepted and unused.
package com.zenvirix.hhsoftsdkkit.picture;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionBuilder {

    private final Activity activity;
    private int maxSelectNum = 1;

    PictureSelectionBuilder(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionBuilder setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * 打开系统图片选择器，结果回到调用页面的onActivityResult，用PictureUtils.obtainMultipleResult读取
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public PictureSelectionBuilder setTheme(int themeId) {
        return this;
    }

    public PictureSelectionBuilder setMinSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionBuilder setImageSpanCount(int spanCount) {
        return this;
    }

    public PictureSelectionBuilder setSelectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionBuilder showCamera(boolean show) {
        return this;
    }

    public PictureSelectionBuilder showCameraRoll(boolean show) {
        return this;
    }

    public PictureSelectionBuilder enableOriginal(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder enablePreview(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder enableCategory(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder setCameraFolderName(String folderName) {
        return this;
    }

    public PictureSelectionBuilder expandCategoryOnClick(boolean expand) {
        return this;
    }

    public PictureSelectionBuilder expandImageList(boolean expand) {
        return this;
    }

    public PictureSelectionBuilder enableSectionedList(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder showSelectedList(boolean show) {
        return this;
    }

    public PictureSelectionBuilder setMaxOriginalSize(int sizeMb) {
        return this;
    }

    public PictureSelectionBuilder setImageOverrideSize(int width, int height) {
        return this;
    }

    public PictureSelectionBuilder setCropAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionBuilder enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder enableSingleCrop(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder enableCropSampling(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder enableRotate(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder enableCircleCrop(boolean enable) {
        return this;
    }

    public PictureSelectionBuilder setCropCompressSize(int sizeKb) {
        return this;
    }

    public PictureSelectionBuilder setCompressSize(int sizeKb) {
        return this;
    }

    public PictureSelectionBuilder setCompressMode(int mode) {
        return this;
    }
}
