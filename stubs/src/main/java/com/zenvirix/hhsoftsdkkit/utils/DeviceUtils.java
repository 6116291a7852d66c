// Stand-in for the maker's device id helper (ANDROID_ID; IMEI is not readable on new Android).
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
