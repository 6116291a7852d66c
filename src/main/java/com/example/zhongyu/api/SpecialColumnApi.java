package com.example.zhongyu.api;

import app.http.HttpRequestUtils;

import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import io.reactivex.u.b;

import retrofit2.d_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Search over special column articles.
 */
public class SpecialColumnApi {

    /**
     * The title text is sent as "articleTitle"; the reply is parsed as a list (type 2) of
     * SpecialColumnArticleInfo.
     */
    public static d_2<String> searchSpecialColumnArticles(String articleTitle, String page, String pageSize,
                                                          b<d_2<String>, HHSoftBaseResponse> onNext,
                                                          b<d_2<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("articleTitle", articleTitle);
        map.put("page", page);
        map.put("pageSize", pageSize);
        return HttpRequestUtils.getMultipart(false, 2, SpecialColumnArticleInfo.class, "specialcolumnarticlesearchlist", map, onNext, onError);
    }
}
