// Stand-in for the maker's version-update module: asks the server for the newest version and offers it.
package com.zenvirix.modules.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.zenvirix.hhsoftsdkkit.utils.HHSoftNetReqUtils;
import com.zenvirix.hhsoftsdkkit.utils.NetRequestBuilder;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;

import org.json.JSONObject;

import java.util.HashMap;

import common.kit.utils.ConfirmDialog;
import net.chem365.news.R;

public class VersionUtils {
    private static final VersionUtils INSTANCE = new VersionUtils();

    public static VersionUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 检查新版本：有新版本时弹框询问是否下载；没有新版本时，只有用户手动检查才提示
     *
     * @param isUserCheck 是否用户手动检查
     */
    public void updateNewVersion(Context context, Activity activity, boolean isUserCheck) {
        NetRequestBuilder builder = new NetRequestBuilder();
        builder.setBaseUrl(System.getProperty("newsfeed.api.url", "http://api.newsfeed.example/"));
        builder.setUrl("appversion");
        builder.setRequestType(HHSoftNetReqUtils.RequestType.GET);
        builder.setRequestBodyType(HHSoftNetReqUtils.RequestBodyType.MULTIPART);
        builder.setHeaders(new HashMap<>());
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceType", "1");
        builder.setParams(params);
        builder.setSuccessCallBack((call, response) -> {
            JSONObject json = new JSONObject(response);
            JSONObject version = json.optJSONObject("result");
            if (100 == json.optInt("code") && version != null && version.optInt("versionCode") > currentVersionCode(context)) {
                if (!activity.isFinishing()) {
                    String message = activity.getString(R.string.hhsoft_version_new, version.optString("versionName"), version.optString("updateContent"));
                    ConfirmDialog.show(activity, message, (dialog, action) -> {
                        dialog.dismiss();
                        if (HHSoftDialogActionEnum.POSITIVE == action) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.optString("downloadUrl"))));
                        }
                    });
                }
            } else if (isUserCheck) {
                ToastUtils.getInstance().showToast(context, R.string.hhsoft_version_latest);
            }
        });
        builder.setFailureCallBack((call, throwable) -> {
            if (isUserCheck) {
                ToastUtils.getInstance().showToast(context, R.string.net_error);
            }
        });
        builder.request();
    }

    private static int currentVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
