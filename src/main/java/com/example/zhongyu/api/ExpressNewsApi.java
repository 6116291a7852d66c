/*
 * Builds the request parameters for the news-flash, like, favourite and follow endpoints and
 * passes each set to HttpRequestUtils, returning the Call it gets back. Results go to the success
 * or error callback. The list reads use getMultipart with 2 and a model class, and the detail read
 * uses 1. The remaining calls use putMultipart or postMultipart with 0. Every method except
 * getExpressNewsClassList and getExpressNewsList puts the session user ID from UserSession;
 * getExpressNewsList takes the user ID from its caller.
 */
package com.example.zhongyu.api;

import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ExpressNewsClassInfo;
import com.example.zhongyu.model.ExpressNewsInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import app.http.HttpRequestUtils;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 快讯相关接口
 */

public class ExpressNewsApi {
    /**
     * 获取快讯分类列表
     */
    public static Call<String> getExpressNewsClassList(BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                  BiConsumer<Call<String>, Throwable> errorListener) {
        // The map is left empty but is still passed, so this request carries no form fields.
        Map<String, String> map = new HashMap<>();
        return HttpRequestUtils.getMultipart(false, 2, ExpressNewsClassInfo.class, "expressnewsclasslist",
                map, successListener, errorListener);
    }

    /**
     * 获取快讯列表类
     * @param newsClassId 快讯分类ID
     * @param keyWords 关键词
     * @param userId 用户ID
     */
    public static Call<String> getExpressNewsList(String page, String pageSize,
                                                             String newsClassId, String keyWords, String userId,
                                                             BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                             BiConsumer<Call<String>, Throwable> errorListener) {
        // No filter is dropped when it is blank: newsClassId and keyWords are put even if they are
        // null or empty, next to the paging strings.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("expressNewsClassID", newsClassId);
        map.put("keyWords", keyWords);
        map.put("userID", userId);
        return HttpRequestUtils.getMultipart(false, 2, ExpressNewsInfo.class, "expressnewslist",
                map, successListener, errorListener);
    }

    /**
     * 获取快讯详情
     * @param newsId 快讯Id
     */
    public static Call<String> getExpressNewsDetail(String newsId,
                                                               BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                               BiConsumer<Call<String>, Throwable> errorListener) {
        // The session user ID is sent with the news ID. Note that the endpoint name is
        // expressnewsmodel, not a detail name.
        Map<String, String> map = new HashMap<>();
        map.put("expressNewsID", newsId);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 1, ExpressNewsInfo.class, "expressnewsmodel",
                map, successListener, errorListener);
    }

    /**
     * 添加点赞
     * @param keyId 关联Key
     * @param keyType 关联类型
     * @param newsTitle 信息标题
     * @param indexSn 指数或价格标识
     */
    public static Call<String> addPraise(String keyId, String keyType, String newsTitle,
                                                    String indexSn,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                    BiConsumer<Call<String>, Throwable> errorListener) {
        // keyID and keyType are sent together, and indexSn goes out under the key zhongYuSN, not
        // under its parameter name.
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("keyID", keyId);
        map.put("keyType", keyType);
        map.put("newsTitle", newsTitle);
        map.put("zhongYuSN", indexSn);
        // This call uses putMultipart and, unlike the other writes in this class, passes
        // ExpressNewsInfo.class along with 0.
        return HttpRequestUtils.putMultipart(false, 0, ExpressNewsInfo.class, "addpraiseinfo",
                map, successListener, errorListener);
    }

    /**
     * 添加收藏
     * @param keyId 关联Key
     * @param keyType 关联类型
     * @param newsTitle 信息标题
     * @param indexSn 指数或价格标识
     */
    public static Call<String> addCollection(String keyId, String keyType, String newsTitle,
                                                        String indexSn,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                    BiConsumer<Call<String>, Throwable> errorListener) {
        // The fields and the PUT method are the same as in addPraise, but the endpoint is
        // addcollectioninfo and the class passed is null.
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("keyID", keyId);
        map.put("keyType", keyType);
        map.put("newsTitle", newsTitle);
        map.put("zhongYuSN", indexSn);
        return HttpRequestUtils.putMultipart(false, 0, null, "addcollectioninfo",
                map, successListener, errorListener);
    }

    /**
     * 添加自选关注
     * @param keyId 关联Key
     * @param keyType 关联类型
     * @param indexName 名称
     */
    public static Call<String> followAdd(String keyId, String keyType, String indexName,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                    BiConsumer<Call<String>, Throwable> errorListener) {
        // indexName is sent under zhongYuName, the same key that userFollowPriceAdd uses for its
        // own indexName parameter.
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("keyID", keyId);
        map.put("keyType", keyType);
        map.put("zhongYuName", indexName);
        // This is a POST with 0 and no class. Unlike addPraise and addCollection, no zhongYuSN or
        // newsTitle is sent.
        return HttpRequestUtils.postMultipart(false, 0, null, "followadd",
                map, successListener, errorListener);
    }

    /**
     * 获取用户关注信息
     * @param productId 指数ID
     * @param productSn 指数标识
     * @param followType 关注类型
     * @param priceId 价格ID
     */
    public static Call<String> getUserFollow(String productId, String productSn,
                                                        String followType, String priceId,
                                                        BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                        BiConsumer<Call<String>, Throwable> errorListener) {
        // Although it asks for follow information, this goes through postMultipart with 0 and a
        // null class, so no model class is supplied for the response.
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("productID", productId);
        // productSn is sent as productZhongYuSN, the same key that userFollowPriceAdd uses.
        map.put("productZhongYuSN", productSn);
        map.put("followType", followType);
        map.put("priceID", priceId);
        return HttpRequestUtils.postMultipart(false, 0, null, "getuserfollow",
                map, successListener, errorListener);
    }

    /**
     * 添加用户价格关注
     * @param priceId 关联的价格ID
     * @param productId 商品ID
     * @param followType 关注类型
     * @param productSn 商品标识
     * @param productPriceId 所属价格ID
     * @param mark 标记
     * @param indexName 名称
     */
    public static Call<String> userFollowPriceAdd(String followType, String regionName, String companyName,
                                                             String marketName, String specsContent, String exponentName,
                                                             String priceName, String priceSpot, String priceType,
                                                             String priceId, String productId, String productSn,
                                                             String indexName, String productPriceId, String mark,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                    BiConsumer<Call<String>, Throwable> errorListener) {
        // Fifteen caller strings plus the session user ID make sixteen keys. Every parameter is a
        // String, so swapping two neighbours still compiles; for example, priceId passed where
        // productId belongs would go out under the wrong key.
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("followType", followType);
        map.put("regionName", regionName);
        map.put("companyName", companyName);
        map.put("marketName", marketName);
        map.put("specsContent", specsContent);
        map.put("exponentName", exponentName);
        map.put("priceName", priceName);
        map.put("priceSpot", priceSpot);
        map.put("priceType", priceType);
        map.put("priceID", priceId);
        map.put("productID", productId);
        // productSn and indexName use the productZhongYuSN and zhongYuName keys, which are shared
        // with getUserFollow and followAdd.
        map.put("productZhongYuSN", productSn);
        map.put("zhongYuName", indexName);
        map.put("productPriceID", productPriceId);
        map.put("mark", mark);
        return HttpRequestUtils.postMultipart(false, 0, null, "userfollowpriceadd",
                map, successListener, errorListener);
    }
}
