package com.example.zhongyu.config;

/**
 * These are key names, not token values. The fields are mutable statics.
 */
public class TokenKeys {
    public static String accessToken = "access_token";
    public static String refreshToken = "refresh_token";
}
