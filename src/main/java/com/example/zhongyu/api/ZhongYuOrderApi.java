/*
 * Places subscription and reward orders and starts payment for an order. The order and reward
 * methods only gather their fields into a map and send them with no model class. payCashier also
 * wraps the caller's onNext so that, on a response code of 100, the response carries a payment
 * object in response.object before the caller sees it.
 */
package com.example.zhongyu.api;

import app.http.HttpRequestUtils;

import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.UserSession;
import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import io.reactivex.functions.BiConsumer;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class ZhongYuOrderApi {

    public static Call<String> addSubscribeUnitOrder(String userID, String keyID, String orderType, String userCouponID,
                                                    String productZhongYuSN, String columnZhongYuSN, String keyTitle,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                    BiConsumer<Call<String>, Throwable> onError) {
        // userID is taken from the caller rather than UserSession, unlike addSubscribeOrder.
        Map<String, String> map = new HashMap<>();
        map.put("userID", userID);
        map.put("keyID", keyID);
        map.put("orderType", orderType);
        map.put("userCouponID", userCouponID);
        // The product serial number is stored under the key prodcutZhongYuSN, so renaming the
        // parameter does not change the field name the server receives.
        map.put("prodcutZhongYuSN", productZhongYuSN);
        map.put("columnZhongYuSN", columnZhongYuSN);
        map.put("keyTitle", keyTitle);
        return HttpRequestUtils.postMultipart(false, 0, null, "subscribeunitorderadd",
                map, onNext, onError);
    }

    public static Call<String> addRewardRecord(String rewardType, String newsID, String keyTitle, String rewardAmount,
                                              String payType, String zhongYuSN,
                                              BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                              BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("rewardType", rewardType);
        map.put("newsID", newsID);
        map.put("keyTitle", keyTitle);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("rewardAmount", rewardAmount);
        map.put("payType", payType);
        map.put("zhongYuSN", zhongYuSN);
        // Sent with putMultipart, the only PUT in these files; rewardAmount goes out as the
        // caller's string, with no formatting or range check.
        return HttpRequestUtils.putMultipart(false, 0, null, "addrewardrecordinfo",
                map, onNext, onError);
    }

    public static Call<String> addSubscribeOrder(String keyID, String orderType,
                                                String buyNum, String userCouponID,
                                                String priceID, String priceType,
                                                BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                BiConsumer<Call<String>, Throwable> onError) {
        // Reads the user ID from UserSession and adds buyNum, priceID and priceType, none of which
        // addSubscribeUnitOrder sends.
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("keyID", keyID);
        map.put("orderType", orderType);
        map.put("buyNum", buyNum);
        map.put("userCouponID", userCouponID);
        map.put("priceID", priceID);
        map.put("priceType", priceType);
        return HttpRequestUtils.postMultipart(false, 0, null, "subscribeorderadd",
                map, onNext, onError);
    }


    public static Call<String> payCashier(String orderSN, String payType,
                                         String payMark, String miniOpenID,
                                         BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                         BiConsumer<Call<String>, Throwable> onError) {
        // headers is the field map for this post, filling the same argument slot that map does in
        // the other methods.
        Map<String, String> headers = new HashMap<>();
        headers.put("orderSN", orderSN);
        headers.put("payType", payType);
        headers.put("payMark", payMark);
        headers.put("miniOpenID", miniOpenID);

        // The lambda runs in place of the caller's onNext: it fills response.object only on code
        // 100 and then passes the same response on.
        return HttpRequestUtils.postMultipart(false, 0, null, "hybridpaycashier", headers,
                (call, response) -> {
                    //2为支付宝，3为微信支付
                    if (100 == response.code) {
                        if ("2".equals(payType)) {
                            // For Alipay only the alipay_result value is pulled out of the raw
                            // result JSON, and that string becomes response.object.
                            String payResult = JsonUtils.getJsonValue(response.result, "alipay_result");
                            response.object = payResult;
                        } else if ("3".equals(payType)) {
                            // For WeChat Pay the whole result JSON is parsed into
                            // HHSoftWeChatPayInfo; if parsing throws, a toast is shown and
                            // response.object keeps its earlier value, so onNext has to check it
                            // before starting payment.
                            try {
                                Gson gson = new Gson();
                                HHSoftWeChatPayInfo payInfo = gson.fromJson(response.result, HHSoftWeChatPayInfo.class);
                                response.object = payInfo;
                            } catch (Exception e) {
                                ToastUtils.getInstance().showToast(HuahanApplication.getAppContext(), "数据解析异常");
                            }
                        }
                    }
                    // Reached for every code and payType, including parse failures, and other
                    // payType values leave response.object untouched; anything this call throws
                    // leaves the wrapper, since BiConsumer.accept declares throws Exception.
                    onNext.accept(call, response);
                },
                onError);
    }


}
