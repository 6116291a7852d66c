// Stand-in for the maker's log helper.
package com.zenvirix.hhsoftsdkkit.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
