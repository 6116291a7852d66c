// Stand-in for the maker's toast helper: toasts and one shared progress dialog.
package com.zenvirix.hhsoftsdkkit.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static ToastUtils instance;
    private ProgressDialog progressDialog;

    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * 所有页面共用一个进度框，新的会替换旧的
     */
    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        if (context instanceof Activity) {
            progressDialog.setOwnerActivity((Activity) context);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void showProgressDialog(Context context, int resId, boolean cancelable) {
        showProgressDialog(context, context.getString(resId), cancelable);
    }

    public void showProgressDialog(Context context, int resId) {
        showProgressDialog(context, resId, false);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // 页面已销毁时窗口已不在，不能再关
            Activity owner = progressDialog.getOwnerActivity();
            if (owner == null || !owner.isDestroyed()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;
    }
}
