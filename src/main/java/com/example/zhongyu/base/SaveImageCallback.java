/*
 * Reports the result of an image download as a toast. Success shows a message formatted with the
 * saved imagePath, failure shows a fixed message, and progress updates are ignored.
 */
package com.example.zhongyu.base;

import android.content.Context;

import com.zenvirix.hhsoftsdkkit.proxy.DownloadProgressListener;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import net.chem365.news.R;

/**
 * 保存图片的下载回调：提示保存成功（含保存路径）或失败；图片加入相册由FileDownloader完成
 */
public class SaveImageCallback implements DownloadProgressListener {

    private final Context context;
    private final String imagePath;

    public SaveImageCallback(Context context, String imagePath) {
        this.context = context;
        this.imagePath = imagePath;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess() {
        ToastUtils.getInstance().showToast(context, context.getString(R.string.picture_save_success, imagePath));
    }

    @Override
    public void onFailure(String error) {
        // The error text passed in is not shown; only the fixed string resource is.
        ToastUtils.getInstance().showToast(context, R.string.picture_save_failed);
    }
}
