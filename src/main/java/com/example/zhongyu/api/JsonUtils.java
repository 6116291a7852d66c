/*
 * Reads one string field from JSON object text, returning an empty string for empty input,
 * unparsable text or an absent key.
 */
package com.example.zhongyu.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * 从json里获取到某属性的值
     * @param json json字符串
     * @param key 要获取的key
     */
    public static String getJsonValue(String json, String key) {
        String value = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                value = jsonObject.optString(key);
                if (TextUtils.isEmpty(value)) {
                    return "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
