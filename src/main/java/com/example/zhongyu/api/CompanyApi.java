/*
 * Builds the request parameters for the merchant endpoints and hands each set to HttpRequestUtils,
 * returning the retrofit Call it gets back. Results come back through the two BiConsumer
 * callbacks. Every method creates a fresh HashMap with string keys, fills it, and makes one call.
 * That call takes a false flag, a small integer, an optional model class and an endpoint name.
 * List reads pass 2 with the list's model class, single-record reads pass 1, and every write here
 * passes 0 with a null class. Some methods take the user ID from the caller, while others read it
 * from UserSession through the application context, so they depend on what the session holds at
 * call time.
 */
package com.example.zhongyu.api;

import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.CompanyDynamicInfo;
import com.example.zhongyu.model.CompanyInfo;
import com.example.zhongyu.model.CompanyProductInfo;
import com.example.zhongyu.model.CompanyProductPriceInfo;
import com.example.zhongyu.model.CompanyPurchaseInfo;
import com.example.zhongyu.model.RegionInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import app.http.HttpRequestUtils;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 商户相关接口
 */
public class CompanyApi {

    /**
     * 新增或编辑商户基本信息
     * @param companyId 商户ID
     * @param companyName 商户名称
     * @param provinceId 省ID
     * @param cityId 市ID
     * @param districtId 区县ID
     * @param addressDesc 详细地址
     * @param companyLogo 商户LOGO
     * @param companyBackground 公司背景
     * @param companyIntroduce 公司简介
     * @param companyLicense 营业执照
     */
    public static Call<String> addOrEditCompanyInfo(String companyId, String companyName,
                                                               String provinceId, String cityId,
                                                               String districtId, String addressDesc,
                                                               String companyLogo, String companyBackground,
                                                               String companyLicense, String companyIntroduce,
                                                               BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                               BiConsumer<Call<String>, Throwable> errorListener) {
        // Keys use the server's spelling, such as companyID and provinceID, not the Java parameter
        // names. Each argument, including companyId, is put exactly as given, and HashMap accepts
        // a null value.
        Map<String, String> map = new HashMap<>();
        map.put("companyID", companyId);
        // The user ID is not a parameter here. It is read from UserSession when this runs, so the
        // request carries whichever user is stored in the session at that moment.
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("companyName", companyName);
        map.put("provinceID", provinceId);
        map.put("cityID", cityId);
        map.put("districtID", districtId);
        map.put("addressDesc", addressDesc);
        map.put("companyLogo", companyLogo);
        // The key is companyBackgroud as written. Changing its spelling changes the field name
        // that the request sends.
        map.put("companyBackgroud", companyBackground);
        // The signature takes companyLicense before companyIntroduce, the reverse of the list in
        // the doc comment, so positional callers must pass the license value first.
        map.put("companyLicense", companyLicense);
        map.put("companyIntroduce", companyIntroduce);
        // This is a write: it passes 0 and a null class, like the other writes in this class. The
        // outcome reaches successListener or errorListener, not the returned Call's value.
        return HttpRequestUtils.postMultipart(false, 0, null, "addoreditcompanyinfo",
                map, successListener, errorListener);
    }

    /**
     * 获取商户基本信息
     */
    public static Call<String> getCompanyInfo(
                                                               BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                               BiConsumer<Call<String>, Throwable> errorListener) {
        // Only the session user ID is sent, so the record returned is the one tied to the user
        // stored in UserSession.
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        // 1 with CompanyInfo.class matches the other single-record reads in this class,
        // getCompanyDynamicInfo and getCompanyPurchaseInfo.
        return HttpRequestUtils.getMultipart(false, 1, CompanyInfo.class, "companyinfo",
                map, successListener, errorListener);
    }

    /**
     * 新增商品信息
     * @param userId 商户ID
     * @param productName 商品名称
     * @param productPrice 商品定价
     * @param dateStemp 批次ID
     * @param unitId 单位ID
     */
    public static Call<String> addCompanyProductInfo(String userId, String productName,
                                                                String productPrice, String dateStemp,
                                                                String unitId,
                                                               BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                               BiConsumer<Call<String>, Throwable> errorListener) {
        // Unlike addOrEditCompanyInfo, the user ID comes from the caller and not from UserSession,
        // so the caller decides which user the new product is sent under.
        Map<String, String> map = new HashMap<>();
        map.put("productName", productName);
        map.put("productPrice", productPrice);
        // The same dateStemp key is also sent by getCompanyProductAllList and
        // updateCompanyProductPrice. The value is passed through without any check.
        map.put("dateStemp", dateStemp);
        map.put("unitID",unitId);
        map.put("userID", userId);
        return HttpRequestUtils.postMultipart(false, 0, null, "addcompanyproductinfo",
                map, successListener, errorListener);
    }

    /**
     * 获取商品列表
     * @param userId 商户ID
     */
    public static Call<String> getCompanyProductList(String userId, String page, String pageSize,
                                                                BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                BiConsumer<Call<String>, Throwable> errorListener) {
        // page and pageSize are strings put as given, with no range check here. For example, page
        // "1" with pageSize "20" reaches the request unchanged, and so would "0" or "-1".
        Map<String, String> map = new HashMap<>();
        map.put("userID", userId);
        map.put("page", page);
        map.put("pageSize", pageSize);
        // 2 with CompanyProductInfo.class is the list form, the same as getCompanyProductAllList,
        // which reads the same model without paging keys.
        return HttpRequestUtils.getMultipart(false, 2, CompanyProductInfo.class, "companyproductlist",
                map, successListener, errorListener);
    }

    /**
     * 获取商品历史价格
     * @param userId 用户ID
     * @param companyId 商户ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param productId 商品ID
     */
    public static Call<String> getCompanyProductPriceList(String userId, String companyId, String startTime, String endTime,
                                                               String productId,
                                                               BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                               BiConsumer<Call<String>, Throwable> errorListener) {
        // The request sends both the user ID and the company ID. startTime and endTime are plain
        // strings with no format or order check, so an end before the start is sent as given.
        Map<String, String> map = new HashMap<>();
        map.put("userID", userId);
        map.put("companyID", companyId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("productID", productId);
        // A list read that uses CompanyProductPriceInfo.class rather than
        // CompanyProductInfo.class, although both use the same 2 and getMultipart path.
        return HttpRequestUtils.getMultipart(false, 2, CompanyProductPriceInfo.class, "companyproductpricelist",
                map, successListener, errorListener);
    }

    /**
     * 获取全部商品列表
     * @param userId 商户ID
     * @param dateStemp 批次ID
     */
    public static Call<String> getCompanyProductAllList(String userId, String dateStemp,
                                                                BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                BiConsumer<Call<String>, Throwable> errorListener) {
        // No page or pageSize is sent, unlike getCompanyProductList. The request is narrowed only
        // by user ID and dateStemp.
        Map<String, String> map = new HashMap<>();
        map.put("userID", userId);
        map.put("dateStemp", dateStemp);
        return HttpRequestUtils.getMultipart(false, 2, CompanyProductInfo.class, "companyproductalllist",
                map, successListener, errorListener);
    }

    /**
     * 删除商品
     * @param productId 商品ID
     * @param userId 商户ID
     */
    public static Call<String> deleteCompanyProductInfo(String productId, String userId,
                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                   BiConsumer<Call<String>, Throwable> errorListener) {
        // Deletion is keyed by productID together with the caller-supplied user ID. Neither value
        // comes from the session.
        Map<String, String> map = new HashMap<>();
        map.put("productID", productId);
        map.put("userID", userId);
        return HttpRequestUtils.postMultipart(false, 0, null, "delcompanyproductinfo",
                map, successListener, errorListener);
    }

    /**
     * 更新商品价格
     * @param userId 商户ID
     * @param dateStemp 批次标志
     * @param jsonCompanyProductPrice 商品集合，JSON字符串
     */
    public static Call<String> updateCompanyProductPrice(String userId, String dateStemp, String jsonCompanyProductPrice,
                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                   BiConsumer<Call<String>, Throwable> errorListener) {
        // jsonCompanyProductPrice must already be serialized JSON text. It goes out as one form
        // field and is not parsed or validated here, so malformed text is sent as is.
        Map<String, String> map = new HashMap<>();
        map.put("userID", userId);
        map.put("dateStemp", dateStemp);
        map.put("jsonCompanyProductPrice", jsonCompanyProductPrice);
        return HttpRequestUtils.postMultipart(false, 0, null, "updatecompanyproductprice",
                map, successListener, errorListener);
    }

    /**
     * 获取地区列表
     * @param pid 父级ID
     * @param layerId 层级ID
     */
    public static Call<String> getRegionList(String pid, String layerId,
                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                   BiConsumer<Call<String>, Throwable> errorListener) {
        // pid and layerID select which regions come back. This read goes through postMultipart
        // with 2 and RegionInfo.class, while every other read in this class uses getMultipart.
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        map.put("layerID", layerId);
        return HttpRequestUtils.postMultipart(false, 2, RegionInfo.class, "regionlist",
                map, successListener, errorListener);
    }

    /**
     * 新增或编辑商户动态
     */
    public static Call<String> addOrEditCompanyDynamicInfo(String dynamicId, String userId, String dynamicTitle, String dynamicContent,
                                                                      String galleryJson,
                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                   BiConsumer<Call<String>, Throwable> errorListener) {
        // dynamicID and userID are both taken from the caller. galleryJson is a prebuilt JSON
        // string carried as a single field without any check.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicID", dynamicId);
        map.put("userID", userId);
        map.put("dynamicTitle", dynamicTitle);
        map.put("dynamicContent", dynamicContent);
        map.put("galleryJson", galleryJson);
        return HttpRequestUtils.postMultipart(false, 0, null, "addoreditcompanydynamicinfo",
                map, successListener, errorListener);
    }

    /**
     * 获取商户动态列表
     */
    public static Call<String> getCompanyDynamicList(String companyId, String userId, String page, String pageSize,
                                                                BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                BiConsumer<Call<String>, Throwable> errorListener) {
        // The request sends companyID, userID and the paging values together, so a list for one
        // company can also carry the viewing user's ID.
        Map<String, String> map = new HashMap<>();
        map.put("companyID", companyId);
        map.put("userID", userId);
        map.put("page", page);
        map.put("pageSize", pageSize);
        return HttpRequestUtils.getMultipart(false, 2, CompanyDynamicInfo.class, "companydynamiclist",
                map, successListener, errorListener);
    }

    /**
     * 获取商户动态详情
     */
    public static Call<String> getCompanyDynamicInfo(String dynamicId,
                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                   BiConsumer<Call<String>, Throwable> errorListener) {
        // Only the dynamic ID is sent. No user ID goes with this read, unlike the delete below.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicID", dynamicId);
        return HttpRequestUtils.getMultipart(false, 1, CompanyDynamicInfo.class, "companydynamicinfo",
                map, successListener, errorListener);
    }

    /**
     * 删除商户动态
     */
    public static Call<String> deleteCompanyDynamicInfo(String dynamicId,
                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                   BiConsumer<Call<String>, Throwable> errorListener) {
        // The delete sends the session user ID alongside the dynamic ID.
        // addOrEditCompanyDynamicInfo instead takes the user ID from its caller, so the two can
        // send different users.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicID", dynamicId);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 0, null, "delcompanydynamicinfo",
                map, successListener, errorListener);
    }

    /**
     * 获取客户采购信息列表
     */
    public static Call<String> getCompanyPurchaseList(String companyId, String userId, String page, String pageSize,
                                                                BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                BiConsumer<Call<String>, Throwable> errorListener) {
        // This has the same shape as getCompanyDynamicList (company, user and paging keys), but
        // the result is read into CompanyPurchaseInfo.
        Map<String, String> map = new HashMap<>();
        map.put("companyID", companyId);
        map.put("userID", userId);
        map.put("page", page);
        map.put("pageSize", pageSize);
        return HttpRequestUtils.getMultipart(false, 2, CompanyPurchaseInfo.class, "companypurchaselist",
                map, successListener, errorListener);
    }

    /**
     * 获取客户采购信息详情
     */
    public static Call<String> getCompanyPurchaseInfo(String purchaseId,
                                                                BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                BiConsumer<Call<String>, Throwable> errorListener) {
        // A single purchase is read by purchaseID alone, using 1 and CompanyPurchaseInfo.class,
        // with no user ID sent.
        Map<String, String> map = new HashMap<>();
        map.put("purchaseID", purchaseId);
        return HttpRequestUtils.getMultipart(false, 1, CompanyPurchaseInfo.class, "companypurchaseinfo",
                map, successListener, errorListener);
    }

    /**
     * 新增或编辑客户采购信息
     */
    public static Call<String> addOrEditCompanyPurchaseInfo(String purchaseId, String userId, String productName,
                                                                       String productNum,
                                                                BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                BiConsumer<Call<String>, Throwable> errorListener) {
        // Here the user ID comes from the caller, while deleteCompanyPurchaseInfo reads it from
        // UserSession. A caller passing a different ID therefore edits under one user and deletes
        // under another.
        Map<String, String> map = new HashMap<>();
        map.put("purchaseID", purchaseId);
        map.put("productName", productName);
        map.put("productNum", productNum);
        map.put("userID", userId);
        return HttpRequestUtils.postMultipart(false, 0, null, "addoreditcompanypurchaseinfo",
                map, successListener, errorListener);
    }

    /**
     * 删除客户采购信息
     */
    public static Call<String> deleteCompanyPurchaseInfo(String purchaseId,
                                                                 BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                                                 BiConsumer<Call<String>, Throwable> errorListener) {
        // Like deleteCompanyDynamicInfo, this pairs the record ID with the session user ID and
        // passes 0 with a null class.
        Map<String, String> map = new HashMap<>();
        map.put("purchaseID", purchaseId);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 0, null, "delcompanypurchaseinfo",
                map, successListener, errorListener);
    }

}
