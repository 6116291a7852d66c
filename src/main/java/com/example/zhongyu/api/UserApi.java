/*
 * Builds the request parameters for the app's user, account, creator-column, order and token
 * endpoints and hands each to HttpRequestUtils, returning the retrofit Call so the caller can keep
 * or cancel it. Each method is static: it fills a fresh map of string fields, often adding the
 * current userID read from UserSession, then chooses GET, POST or PUT and an endpoint name. Except
 * in refreshAccessToken, the caller's success and failure callbacks go straight through unchanged.
 * Login-password fields are passed twice through b.c before sending. refreshAccessToken wraps the
 * callbacks, saving new tokens through TokenStorage or clearing the session before it reports
 * back.
 */
package com.example.zhongyu.api;

import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.AccountChangeRecord;
import com.example.zhongyu.model.CollectionInfo;
import com.example.zhongyu.model.CouponInfo;
import com.example.zhongyu.model.CreatorCenterInfo;
import com.example.zhongyu.model.CreatorInfo;
import com.example.zhongyu.model.InvoiceRecordInfo;
import com.example.zhongyu.model.ProductUnitInfo;
import com.example.zhongyu.model.RewardRecordInfo;
import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.example.zhongyu.model.SpecialColumnDataInfo;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.example.zhongyu.model.SubscribeOrderInfo;
import com.example.zhongyu.model.UserAccountInfo;
import com.example.zhongyu.model.UserFollowPriceInfo;
import com.example.zhongyu.model.UserInfo;
import com.example.zhongyu.model.UserLoginInfo;
import com.example.zhongyu.model.WithdrawalsInfo;
import com.example.zhongyu.model.viewModel.CancelAccountInfo;
import com.example.zhongyu.model.viewModel.GalleryUploadImgInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftNetReqUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import app.http.HttpRequestUtils;
import com.example.zhongyu.config.TokenKeys;
import hhsoft.frame.utils.TokenStorage;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Holds no fields and no state of its own. Session values such as userID and the device client ID
 * are read at the moment each method runs, so a request built after logout sends whatever
 * UserSession returns at that time. In this class every call that passes null as the model class
 * passes 0 as the second helper argument, and every call that names a model class passes 1 or 2.
 */
public class UserApi {


    /**
     * Resets the password of loginName with a verify code. No userID is added, so this request
     * does not depend on the session. The reply is parsed as UserLoginInfo.
     */
    public static Call<String> forgetLoginPwd(String loginPwd,
                                              String loginName, String verifyCode, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                              BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        // The output of the first b.c call is fed into a second b.c call. userLogin, userRegister,
        // editLoginPwd and editUserPayPwd apply the same two passes to their login-password
        // fields, so a change to the form here would leave those methods sending differently
        // formed values.
        map.put("loginPwd", com.vector.update_app.b.c(com.vector.update_app.b.c(loginPwd)));
        map.put("loginName", loginName);
        map.put("verifyCode", verifyCode);
        return HttpRequestUtils.postMultipart(false, 1,
                UserLoginInfo.class, "forgetloginpwd", map,
                success, failure);
    }

    /**
     * Sends the phone number as userTel and the caller's type unchanged as verifyCodeType. No
     * userID is sent, and the reply is parsed as UserLoginInfo.
     */
    public static Call<String> verifyCodeByTel(
            String tel, String type, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userTel", tel);
        map.put("verifyCodeType", type);
        return HttpRequestUtils.postMultipart(false, 1,
                UserLoginInfo.class, "verifycodebytel", map,
                success, failure);
    }

    /**
     * images is sent as one string under feedBackImgStr. No file data is attached by this method,
     * so any images must already be in the string form the caller builds. The reply is not mapped
     * to a model.
     */
    public static Call<String> addFeedbackInfo(
            String content, String type, String telPhone, String images, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        // userID is read from the session at call time and is not a parameter of this method.
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("feedBackContent", content);
        map.put("feedBackType", type);
        map.put("telPhone", telPhone);
        map.put("feedBackImgStr", images);
        return HttpRequestUtils.postMultipart(false, 0,
                null, "addfeedbackinfo", map, success, failure);
    }

    /**
     * The caller's type argument is sent under the key explainID. No userID is included.
     */
    public static Call<String> getExplainSettingUrl(
            String type, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("explainID", type);
        return HttpRequestUtils.postMultipart(false, 0,
                null, "explainsettingurl", map, success,
                failure);
    }

    /**
     * pwd goes out under payPwd alongside the login password and the verify code, all in one POST.
     */
    public static Call<String> editUserPayPwd(String pwd,
                                              String loginPwd, String verifyCode, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                              BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        // The loginPwd field carries the login password with the same double transform used for
        // login, while payPwd carries pwd unchanged.
        map.put("loginPwd", com.vector.update_app.b.c(com.vector.update_app.b.c(loginPwd)));
        map.put("payPwd", pwd);
        map.put("verifyCode", verifyCode);
        return HttpRequestUtils.postMultipart(false, 0, null,
                "edituserpaypwd", map,
                success, failure);
    }

    /**
     * Generic single-field profile edit. value is sent as content and key as markType, so the
     * markType the caller picks decides which field changes. For example, editUserInfo("Tom", k,
     * ...) sends content=Tom and markType=k with the session userID.
     */
    public static Call<String> editUserInfo(String value,
                                            String key, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("content", value);
        map.put("markType", key);
        return HttpRequestUtils.postMultipart(false, 0, null,
                "edituserinfo", map, success,
                failure);
    }

    /**
     * Carries the same fields as addSpecialColumnInfo plus columnID, but goes out as POST to
     * editspecialcolumninfo while the add variant uses PUT. The three prices are strings forwarded
     * as given, with no parsing or formatting here.
     */
    public static Call<String> editSpecialColumnInfo(String columnID,
                                                     String columnTitle, String monthPrice, String quarterPrice, String yearPrice, String columnImg, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                                     BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("columnID", columnID);
        map.put("columnTitle", columnTitle);
        map.put("monthPrice", monthPrice);
        map.put("quarterPrice", quarterPrice);
        map.put("yearPrice", yearPrice);
        map.put("columnImg", columnImg);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 0, null,
                "editspecialcolumninfo", map, success,
                failure);
    }

    /**
     * Mirrors addSpecialColumnData with one extra key: dataId is sent as dataID. isCharge,
     * unitPrice and dataPrice are forwarded unchanged as strings.
     */
    public static Call<String> editSpecialColumnData(
            String dataId, String columnID, String dataName,
            String dataDay, String dataPrice, String unitID,
            String isCharge, String unitPrice, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("dataID", dataId);
        map.put("columnID", columnID);
        map.put("dataName", dataName);
        map.put("dataDay", dataDay);
        map.put("dataPrice", dataPrice);
        map.put("unitID", unitID);
        map.put("isCharge", isCharge);
        map.put("unitPrice", unitPrice);
        return HttpRequestUtils.postMultipart(false, 0, null,
                "editspecialcolumndata", map, success,
                failure);
    }

    /**
     * Mirrors addSpecialColumnArticleInfo with one extra key: articleId is sent as articleID.
     * articleImgs is one string and tryContent is sent next to the full articleContent.
     */
    public static Call<String> editSpecialColumnArticleInfo(
            String articleId, String columnId, String articleTitle,
            String articleContent, String isCharge, String unitPrice,
            String articleImgs, String tryContent, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("articleID", articleId);
        map.put("columnID", columnId);
        map.put("articleTitle", articleTitle);
        map.put("articleContent", articleContent);
        map.put("isCharge", isCharge);
        map.put("unitPrice", unitPrice);
        map.put("articleImgs", articleImgs);
        map.put("tryContent", tryContent);
        return HttpRequestUtils.postMultipart(false, 0, null,
                "editspecialcolumnarticleinfo", map, success,
                failure);
    }

    /**
     * Sends both the current and the new password for the session user.
     */
    public static Call<String> editLoginPwd(String oldPassword, String password,
                                            BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        // Both passwords get the same two b.c passes used by userLogin and userRegister.
        map.put("loginPwd", com.vector.update_app.b.c(com.vector.update_app.b.c(oldPassword)));
        map.put("newLoginPwd", com.vector.update_app.b.c(com.vector.update_app.b.c(password)));
        return HttpRequestUtils.postMultipart(false, 0, null,
                "editloginpwd", map, success,
                failure);
    }

    /**
     * tel is sent as the new loginName together with the verify code, for the session user.
     */
    public static Call<String> editLoginName(String tel,
                                             String verifyCode, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                             BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("loginName", tel);
        map.put("verifyCode", verifyCode);
        return HttpRequestUtils.postMultipart(false, 0, null,
                "editloginname", map, success,
                failure);
    }

    /**
     * Only the chosen userAccountID and the session userID are sent. No other account IDs travel
     * with this request.
     */
    public static Call<String> editIsDefault(String userAccountID,
                                             BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                             BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userAccountID", userAccountID);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 0, null,
                "editisdefault", map, success,
                failure);
    }

    /**
     * Sends the same fields as addCreatorInfo plus creatorID. The parameter id goes out as
     * creatorClassID and reason as applyReason. Unlike the other edit methods in this class, it
     * uses PUT.
     */
    public static Call<String> editCreatorInfo(String creatorID,
                                               String id, String name, String phone,
                                               String reason, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                               BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("creatorID", creatorID);
        map.put("creatorClassID", id);
        map.put("realName", name);
        map.put("userPhone", phone);
        map.put("applyReason", reason);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.putMultipart(false, 0, null,
                "editcreatorinfo", map, success,
                failure);
    }

    /**
     * POST to deluseraccount naming one account by userAccountID and the session userID.
     */
    public static Call<String> deleteUserAccount(
            String userAccountID, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userAccountID", userAccountID);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 0, null,
                "deluseraccount", map, success,
                failure);
    }

    /**
     * Sends sourceType as a plain field and the image parts through a second map. The reply is
     * parsed as GalleryUploadImgInfo.
     */
    public static Call<String> uploadUserImgMultipleSheets(
            String sourceType, List<GalleryUploadImageInfo> imageList, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", sourceType);
        // A LinkedHashMap keeps the img_N entries in list order when they reach
        // postMultipartWithMap.
        LinkedHashMap<String, String> picMap = new LinkedHashMap<>();
        // Keys use the list position, not a count of kept images. For the list [a.jpg, add,
        // b.jpg], picMap gets img_1=a.jpg and img_3=b.jpg, with no img_2. An empty list, or one
        // holding only add entries, sends no image parts.
        for (int i = 0; i < imageList.size(); i++) {
            // 判断是否上传图片
            if (!"add".equals(imageList.get(i).thumbImage())) {
                picMap.put("img_" + (i + 1), imageList.get(i).thumbImage());
            }
        }
        return HttpRequestUtils.postMultipartWithMap(false,
                2, GalleryUploadImgInfo.class, "useruploadimgmultiplesheets",
                map, picMap, success, failure);
    }

    /**
     * Sends an empty parameter map and no userID. The reply is parsed as a list of
     * CancelAccountInfo.
     */
    public static Call<String> getCancellationExplainList(
            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        return HttpRequestUtils.getMultipart(false, 2,
                CancelAccountInfo.class, "cancellationexplainlist", new HashMap<>(), success,
                failure);
    }

    /**
     * Paged query where page and pageSize are strings passed unchanged; paging arithmetic stays
     * with the caller. The classId argument is sent under columnTitle and state under mark, so
     * callers must pass the values those keys take.
     */
    public static Call<String> getSpecialColumnList(String page,
                                                    String pageSize, String classId, String state, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("columnTitle", classId);
        map.put("mark", state);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                SpecialColumnInfo.class, "specialcolumngetlist", map,
                success, failure);
    }

    /**
     * Takes userID from the caller instead of reading UserSession, unlike most methods here. The
     * reply is parsed as SpecialColumnInfo.
     */
    public static Call<String> getSpecialColumnInfo(
            String columnID, String userID, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("columnID", columnID);
        map.put("userID", userID);
        return HttpRequestUtils.getMultipart(false, 1,
                SpecialColumnInfo.class, "specialcolumninfo", map,
                success, failure);
    }

    /**
     * Reads the session user's withdrawal data, parsed into UserInfo rather than WithdrawalsInfo.
     */
    public static Call<String> getUserWithdrawals(
            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 1,
                UserInfo.class, "getuserwithdrawals", map, success,
                failure);
    }

    /**
     * Paged list of the session user's withdrawals, parsed as WithdrawalsInfo.
     */
    public static Call<String> getWithdrawalsList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                WithdrawalsInfo.class, "withdrawalslist", map, success,
                failure);
    }

    /**
     * Looks up one data entry by dataID alone. No userID is sent.
     */
    public static Call<String> getSpecialColumnDataInfo(
            String dataId, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("dataID", dataId);
        return HttpRequestUtils.getMultipart(false, 1,
                SpecialColumnDataInfo.class, "userspecialcolumndatainfo", map,
                success, failure);
    }

    /**
     * Paged list for the session user, parsed as CreatorCenterInfo like the creator article and
     * praise or collection lists below.
     */
    public static Call<String> getUserSpecialColumnDataList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CreatorCenterInfo.class, "userspecialcolumndata", map,
                success, failure);
    }

    /**
     * Sends mark and paging for the session user but no title filter, and passes 1 to the helper
     * where getSpecialColumnList passes 2.
     */
    public static Call<String> getUserSpecialColumnGetList(
            String page, String pageSize, String mark, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("mark", mark);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 1,
                SpecialColumnInfo.class, "userspecialcolumngetlist", map,
                success, failure);
    }

    /**
     * Fetches the session user's creator record as CreatorInfo. Its fields feed the same keys that
     * addCreatorInfo and editCreatorInfo send.
     */
    public static Call<String> getCreatorInfo(
            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 1,
                CreatorInfo.class, "getcreatorinfo", map, success,
                failure);
    }

    /**
     * Paged article list for the session user, parsed as CreatorCenterInfo.
     */
    public static Call<String> getCreatorArticleList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CreatorCenterInfo.class, "creatorarticle", map, success,
                failure);
    }

    /**
     * Paged data subscription orders for the session user, parsed as SubscribeOrderInfo, the same
     * model used by the article and news subscription order lists.
     */
    public static Call<String> getDataSubscribeUnitOrderList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                SubscribeOrderInfo.class, "datasubscribeunitorder", map,
                success, failure);
    }

    /**
     * Same shape as getDataSubscribeUnitOrderList, differing only in the endpoint
     * articlesubscribeunitorder.
     */
    public static Call<String> getArticleSubscribeUnitOrderList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                SubscribeOrderInfo.class, "articlesubscribeunitorder", map,
                success, failure);
    }


    /**
     * Looks up one article by articleID alone, parsed as SpecialColumnArticleInfo.
     */
    public static Call<String> getUserSpecialColumnArticleInfo(
            String articleId, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("articleID", articleId);
        return HttpRequestUtils.getMultipart(false, 1,
                SpecialColumnArticleInfo.class, "userspecialcolumnarticleinfo", map,
                success, failure);
    }

    /**
     * Uses PUT. withdrawalsPwd is sent exactly as given, without the b.c passes applied to login
     * passwords. The amount is a string forwarded unchanged.
     */
    public static Call<String> addWithdrawalsInfo(
            String withdrawalsAmount, String withdrawalsPwd,
            String userAccountID, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("withdrawalsAmount", withdrawalsAmount);
        // The pay password set through editUserPayPwd is also sent without transformation, so both
        // places send raw text of the same form.
        map.put("withdrawalsPwd", withdrawalsPwd);
        map.put("userAccountID", userAccountID);
        return HttpRequestUtils.putMultipart(false, 0, null,
                "addwithdrawalsinfo", map, success,
                failure);
    }

    /**
     * Paged praise list for the session user, parsed as CollectionInfo.
     */
    public static Call<String> getUserProductNewsPraiseList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CollectionInfo.class, "userproductnewspraiselist", map,
                success, failure);
    }

    /**
     * Creates a column with PUT. There is no columnID because none exists yet;
     * editSpecialColumnInfo sends the same fields plus columnID.
     */
    public static Call<String> addSpecialColumnInfo(
            String columnTitle, String monthPrice, String quarterPrice,
            String yearPrice, String columnImg, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("columnTitle", columnTitle);
        map.put("monthPrice", monthPrice);
        map.put("quarterPrice", quarterPrice);
        map.put("yearPrice", yearPrice);
        map.put("columnImg", columnImg);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.putMultipart(false, 0, null,
                "addspecialcolumninfo", map, success,
                failure);
    }

    /**
     * Paged collection list for the session user, parsed as CollectionInfo.
     */
    public static Call<String> getUserProductNewsCollectionList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CollectionInfo.class, "userproductnewscollectionlist", map,
                success, failure);
    }

    /**
     * PUT counterpart of editSpecialColumnData, without dataID. All prices and the day count are
     * strings forwarded as given.
     */
    public static Call<String> addSpecialColumnData(
            String columnID, String dataName, String dataDay,
            String dataPrice, String unitID, String isCharge,
            String unitPrice, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("columnID", columnID);
        map.put("dataName", dataName);
        map.put("dataDay", dataDay);
        map.put("dataPrice", dataPrice);
        map.put("unitID", unitID);
        map.put("isCharge", isCharge);
        map.put("unitPrice", unitPrice);
        return HttpRequestUtils.putMultipart(false, 0, null,
                "addspecialcolumndata", map, success,
                failure);
    }

    /**
     * Paged list of praised column data, parsed as CreatorCenterInfo.
     */
    public static Call<String> getUserPraiseSpecialColumnData(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CreatorCenterInfo.class, "userpraisespecialcolumndata", map,
                success, failure);
    }

    /**
     * PUT counterpart of editSpecialColumnArticleInfo, without articleID.
     */
    public static Call<String> addSpecialColumnArticleInfo(
            String columnId, String articleTitle, String articleContent,
            String isCharge, String unitPrice, String articleImgs,
            String tryContent, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("columnID", columnId);
        map.put("articleTitle", articleTitle);
        map.put("articleContent", articleContent);
        map.put("isCharge", isCharge);
        map.put("unitPrice", unitPrice);
        map.put("articleImgs", articleImgs);
        map.put("tryContent", tryContent);
        return HttpRequestUtils.putMultipart(false, 0, null,
                "addspecialcolumnarticleinfo", map, success,
                failure);
    }

    /**
     * Paged list of praised column articles, parsed as CreatorCenterInfo.
     */
    public static Call<String> getUserPraiseSpecialColumnArticle(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CreatorCenterInfo.class, "userpraisespecialcolumnarticle", map,
                success, failure);
    }

    /**
     * Renames keys on the way out: amount becomes invoiceAmount, title becomes invoiceTitle, name
     * becomes receiptName, tel becomes receiptPhone and address becomes receiptAddress. Sent as
     * POST with no reply model.
     */
    public static Call<String> addInvoiceRecordInfo(String amount,
                                                    String title, String name, String tel, String address, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("invoiceAmount", amount);
        map.put("invoiceTitle", title);
        map.put("receiptName", name);
        map.put("receiptPhone", tel);
        map.put("receiptAddress", address);
        return HttpRequestUtils.postMultipart(false, 0, null,
                "addinvoicerecordinfo", map, success,
                failure);
    }

    /**
     * Parsed as AccountChangeRecord, the same model accountchangerecordlist uses, but with helper
     * argument 1 instead of 2.
     */
    public static Call<String> getUserIncomeList(String page,
                                                 String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 1,
                AccountChangeRecord.class, "userincomelist", map, success,
                failure);
    }

    /**
     * Applies for creator status with PUT. id goes out as creatorClassID, and the session userID
     * is added last.
     */
    public static Call<String> addCreatorInfo(String id,
                                              String name, String phone,
                                              String reason, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                              BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("creatorClassID", id);
        map.put("realName", name);
        map.put("userPhone", phone);
        map.put("applyReason", reason);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.putMultipart(false, 0, null,
                "addcreatorinfo", map, success,
                failure);
    }

    /**
     * The state argument is sent under followType. The reply is parsed as UserFollowPriceInfo.
     */
    public static Call<String> getUserFollowPriceList(String page,
                                                      String pageSize, String state, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("followType", state);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                UserFollowPriceInfo.class, "userfollowpricelist", map, success,
                failure);
    }

    /**
     * The type argument is sent under markType to filter the session user's account change
     * records.
     */
    public static Call<String> getAccountChangeRecordList(
            String page, String pageSize, String type, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("markType", type);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                AccountChangeRecord.class, "accountchangerecordlist", map, success,
                failure);
    }

    /**
     * Paged praise list on the userexpressnewspraiselist endpoint, parsed as CollectionInfo.
     */
    public static Call<String> getUserExpressNewsPraiseList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CollectionInfo.class, "userexpressnewspraiselist", map, success,
                failure);
    }

    /**
     * Paged collection list on the userexpressnewscollectionlist endpoint, parsed as
     * CollectionInfo.
     */
    public static Call<String> getUserExpressNewsCollectionList(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CollectionInfo.class, "userexpressnewscollectionlist", map, success,
                failure);
    }

    /**
     * The state argument is sent under markType. The reply is parsed as CouponInfo with helper
     * argument 1.
     */
    public static Call<String> getUserCouponList(String page,
                                                 String pageSize, String state, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("markType", state);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 1,
                CouponInfo.class, "usercouponlist", map, success,
                failure);
    }

    /**
     * Paged list of collected column data, parsed as CreatorCenterInfo.
     */
    public static Call<String> getUserCollectionSpecialColumnData(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CreatorCenterInfo.class, "usercollectionspecialcolumndata", map,
                success, failure);
    }

    /**
     * Paged list of collected column articles, parsed as CreatorCenterInfo.
     */
    public static Call<String> getUserCollectionSpecialColumnArticle(
            String page, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                CreatorCenterInfo.class, "usercollectionspecialcolumnarticle", map,
                success, failure);
    }

    /**
     * Fetches the session user's center data as UserInfo, the same model getUserWithdrawals uses.
     */
    public static Call<String> getUserCenter(
            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 1,
                UserInfo.class, "usercenter", map, success,
                failure);
    }

    /**
     * Paged list of the session user's accounts. Entries carry the userAccountID that
     * editIsDefault, deleteUserAccount and addWithdrawalsInfo take.
     */
    public static Call<String> getUserAccountList(String page,
                                                  String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                UserAccountInfo.class, "useraccountlist", map, success,
                failure);
    }

    /**
     * Renames keys on the way out: name becomes cardMaster, flag becomes isDefault, bankBranch
     * becomes openBank and smsCode becomes verifyCode. paymentImg is one string, not file data.
     * Sent as PUT.
     */
    public static Call<String> addUserAccount(
            String account, String type, String name, String flag,
            String bankName, String bankBranch, String smsCode,
            String paymentImg, BiConsumer<Call<String>, HHSoftBaseResponse> success,
            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("userAccount", account);
        map.put("accountType", type);
        map.put("cardMaster", name);
        map.put("isDefault", flag);
        map.put("bankName", bankName);
        map.put("openBank", bankBranch);
        map.put("verifyCode", smsCode);
        map.put("paymentImg", paymentImg);
        return HttpRequestUtils.putMultipart(false, 0, null,
                "useraccountadd", map, success,
                failure);
    }

    /**
     * Registers with the two b.c passes on the password, as userLogin does. oldUserID, deviceType
     * and deviceToken come from the caller. The reply is parsed as UserLoginInfo.
     */
    public static Call<String> userRegister(String loginPwd,
                                            String loginName, String oldUserID, String deviceType,
                                            String deviceToken, String verifyCode, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                            BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("loginPwd", com.vector.update_app.b.c(com.vector.update_app.b.c(loginPwd)));
        map.put("loginName", loginName);
        map.put("oldUserID", oldUserID);
        map.put("deviceType", deviceType);
        map.put("deviceToken", deviceToken);
        map.put("verifyCode", verifyCode);
        return HttpRequestUtils.postMultipart(false, 1,
                UserLoginInfo.class, "userregister", map, success,
                failure);
    }

    /**
     * Logs in with the caller's markType, deviceType and deviceToken. The password form must match
     * the one userRegister sends, because both apply the same two b.c passes.
     */
    public static Call<String> userLogin(String loginPwd,
                                         String loginName, String markType, String deviceType,
                                         String deviceToken, BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                         BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("loginPwd", com.vector.update_app.b.c(com.vector.update_app.b.c(loginPwd)));
        map.put("loginName", loginName);
        map.put("markType", markType);
        map.put("deviceType", deviceType);
        map.put("deviceToken", deviceToken);
        return HttpRequestUtils.postMultipart(false, 1,
                UserLoginInfo.class, "userlogin", map, success,
                failure);
    }

    /**
     * Unlike login and register, deviceType is fixed to "1" and deviceToken is read from
     * UserSession.getClientId instead of being passed in. userID comes from the caller.
     */
    public static Call<String> updateDeviceState(
            String userID, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        map.put("userID", userID);
        map.put("deviceToken", UserSession.getClientId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 0, null,
                "updatedevicestate", map,
                success, failure);
    }

    /**
     * Sends only dataID, dataDay and dataPrice with no userID, as POST with no reply model.
     */
    public static Call<String> updateSpecialColumnDataRecord(
            String dataID, String dataDay, String dataPrice,
            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("dataID", dataID);
        map.put("dataDay", dataDay);
        map.put("dataPrice", dataPrice);
        return HttpRequestUtils.postMultipart(false, 0, null,
                "updatespecialcolumndatarecord", map, success,
                failure);
    }

    /**
     * Despite its name, this is sent as POST. shareType is fixed to "0", and the session userID is
     * added.
     */
    public static Call<String> getSoftShare(
            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("shareType", "0");
        return HttpRequestUtils.postMultipart(false, 0, null,
                "softshare", map, success,
                failure);
    }

    /**
     * Paged reward records for the session user, parsed as RewardRecordInfo with helper argument
     * 1.
     */
    public static Call<String> getRewardRecordList(String page,
                                                   String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 1,
                RewardRecordInfo.class, "rewardrecordlist", map, success,
                failure);
    }

    /**
     * Exchanges the stored refresh token for new tokens. Instead of passing the caller's callbacks
     * through, it wraps them so storage and session changes finish before the caller hears back.
     */
    public static Call<String> refreshAccessToken(
            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        // The refresh token is read once, before the request is built. A token saved by another
        // refresh while this one is in flight is not picked up.
        String refreshToken = TokenKeys.getValue(HuahanApplication.getAppContext(), TokenKeys.REFRESH_TOKEN);
        Map<String, String> map = new HashMap<>();
        map.put("refresh_token", refreshToken);
        // Calls executeRequest directly, with POST, a multipart body and helper argument 0,
        // because the two lambdas below replace the plain success and failure pass-through.
        return HttpRequestUtils.executeRequest(false, HHSoftNetReqUtils.RequestType.POST,
                HHSoftNetReqUtils.RequestBodyType.MULTIPART, 0, null,
                "refreshaccesstoken", map, null, (callback, data) -> {
                    // Only server code 100 counts as success. Any other code, even one carried by
                    // a normally parsed response, takes the logout branch below.
                    if (100 == data.code) {
                        Map<String, String> tokens = new HashMap<>();
                        // All three values are pulled from data.result as strings. expire_in is
                        // stored exactly as returned, without converting it to a time.
                        String accessToken = JsonUtils.getJsonValue(data.result, "access_token");
                        String expireIn = JsonUtils.getJsonValue(data.result, "expire_in");
                        String refreshToken2 = JsonUtils.getJsonValue(data.result, "refresh_token");
                        tokens.put(TokenKeys.ACCESS_TOKEN, accessToken);
                        tokens.put(TokenKeys.EXPIRE_IN, expireIn);
                        tokens.put(TokenKeys.REFRESH_TOKEN, refreshToken2);
                        // SAVE_TIME records when the tokens were stored, as the DateUtils
                        // timestamp turned into a string, so expiry can later be measured from it
                        // together with EXPIRE_IN.
                        tokens.put(TokenKeys.SAVE_TIME, "" + DateUtils.getTimestamp());
                        // The four keys are saved in one saveAll call before success runs, so a
                        // caller that reads tokens inside its callback sees the new ones.
                        TokenStorage.saveAll(HuahanApplication.getAppContext(), tokens);
                        // Both callbacks may be null. Each is checked before use, so a caller can
                        // fire a refresh without listening for the result.
                        if (null != success) {
                            success.accept(callback, data);
                        }
                    } else {
                        // Refresh rejected: drop the stored login
                        if (UserSession.isLoggedIn(HuahanApplication.getAppContext())) {
                            UserSession.clearUserInfo(HuahanApplication.getAppContext());
                        }
                        if (null != failure) {
                            // The Throwable message is the server code as text. For example, a
                            // reply with code 101 reaches failure with the message "101".
                            failure.accept(callback, new Throwable("" + data.code));
                        }
                    }
                }, (c, throwable) -> {
                    // A network or parse failure also logs the user out, so any refresh that does
                    // not return code 100 ends with the session cleared.
                    if (UserSession.isLoggedIn(HuahanApplication.getAppContext())) {
                        UserSession.clearUserInfo(HuahanApplication.getAppContext());
                    }
                    // The original throwable is forwarded unchanged, unlike the code path above,
                    // which builds a new Throwable.
                    if (null != failure) {
                        failure.accept(c, throwable);
                    }
                });

    }

    /**
     * Sends an empty parameter map and no userID. The reply is parsed as a list of
     * ProductUnitInfo.
     */
    public static Call<String> getProductUnitList(
            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        return HttpRequestUtils.getMultipart(false, 2,
                ProductUnitInfo.class, "productunitlist", new HashMap<>(), success,
                failure);
    }

    /**
     * Sent as POST to newssubscribeunitorder, while the data and article subscription order lists
     * use GET. The reply is parsed as SubscribeOrderInfo.
     */
    public static Call<String> getSubscribeOrderUnitList(String page,
                                                         String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 2,
                SubscribeOrderInfo.class, "newssubscribeunitorder", map,
                success, failure);
    }

    /**
     * Paged invoice records for the session user, parsed as InvoiceRecordInfo.
     * getInvoiceRecordInfo fetches one by recordID.
     */
    public static Call<String> getInvoiceRecordList(String page,
                                                    String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                InvoiceRecordInfo.class, "invoicerecordlist", map, success,
                failure);
    }

    /**
     * markType and orderType both come from the caller and filter the session user's subscription
     * orders.
     */
    public static Call<String> getSubscribeOrderList(String page,
                                                     String pageSize, String markType, String type,
                                                     BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                                     BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("markType", markType);
        map.put("orderType", type);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2,
                SubscribeOrderInfo.class, "subscribeorderlist", map, success,
                failure);
    }

    /**
     * Looks up one invoice record by recordID alone, without a userID.
     */
    public static Call<String> getInvoiceRecordInfo(String id,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("recordID", id);
        return HttpRequestUtils.getMultipart(false, 1,
                InvoiceRecordInfo.class, "invoicerecordinfo", map, success,
                failure);
    }

    /**
     * Sends the caller's type and the current DateUtils timestamp as a decimal string, and parses
     * the reply as UserInfo. No userID is sent, so this call works before login.
     */
    public static Call<String> getStartPage(String type,
                                            BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("timeStamp", String.valueOf(DateUtils.getTimestamp()));
        return HttpRequestUtils.postMultipart(false, 1,
                UserInfo.class, "startpage", map, success,
                failure);
    }
}
