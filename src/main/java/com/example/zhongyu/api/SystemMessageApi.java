/*
 * Wraps the platform-message list, mark-read and delete endpoints, and sends each through
 * HttpRequestUtils.postMultipart rather than getMultipart. Every call reads the current user's id
 * from UserSession with the application context at call time. The userID sent therefore follows
 * whoever is signed in when the method runs.
 */
package com.example.zhongyu.api;

import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.SystemInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import app.http.HttpRequestUtils;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台消息
 */
public class SystemMessageApi {

    /**
     * 获取平台消息列表
     *
     * @param page  页数
     * @param limit 每页条数
     */
    public static retrofit2.Call<String> getSystemMessageList(String page, String limit, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        params.put("page", page);
        // The limit argument is sent under the key pageSize.
        params.put("pageSize", limit);
        return HttpRequestUtils.postMultipart(false, 2, SystemInfo.class, "systemlist", params, success, error);
    }

    /**
     * 标记平台消息为已读
     *
     * @param systemMsgID 平台消息ID
     */
    public static retrofit2.Call<String> markSystemMessageRead(String systemMsgID, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        // The message id goes out under infoID, the same key the delete call uses.
        params.put("infoID", systemMsgID);
        // Uses mode 0 with a null class, as deleteSystemMessage does, so no model type is supplied
        // for the reply.
        return HttpRequestUtils.postMultipart(false, 0, null, "editsystemread", params, success, error);
    }

    /**
     * 删除平台消息
     *
     * @param systemMsgID 平台消息ID
     */
    public static retrofit2.Call<String> deleteSystemMessage(String systemMsgID, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        params.put("infoID", systemMsgID);
        return HttpRequestUtils.postMultipart(false, 0, null, "delsinglesystemusermsg", params, success, error);
    }
}
