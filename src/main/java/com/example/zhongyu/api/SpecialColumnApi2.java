/*
 * Builds request parameters for the column, article, data, subscription-price and user-product
 * endpoints, and hands each set to HttpRequestUtils.getMultipart. Each method returns the retrofit
 * Call that getMultipart produces, so the caller can keep or cancel it. Every method follows one
 * pattern: it puts its arguments into a fresh HashMap under the server's key names, then passes a
 * fixed endpoint name, an integer, an optional model class and the two callbacks. The integer and
 * class travel together: 0 goes with no class, while 1 and 2 always come with a model class.
 * Results and failures reach the caller only through the success and error BiConsumers.
 */
package com.example.zhongyu.api;

import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.example.zhongyu.model.SpecialColumnDataInfo;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.example.zhongyu.model.SubscribePriceInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import app.http.HttpRequestUtils;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

public class SpecialColumnApi2 {



    //获取栏目数据详情
    public static retrofit2.Call<String> getSpecialColumnDataInfo(String userId, String dataId, String startTime, String endTime, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        // Key names are case-sensitive on the wire: the userId argument goes out as userID and
        // dataId as dataID. startTime and endTime are passed through as strings with no format
        // check here.
        Map<String, String> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("userID", userId);
        params.put("dataID", dataId);
        // Uses SpecialColumnDataInfo with mode 1, while getSpecialColumnDataList uses the same
        // class with mode 2.
        return HttpRequestUtils.getMultipart(false, 1, SpecialColumnDataInfo.class, "specialcolumndatainfo", params, success, error);
    }

    //栏目列表
    public static retrofit2.Call<String> getSpecialColumnList(String userID, String page, String pageSize, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", userID);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // This is the only call in this class that passes mode 0 and a null model class, so no
        // model type is supplied for the column list response.
        return HttpRequestUtils.getMultipart(false, 0, null, "specialcolumnlist", params, success, error);
    }

    //文章列表
    public static retrofit2.Call<String> getSpecialColumnArticleList(String page, String pageSize, String columnID, String isCharge, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("columnID", columnID);
        // isCharge is forwarded as a string exactly as given, and this method sends no userID.
        params.put("isCharge", isCharge);
        return HttpRequestUtils.getMultipart(false, 2, SpecialColumnArticleInfo.class, "specialcolumnarticlelist", params, success, error);
    }


    //数据列表
    public static retrofit2.Call<String> getSpecialColumnDataList(String page, String pageSize, String columnID, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("columnID", columnID);
        return HttpRequestUtils.getMultipart(false, 2, SpecialColumnDataInfo.class, "specialcolumndatalist", params, success, error);
    }


    //栏目列表（按标题和标识）
    public static retrofit2.Call<String> getSpecialColumnGetList(String page, String pageSize, String userID, String columnTitle,
                                                                String mark, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("userID", userID);
        params.put("columnTitle", columnTitle);
        params.put("mark", mark);
        // Unlike getSpecialColumnList, this method also sends columnTitle and mark along with the
        // paging fields, and it uses mode 2 with SpecialColumnInfo.
        return HttpRequestUtils.getMultipart(false, 2, SpecialColumnInfo.class, "specialcolumngetlist", params, success, error);
    }

    // 获取栏目详情
    public static retrofit2.Call<String> getSpecialColumnInfo(String userId, String columnID, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", userId);
        params.put("columnID", columnID);
        return HttpRequestUtils.getMultipart(false, 1, SpecialColumnInfo.class, "specialcolumninfo", params, success, error);
    }
    // 获取栏目文章详情
    public static retrofit2.Call<String> getSpecialColumnArticleInfo(String userId, String articleID, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", userId);
        params.put("articleID", articleID);
        // This endpoint name carries a get prefix that the other endpoint names lack. It is sent
        // as written, so it must match the server's name exactly.
        return HttpRequestUtils.getMultipart(false, 1, SpecialColumnArticleInfo.class, "getspecialcolumnarticleinfo", params, success, error);
    }

    /**
     * Sends only the caller's zhongYuSn, under the lower-camel key zhongYuSN; no user or paging
     * fields.
     */
    public static retrofit2.Call<String> getSubscribePriceList(String zhongYuSn, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("zhongYuSN", zhongYuSn);
        // Uses mode 2 with SubscribePriceInfo, the same pairing the list methods in this class
        // use.
        return HttpRequestUtils.getMultipart(false, 2, SubscribePriceInfo.class, "subscribepricelist", params, success, error);

    }


    //个人产品
    public static retrofit2.Call<String> getUserProductList(String page, String pageSize, String userID, String markType, BiConsumer<retrofit2.Call<String>, HHSoftBaseResponse> success, BiConsumer<retrofit2.Call<String>, Throwable> error) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("userID", userID);
        // The markType argument is sent as markType, and the result is read as a list of
        // SpecialColumnInfo.
        params.put("markType", markType);
        return HttpRequestUtils.getMultipart(false, 2, SpecialColumnInfo.class, "userproductlist", params, success, error);
    }


}
