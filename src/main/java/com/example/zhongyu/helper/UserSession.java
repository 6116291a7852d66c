/*
 * Reads and writes the current user's fields through TokenStorage, returning fallback values when
 * a key is empty. Login state hangs on user_id: saveUserInfo writes the server's values,
 * clearUserInfo resets it to "0", and isLoggedIn tests it for a positive number. logout clears the
 * stored fields and reports user id "0" through reportClientId. It then either cancels all
 * notifications or, when a callback is given, posts that callback on the handler.
 */
package com.example.zhongyu.helper;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.config.TokenKeys;
import com.example.zhongyu.model.UserLoginInfo;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import lib.base.utils.NumberUtils;
import hhsoft.frame.utils.TokenStorage;

public class UserSession {
    public static String getUserId(Context context) {
        String userId = TokenStorage.get(context, "user_id");
        // An empty or missing id reads as "0", the same value clearUserInfo stores for a
        // logged-out user.
        return TextUtils.isEmpty(userId) ? "0" : userId;
    }

    public static String getCompanyId(Context context) {
        String companyId = TokenStorage.get(context, "companyID");
        return TextUtils.isEmpty(companyId) ? "" : companyId;
    }

    public static String getClientId(Context context) {
        String clientId = TokenStorage.get(context, "client_id");
        // Falls back to the device id when no client id is stored.
        return TextUtils.isEmpty(clientId) ? DeviceUtils.getDeviceId(context) : clientId;
    }

    public static String getAccessToken(Context context) {
        String token = TokenStorage.get(context, TokenKeys.accessToken);
        // A stored "0" also counts as no token, so callers get either a real token or an empty
        // string.
        return TextUtils.isEmpty(token) || "0".equals(token) ? "" : token;
    }

    public static void logout(Context context, ListLoadCallback callback, Handler handler) {
        // Notifications are cancelled only on the path without a callback; the callback path
        // leaves them.
        if (callback == null) {
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            manager.cancelAll();
            clearUserInfo(context);
            reportClientId(context, "0");
        } else {
            clearUserInfo(context);
            reportClientId(context, "0");
            // Without a handler the callback is never called, though the user is still cleared and
            // reported.
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(null);
                    }
                });
            }
        }

    }

    /**
     * Resets the profile fields and the tokens, with user_id "0" marking logged out.
     */
    public static void clearUserInfo(Context context) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("user_id","0");
        map.put("nickName","");
        map.put("login_name","");
        map.put("head_img","");
        map.put("accountID","");
        map.put(TokenKeys.ACCESS_TOKEN,"");
        map.put(TokenKeys.REFRESH_TOKEN,"");
        map.put("companyID","");
        TokenStorage.saveAll(context, map);
    }

    public static boolean isLoggedIn(Context context) {
        // A user_id of "0", as written by clearUserInfo, gives false; any stored id above 0 counts
        // as logged in.
        return NumberUtils.parseInt(TokenStorage.get(context, "user_id"), 0) >0;
    }

    /**
     * companyID is not written here, so whatever value is already stored under it stays as it was.
     */
    public static void saveUserInfo(Context context, UserLoginInfo userInfo) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("user_id",userInfo.getUserID());
        map.put("nickName",userInfo.getNickName());
        map.put("login_name",userInfo.getLoginName());
        map.put("head_img",userInfo.getHeadImg());
        map.put("accountID",userInfo.getAccountID());
        map.put(TokenKeys.accessToken, userInfo.getAccessToken());
        map.put(TokenKeys.refreshToken, userInfo.getRefreshToken());
        TokenStorage.saveAll(context,map);
    }

    /**
     * logout calls this with "0" right after clearing the stored user.
     */
    public static void reportClientId(Context context, String userId) {
        // The value read here is not used; the update call ignores both results.
        TokenStorage.get(context, "client_id");
        UserApi.updateDeviceState(userId, (call, response) -> {
        }, (call, error) -> {
        });
    }

}
