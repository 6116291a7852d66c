// Stand-in for the maker's key-value store: one SharedPreferences file for the login state and settings.
package hhsoft.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class TokenStorage {
    private static final String FILE_NAME = "hhsoft_user_info";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    /**
     * 按map的键读出已存的值，没有存过的键保留map中的默认值
     */
    public static void getAll(Context context, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            entry.setValue(getString(context, entry.getKey(), entry.getValue()));
        }
    }

    public static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveAll(Context context, Map<String, String> map) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
