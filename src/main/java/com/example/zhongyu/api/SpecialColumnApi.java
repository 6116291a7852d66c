/*
 * Sends the special-column article search: the title filter and the paging values go into a new
 * string map, which HttpRequestUtils sends to the search endpoint with the caller's two callbacks.
 */
package com.example.zhongyu.api;

import app.http.HttpRequestUtils;

import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import io.reactivex.functions.BiConsumer;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class SpecialColumnApi {

    public static Call<String> searchSpecialColumnArticles(String articleTitle, String page, String pageSize,
                                                          BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                          BiConsumer<Call<String>, Throwable> onError) {
        // The request carries no user ID, only the three caller values, each passed on unchanged
        // with no range or empty check.
        Map<String, String> map = new HashMap<>();
        map.put("articleTitle", articleTitle);
        map.put("page", page);
        map.put("pageSize", pageSize);
        return HttpRequestUtils.getMultipart(false, 2, SpecialColumnArticleInfo.class, "specialcolumnarticlesearchlist", map, onNext, onError);
    }
}
