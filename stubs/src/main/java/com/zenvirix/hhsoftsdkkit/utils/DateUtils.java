// Stand-in for the maker's date formatting helper.
package com.zenvirix.hhsoftsdkkit.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * @return 毫秒数，文本为空或格式不对时为 0
     */
    public static long parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
