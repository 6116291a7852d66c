// Stand-in for the maker's app info helper.
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    /**
     * @return 版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
