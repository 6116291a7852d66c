/*
 * Holds the key names for stored token values and reads one through TokenStorage.get with the
 * given context. The constant fields and the mutable fields use the same access and refresh key
 * strings.
 */
package com.example.zhongyu.config;

import android.content.Context;

import hhsoft.frame.utils.TokenStorage;

public class TokenKeys {
    public static String accessToken = "access_token";
    public static String refreshToken = "refresh_token";

    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String EXPIRE_IN = "expire_in";
    public static final String SAVE_TIME = "save_time";

    public static String getValue(Context context, String key) {
        return TokenStorage.get(context, key);
    }
}
