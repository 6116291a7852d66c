/*
 * Wraps each server endpoint the app uses for products, research, topics, companies, prices, news
 * and meetings in a static method. Each method builds a new string map of request fields and,
 * where the endpoint needs it, adds the logged-in user's ID read from UserSession at call time. It
 * then hands the map, an endpoint path, a model class and the caller's onNext and onError
 * callbacks to one of HttpRequestUtils' get, post or path-building methods. The returned Retrofit
 * Call is the caller's handle on the request. The class holds no state of its own, so the methods
 * can be called in any order.
 */
package com.example.zhongyu.api;

import app.http.HttpRequestUtils;

import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.CompanyInfo;
import com.example.zhongyu.model.IndstryHotArticalInfo;
import com.example.zhongyu.model.IndustryHotInfo;
import com.example.zhongyu.model.MeetingClassInfo;
import com.example.zhongyu.model.MeetingInfo;
import com.example.zhongyu.model.MyPriceInfo;
import com.example.zhongyu.model.NewsMainPageInfo;
import com.example.zhongyu.model.ProductClassInfo;
import com.example.zhongyu.model.ProductColumnInfo;
import com.example.zhongyu.model.ProductExpressNewsAddInfo;
import com.example.zhongyu.model.ProductInfo;
import com.example.zhongyu.model.ReportNewInfo;
import com.example.zhongyu.model.ResearchClassInfo;
import com.example.zhongyu.model.ResearchInfo;
import com.example.zhongyu.model.SpecialTopicInfo;
import com.example.zhongyu.model.SpecialTopicNewInfo;
import com.example.zhongyu.model.ZhongYuSNInfo;
import com.example.zhongyu.model.waibu.DataInfo;
import com.example.zhongyu.model.waibu.EnterprisePriceInfo;
import com.example.zhongyu.model.waibu.IndustryHotInfo2;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import io.reactivex.functions.BiConsumer;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class ZhongYuApi {

    /**
     * Lists the products of one product class, sending the class ID together with the session user
     * ID and the caller's mark and classType.
     */
    public static Call<String> getProductList(String productClassId, String mark, String classType,
                                             BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("productClassID", productClassId);
        // The user ID is read from the stored session each time, not taken as a parameter, so the
        // request always carries whichever user UserSession reports at that moment.
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        // The caller's mark is sent as "mark", not as a keyword; classType is passed through
        // unchanged.
        map.put("mark", mark);
        map.put("classType", classType);
        // The response is parsed with ProductClassInfo, the same model as getProductClassList, not
        // with ProductInfo as the search and follow lists are.
        return HttpRequestUtils.getMultipart(false, 2, ProductClassInfo.class, "productlist", map, onNext, onError);
    }

    /**
     * Takes no arguments, but an empty map is still passed because every HttpRequestUtils call in
     * this class takes a field map.
     */
    public static Call<String> getProductClassList(BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        return HttpRequestUtils.getMultipart(false, 2, ProductClassInfo.class, "productclasslist", map, onNext, onError);
    }

    /**
     * The keyWords argument is sent as "keyWords" and the mark argument as "mark"; callers
     * must pass mark before keyWords to reach the intended server fields.
     */
    public static Call<String> searchProducts(String page, String pageSize, String mark, String keyWords,
                                             BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // The session user ID is added here as in getProductFollowList, so both product list calls
        // carry the current user without the caller passing it.
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("keyWords", keyWords);
        map.put("mark", mark);
        return HttpRequestUtils.getMultipart(false, 2, ProductInfo.class, "productsearchlist", map, onNext, onError);
    }

    /**
     * The mark argument is sent as "mark"; no product class field is sent.
     */
    public static Call<String> getProductFollowList(String page, String pageSize, String mark,
                                                   BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Page and pageSize go out exactly as given; the method does no range or number check, so
        // empty or non-numeric values reach the server unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("mark", mark);
        return HttpRequestUtils.getMultipart(false, 2, ProductInfo.class, "productfollowlist", map, onNext, onError);
    }

    /**
     * Posts rather than gets, and passes null as the model class together with 0, as every call in
     * this class without a model class does.
     */
    public static Call<String> addProductVisitRecord(String productId,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("productID", productId);
        return HttpRequestUtils.postMultipart(false, 0, null, "productvisitrecordadd", map, onNext, onError);
    }

    public static Call<String> getProductReportList(String productId, BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                   BiConsumer<Call<String>, Throwable> onError) {
        // Only the product ID is sent, with no user or paging fields, so the whole report list
        // comes back in one response.
        Map<String, String> map = new HashMap<>();
        map.put("productID", productId);
        return HttpRequestUtils.getMultipart(false, 2, ReportNewInfo.class, "reportzhpngyusnlist", map, onNext, onError);
    }

    public static Call<String> getResearchClassList(BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // The map stays empty; research classes are fetched with no filter.
        Map<String, String> map = new HashMap<>();
        return HttpRequestUtils.getMultipart(false, 2, ResearchClassInfo.class, "researchclasslist", map, onNext, onError);

    }

    public static Call<String> getResearchList(String page, String pageSize, String classID,
                                              BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // classID is sent as given and no user ID is added, so the same page is requested for
        // every user.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("classID", classID);
        return HttpRequestUtils.getMultipart(false, 2, ResearchInfo.class, "researchlist", map, onNext, onError);
    }

    /**
     * Loads one research entry by ID; it passes 1 where getResearchList passes 2, though both use
     * ResearchInfo as the model.
     */
    public static Call<String> getResearchDetail(String id, BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("researchID", id);
        return HttpRequestUtils.getMultipart(false, 1, ResearchInfo.class, "researchmodel", map, onNext, onError);
    }

    public static Call<String> getSpecialTopicList(String page, String pageSize, String key,
                                                  BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // The caller's key argument is sent under the field name keyWords, the same field the
        // product and company searches use.
        map.put("keyWords", key);
        return HttpRequestUtils.getMultipart(false, 2, SpecialTopicInfo.class, "specialtopiclist", map, onNext, onError);
    }

    /**
     * Loads one special topic by ID under the field specialTopicID, passing 1 as getResearchDetail
     * does.
     */
    public static Call<String> getSpecialTopicDetail(String id, BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                    BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("specialTopicID", id);
        return HttpRequestUtils.getMultipart(false, 1, SpecialTopicInfo.class, "specialtopicmodel", map, onNext, onError);
    }

    /**
     * Loads one news item by ID under the field newID, parsed as SpecialTopicNewInfo rather than
     * SpecialTopicInfo.
     */
    public static Call<String> getSpecialTopicNewDetail(String id, BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                       BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("newID", id);
        return HttpRequestUtils.getMultipart(false, 1, SpecialTopicNewInfo.class, "specialtopicnewmodel", map, onNext, onError);
    }

    /**
     * Pages the companies the session user follows; unlike searchCompanies it sends no city,
     * keyword or mark, only paging and the user ID.
     */
    public static Call<String> getCompanyFollowList(String page, String pageSize,
                                                   BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2, CompanyInfo.class, "companyfollowlist", map, onNext, onError);
    }

    /**
     * Takes userID from the caller instead of UserSession, so the caller decides which user ID the
     * server sees with this company request.
     */
    public static Call<String> getCompanyDetail(String userID, String companyID,
                                               BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", userID);
        map.put("companyID", companyID);
        return HttpRequestUtils.getMultipart(false, 1, CompanyInfo.class, "companymodel", map, onNext, onError);
    }

    /**
     * mark is sent as "mark", in the same way as the product search.
     */
    public static Call<String> searchCompanies(String page, String pageSize, String cityID, String key, String mark,
                                              BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // cityID is passed on unchanged; no default is put in its place when it is null or empty.
        map.put("cityID", cityID);
        //搜索关键字
        map.put("keyWords", key);
        map.put("mark", mark);
        return HttpRequestUtils.getMultipart(false, 2, CompanyInfo.class, "companylist", map, onNext, onError);
    }

    /**
     * Fetches an explain-setting entry by ID with a POST and a null model class, so no model type
     * is named for its result here.
     */
    public static Call<String> getExplainSettingContent(String id, BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("explainID", id);
        return HttpRequestUtils.postMultipart(false, 0, null, "explainsettingcontent", map, onNext, onError);
    }

    /**
     * Sends underscore field names through getWwwParsedMultipart with a slash-separated path, the
     * same method getNewsList and the other two priceinfo table calls use.
     */
    public static Call<String> getCompanyPriceTable(String product_id, String price_id,
                                                   BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("price_id", price_id);
        return HttpRequestUtils.getWwwParsedMultipart(false, 2, EnterprisePriceInfo.class, "priceinfo/company_table", map, onNext, onError);
    }

    public static Call<String> getCompanyPriceData(String price_id, String page, String page_size, String start_date, String end_date,
                                                  BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Paging is fixed at page "1" with a limit of "10000" whatever the caller passes, so the
        // whole date range is asked for in one page.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10000");
        map.put("price_id", price_id);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        return HttpRequestUtils.getWwwAltMultipart(false, 2, MyPriceInfo.class, "price/get_company_price_data", map, onNext, onError);
    }

    /**
     * Uses the same fixed paging and date fields as getCompanyPriceData, adds product_id, and
     * targets the international price data path.
     */
    public static Call<String> getInternationalPriceData(String price_id, String product_id, String start_date, String end_date,
                                                        BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10000");
        map.put("price_id", price_id);
        map.put("product_id", product_id);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        return HttpRequestUtils.getWwwAltMultipart(false, 2, MyPriceInfo.class, "price/get_international_price_data", map, onNext, onError);
    }

    /**
     * Uses the same fixed paging and date fields as getCompanyPriceData against the market price
     * data path; no product_id is sent.
     */
    public static Call<String> getMarketPriceData(String price_id, String start_date, String end_date,
                                                 BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10000");
        map.put("price_id", price_id);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        return HttpRequestUtils.getWwwAltMultipart(false, 2, MyPriceInfo.class, "price/get_market_price_data", map, onNext, onError);
    }

    /**
     * Sends data_id instead of price_id and parses the result as DataInfo rather than MyPriceInfo;
     * paging is fixed as in the other price data calls.
     */
    public static Call<String> getDataPriceData(String data_id, String start_date, String end_date,
                                               BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10000");
        map.put("data_id", data_id);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        return HttpRequestUtils.getWwwAltMultipart(false, 2, DataInfo.class, "price/get_data_data", map, onNext, onError);
    }

    public static Call<String> getIndustryHotList(String produceid, String colunmid, String pageindex, String pagesize,
                                                 BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // The map stays empty because this endpoint takes every value from the URL path, not from
        // fields.
        Map<String, String> headers = new HashMap<>();
        // Values are joined into the path unescaped; for example produceid "5", colunmid "7",
        // pageindex "1" and pagesize "10" give
        // "GetList/webid/1/produceid/5/colunmid/7/pageindex/1/pagesize/10", and a null argument
        // becomes the text "null".
        String endUrl = "GetList/webid/1" + "/produceid/" + produceid + "/colunmid/" + colunmid + "/pageindex/" + pageindex + "/pagesize/" + pagesize;
        return HttpRequestUtils.getWwwMultipart(false, 2, IndustryHotInfo.class, endUrl, headers, onNext, onError);
    }

    /**
     * Sends key, page and limit as fields rather than path segments, yet parses with
     * IndustryHotInfo, the same model as getIndustryHotList.
     */
    public static Call<String> getNewsList(String key, String page, String limit,
                                          BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        map.put("page", page);
        map.put("limit", limit);

        return HttpRequestUtils.getWwwParsedMultipart(false, 2, IndustryHotInfo.class, "news/get_news", map, onNext, onError);
    }

    public static Call<String> getIndustryHotNews(String id, BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // As in getIndustryHotList, all values travel in the path and the map stays empty.
        Map<String, String> headers = new HashMap<>();
        // For example an id of "42" gives "Getnews/webid/1/tablename/1/id/42"; the id is added as
        // given, with no escaping.
        String endUrl = "Getnews/webid/1" + "/tablename/1" + "/id/" + id;
        return HttpRequestUtils.getWwwMultipart(false, 1, IndustryHotInfo2.class, endUrl, headers, onNext, onError);
    }

    /**
     * Uses the same fixed paging and caller date range as the other price data calls, sending both
     * price_id and product_id.
     */
    public static Call<String> getPriceIndexData(String price_id, String product_id, String start_date, String end_date,
                                                BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10000");
        map.put("price_id", price_id);
        map.put("product_id", product_id);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        return HttpRequestUtils.getWwwAltMultipart(false, 2, MyPriceInfo.class, "price/get_price_index_data", map, onNext, onError);
    }

    /**
     * userID is taken from the caller, not from UserSession, and all four values are sent
     * unchanged as fields of the productnewsinfo request.
     */
    public static Call<String> getIndstryHotArticleInfo(String productZhongYuSN, String columnZhongYuSN, String productNewsID,
                                                       String userID,
                                                       BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                       BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("productZhongYuSN", productZhongYuSN);
        map.put("columnZhongYuSN", columnZhongYuSN);
        map.put("productNewsID", productNewsID);
        map.put("userID", userID);
        return HttpRequestUtils.getMultipart(false, 1, IndstryHotArticalInfo.class,
                "productnewsinfo", map, onNext, onError);
    }

    /**
     * Asks for the session user's state on one product, keyed by productZhongYuSN rather than
     * productID, and parses it as ZhongYuSNInfo.
     */
    public static Call<String> getProductState(String productZhongYuSN,
                                              BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                              BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        map.put("productZhongYuSN", productZhongYuSN);

        return HttpRequestUtils.getMultipart(false, 1, ZhongYuSNInfo.class,
                "getproductstate", map, onNext, onError);
    }

    /**
     * Hits the same price/get_price_index_data path as getPriceIndexData, but sends both date
     * fields as empty strings, no page, limit or product-only fields beyond these, and parses with
     * EnterprisePriceInfo instead of MyPriceInfo.
     */
    public static Call<String> getEnterprisePriceIndexData(String product_id, String price_id,
                                                          BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                          BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("price_id", price_id);
        map.put("start_date", "");
        map.put("end_date", "");
        return HttpRequestUtils.getWwwAltMultipart(false, 2, EnterprisePriceInfo.class,
                "price/get_price_index_data", map, onNext, onError);
    }

    /**
     * Lists the price entries of one product as ProductInfo items, sending only productID.
     */
    public static Call<String> getProductPriceList(String productID,
                                                  BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                  BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("productID", productID);

        return HttpRequestUtils.getMultipart(false, 2, ProductInfo.class,
                "getproductpricelist", map, onNext, onError);
    }

    /**
     * Same fields and request method as getCompanyPriceTable, against the international table
     * path.
     */
    public static Call<String> getInternationalPriceTable(String product_id, String price_id,
                                                         BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                         BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("price_id", price_id);

        return HttpRequestUtils.getWwwParsedMultipart(false, 2, EnterprisePriceInfo.class,
                "priceinfo/international_table", map, onNext, onError);
    }

    /**
     * Same fields and request method as getCompanyPriceTable, against the market table path.
     */
    public static Call<String> getMarketPriceTable(String product_id, String price_id,
                                                  BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                  BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("price_id", price_id);

        return HttpRequestUtils.getWwwParsedMultipart(false, 2, EnterprisePriceInfo.class,
                "priceinfo/market_table", map, onNext, onError);
    }

    public static Call<String> getMeetingClassList(BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // The map stays empty; meeting classes are fetched with no filter.
        Map<String, String> map = new HashMap<>();
        return HttpRequestUtils.getMultipart(false, 2, MeetingClassInfo.class, "meetingclasslist", map, onNext, onError);

    }

    public static Call<String> getMeetingList(String page, String pageSize, String keyWords, String meetingClassID,
                                             BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // keyWords and meetingClassID are always sent together, so a caller filtering by class
        // alone still passes a keyWords value, which goes out unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("keyWords", keyWords);
        map.put("meetingClassID", meetingClassID);
        return HttpRequestUtils.getMultipart(false, 2, MeetingInfo.class, "meetinglist", map, onNext, onError);
    }

    /**
     * Loads one meeting by ID, passing 1 as the other detail calls here do, with MeetingInfo as
     * the model shared with getMeetingList.
     */
    public static Call<String> getMeetingDetail(String meetingID, BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                               BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("meetingID", meetingID);
        return HttpRequestUtils.getMultipart(false, 1, MeetingInfo.class, "meetingmodel", map, onNext, onError);
    }

    /**
     * Posts with an empty field map, passing 1 and NewsMainPageInfo as the model.
     */
    public static Call<String> getNewsHome(BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                          BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        return HttpRequestUtils.postMultipart(false, 1, NewsMainPageInfo.class, "newshome", map, onNext, onError);
    }

    public static Call<String> getProductColumnList(String productID,
                                                   BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                   BiConsumer<Call<String>, Throwable> onError) {
        // The session user ID is sent with the product ID, so the column list is requested for the
        // current user.
        Map<String, String> map = new HashMap<>();
        map.put("productID", productID);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.getMultipart(false, 2, ProductColumnInfo.class,
                "productcolumnlist", map, onNext, onError);
    }

    /**
     * Adds a product and column pair for the session user; deleteProductExpressNews sends the same
     * three fields to the delete path, so it needs the same two IDs to undo an add.
     */
    public static Call<String> addProductExpressNews(String productID, String productColumnID,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                    BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("productID", productID);
        map.put("productColumnID", productColumnID);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 0, null, "productexpressnewsadd", map, onNext, onError);
    }

    /**
     * Takes userID from the caller, unlike the add and delete calls that read it from UserSession,
     * so passing another ID lists records other than those the session user added.
     */
    public static Call<String> getProductExpressNewsList(String userID,
                                                        BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                        BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", userID);
        return HttpRequestUtils.postMultipart(false, 2, ProductExpressNewsAddInfo.class,
                "productexpressnewsaddlist", map, onNext, onError);
    }

    /**
     * Sends the same productID, productColumnID and session userID fields as
     * addProductExpressNews, with a null model class and 0, to the delete path.
     */
    public static Call<String> deleteProductExpressNews(String productID, String productColumnID,
                                                       BiConsumer<Call<String>, HHSoftBaseResponse> onNext,
                                                       BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> map = new HashMap<>();
        map.put("productID", productID);
        map.put("productColumnID", productColumnID);
        map.put("userID", UserSession.getUserId(HuahanApplication.getAppContext()));
        return HttpRequestUtils.postMultipart(false, 0, null, "productexpressnewsdel", map, onNext, onError);
    }
}
