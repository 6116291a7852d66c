/*
 * Sends form requests to two backends, the api base URL and the www base URL, and turns each JSON
 * reply into an HHSoftBaseResponse. Success is code 100, an empty list is 101 and an error is
 * 100001, except where a parser keeps the server's own code. The public get/post/put helpers pick
 * a request type and one of four execute methods. Each execute method configures a
 * NetRequestBuilder and attaches a parser as the success callback, with handleFailure as the
 * failure callback. handleFailure refreshes the token once on HTTP 401 and replays the request
 * with the same parser. whichJson selects the reply shape: 1 is a single object, 2 is a list, and
 * any other value reads only the code fields.
 */
package app.http;

import android.text.TextUtils;
import android.util.Log;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.UserSession;
import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftNetReqUtils;
import com.zenvirix.hhsoftsdkkit.utils.NetRequestBuilder;
import com.zenvirix.model.HHSoftResponseListJson;
import com.zenvirix.model.HHSoftResponseListJsonWai;
import com.zenvirix.model.HHSoftResponseListJsonWaiForData;

import io.reactivex.functions.BiConsumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.HttpException;

/**
 * 网络请求工具类，401错误时刷新token后重新请求
 */

public class HttpRequestUtils {

    // api接口的baseUrl
    private static final String BASE_URL_API = System.getProperty("newsfeed.api.url", "http://api.newsfeed.example/");
    // www接口的baseUrl
    private static final String BASE_URL_WWW = System.getProperty("newsfeed.www.url", "http://www.newsfeed.example/api/");

    // 构造带泛型参数的Type，供Gson解析使用
    static ParameterizedType createParameterizedType(final Class raw,
                                                     final Type... args) {
        // Gson needs a full generic type to fill a wrapper's list with cls items. This returns,
        // for example, HHSoftResponseListJson<cls> built from the raw wrapper class and its type
        // arguments.
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                // A null owner matches wrapper classes that are not nested inside another type.
                return null;
            }
        };
    }

    /**
     * 使用post请求，参数传递使用"multipart/form-data"的方式
     *
     * @param mNeedToken 是否需要使用token
     * @param whichJson  根据使用场景返回的json类型（1：普通形，2：list形，3：app的特例）
     * @param cls        map请求的解析类类型
     * @param url        请求的url
     * @param mapParams  请求的keyValue参数对
     * @return 本次请求的Call
     */
    public static Call<String> postMultipart(final boolean mNeedToken, final int whichJson,
                                                                              Class cls, String url,
                                                                              final Map<String, String> mapParams,
                                                                              BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                                                              BiConsumer<Call<String>, Throwable> failureCallBack) {
        // No separate body map is sent; only mapParams is passed to the builder.
        return executeRequest(mNeedToken, HHSoftNetReqUtils.RequestType.POST, HHSoftNetReqUtils.RequestBodyType.MULTIPART, whichJson, cls, url, mapParams, null, successCallBack, failureCallBack);
    }


    /**
     * 使用post请求，参数传递使用"multipart/form-data"的方式
     *
     * @param mNeedToken 是否需要使用token
     * @param whichJson  根据使用场景返回的json类型（1：普通形，2：list形，3：app的特例）
     * @param cls        map请求的解析类类型
     * @param url        请求的url
     * @param mapParams  请求的keyValue参数对
     * @return 本次请求的Call
     */
    public static Call<String> postMultipartWithMap(final boolean mNeedToken, final int whichJson,
                                                                   Class cls, String url,
                                                                   final Map<String, String> mapParams,
                                                                   LinkedHashMap<String, String> bodyParamsMap,
                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                                                   BiConsumer<Call<String>, Throwable> failureCallBack) {
        // bodyParamsMap is a LinkedHashMap, so its entries keep their insertion order when handed
        // to the builder.
        return executeRequest(mNeedToken, HHSoftNetReqUtils.RequestType.POST, HHSoftNetReqUtils.RequestBodyType.MULTIPART, whichJson, cls, url, mapParams, bodyParamsMap, successCallBack, failureCallBack);
    }

    /**
     * 使用get请求，参数传递使用"multipart/form-data"的方式
     *
     * @param mNeedToken 是否需要使用token
     * @param whichJson  根据使用场景返回的json类型（1：普通形，2：list形，3：app的特例）
     * @param cls        map请求的解析类类型
     * @param url        请求的url
     * @param mapParams  请求的keyValue参数对
     * @return 本次请求的Call
     */
    public static Call<String> getMultipart(final boolean mNeedToken, final int whichJson,
                                                                             Class cls, String url,
                                                                             final Map<String, String> mapParams,
                                                                             BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                                                             BiConsumer<Call<String>, Throwable> failureCallBack) {
        // Uses the api base URL and the code-100 parser, like postMultipart, but with GET.
        return executeRequest(mNeedToken, HHSoftNetReqUtils.RequestType.GET, HHSoftNetReqUtils.RequestBodyType.MULTIPART, whichJson, cls, url, mapParams, null, successCallBack, failureCallBack);
    }

    /**
     * 使用put请求，参数传递使用"multipart/form-data"的方式
     *
     * @param mNeedToken 是否需要使用token
     * @param whichJson  根据使用场景返回的json类型（1：普通形，2：list形，3：app的特例）
     * @param cls        map请求的解析类类型
     * @param url        请求的url
     * @param mapParams  请求的keyValue参数对
     * @return 本次请求的Call
     */
    public static Call<String> putMultipart(final boolean mNeedToken, final int whichJson,
                                                                              Class cls, String url,
                                                                              final Map<String, String> mapParams,
                                                                              BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                                                              BiConsumer<Call<String>, Throwable> failureCallBack) {
        // Same as postMultipart except the request type is PUT.
        return executeRequest(mNeedToken, HHSoftNetReqUtils.RequestType.PUT, HHSoftNetReqUtils.RequestBodyType.MULTIPART, whichJson, cls, url, mapParams, null, successCallBack, failureCallBack);


    }

    /**
     * 使用www接口的get请求，参数传递使用"multipart/form-data"的方式
     *
     * @param mNeedToken 是否需要使用token
     * @param whichJson  根据使用场景返回的json类型（1：普通形，2：list形，3：app的特例）
     * @param cls        map请求的解析类类型
     * @param url        请求的url
     * @param mapParams  请求的keyValue参数对
     * @return 本次请求的Call
     */
    public static Call<String> getWwwMultipart(final boolean mNeedToken, final int whichJson,
                                                                                Class cls, String url,
                                                                                final Map<String, String> mapParams,
                                                                                BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                                                                BiConsumer<Call<String>, Throwable> failureCallBack) {
        // Goes to the www base URL, and the reply is read by parseWaiListResponse, which expects a
        // Listnews field for lists.
        return executeWwwRequest(mNeedToken, HHSoftNetReqUtils.RequestType.GET, HHSoftNetReqUtils.RequestBodyType.MULTIPART, whichJson, cls, url, mapParams, null, successCallBack, failureCallBack);

    }

    /**
     * 使用www接口的get请求，参数传递使用"multipart/form-data"的方式，list字段可为对象或数组
     *
     * @param mNeedToken 是否需要使用token
     * @param whichJson  根据使用场景返回的json类型（1：普通形，2：list形，3：app的特例）
     * @param cls        map请求的解析类类型
     * @param url        请求的url
     * @param mapParams  请求的keyValue参数对
     * @return 本次请求的Call
     */
    public static Call<String> getWwwParsedMultipart(final boolean mNeedToken, final int whichJson,
                                                                                      Class cls, String url,
                                                                                      final Map<String, String> mapParams,
                                                                                      BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                                                                      BiConsumer<Call<String>, Throwable> failureCallBack) {
        // The reply is read by parseNestedListResponse, which accepts data.list as either an
        // object or an array.
        return executeWwwParsedRequest(mNeedToken, HHSoftNetReqUtils.RequestType.GET, HHSoftNetReqUtils.RequestBodyType.MULTIPART, whichJson, cls, url, mapParams, null, successCallBack, failureCallBack);

    }

    /**
     * 使用www接口的get请求，参数传递使用"multipart/form-data"的方式，数据在data字段中
     *
     * @param mNeedToken 是否需要使用token
     * @param whichJson  根据使用场景返回的json类型（1：普通形，2：list形，3：app的特例）
     * @param cls        map请求的解析类类型
     * @param url        请求的url
     * @param mapParams  请求的keyValue参数对
     * @return 本次请求的Call
     */
    public static Call<String> getWwwAltMultipart(final boolean mNeedToken, final int whichJson,
                                                                                   Class cls, String url,
                                                                                   final Map<String, String> mapParams,
                                                                                   BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                                                                   BiConsumer<Call<String>, Throwable> failureCallBack) {
        // The reply is read by parseDataListResponse, where success is code 1 and the payload sits
        // in data.
        return executeWwwAltRequest(mNeedToken, HHSoftNetReqUtils.RequestType.GET, HHSoftNetReqUtils.RequestBodyType.MULTIPART, whichJson, cls, url, mapParams, null, successCallBack, failureCallBack);
    }

    /**
     * Builds and starts an api-base request. The parser and the failure handler are closures over
     * the same arguments, so a replay after 401 sends identical params.
     */
    public static Call<String> executeRequest(final boolean mNeedToken, HHSoftNetReqUtils.RequestType requestType, HHSoftNetReqUtils.RequestBodyType bodyType, final int whichJson, Class cls, String url, Map<String, String> mapParams, LinkedHashMap<String, String> bodyParamsMap, final BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, final BiConsumer<Call<String>, Throwable> failureCallBack) {
        // This writes into the caller's map, so it must be mutable. The same map object is reused
        // by a 401 replay, so "v" is sent again then.
        mapParams.put("v", AppInfoUtils.getVersionName(HuahanApplication.getAppContext()));
        Map<String, String> headers = new HashMap<>();
        // The token is read at send time. Without mNeedToken no Authorization header is sent.
        if (mNeedToken) {
            String token = UserSession.getAccessToken(HuahanApplication.getAppContext());
            headers.put("Authorization", "Bearer " + token);
        }
        NetRequestBuilder builderRequest = new NetRequestBuilder();
        builderRequest.setBaseUrl(BASE_URL_API);
        builderRequest.setUrl(url);
        builderRequest.setRequestType(requestType);
        builderRequest.setRequestBodyType(bodyType);
        builderRequest.setHeaders(headers);
        builderRequest.setParams(mapParams);
        builderRequest.setBodyParams(bodyParamsMap);
        // The parser is kept in a variable so handleFailure can attach the same parsing to a
        // replayed request.
        BiConsumer<Call<String>, String> parser = new BiConsumer<Call<String>, String>() {
            @Override
            public void accept(Call<String> call, String response) throws Exception {
                parseJsonByCode(call, response, whichJson, cls, successCallBack);
            }
        };
        builderRequest.setSuccessCallBack(parser);
        builderRequest.setFailureCallBack(new BiConsumer<Call<String>, Throwable>() {
            @Override
            public void accept(Call<String> call, Throwable t) throws Exception {
                handleFailure(requestType, bodyType,
                        mNeedToken, whichJson, cls,
                        BASE_URL_API, url, mapParams, bodyParamsMap, call, t, parser, failureCallBack);
            }
        });
        // The returned Call belongs to this first attempt only.
        return builderRequest.request();
    }

    /**
     * Unlike executeRequest, this adds no "v" parameter and sends empty headers even when
     * mNeedToken is true. An Authorization header only appears if handleFailure replays the
     * request after a 401.
     */
    public static Call<String> executeWwwRequest(final boolean mNeedToken, HHSoftNetReqUtils.RequestType requestType, HHSoftNetReqUtils.RequestBodyType bodyType, final int whichJson, Class cls, String url, Map<String, String> mapParams, LinkedHashMap<String, String> bodyParamsMap, final BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, final BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> headers = new HashMap<>();
        NetRequestBuilder builderRequest = new NetRequestBuilder();
        builderRequest.setBaseUrl(BASE_URL_WWW);
        builderRequest.setUrl(url);
        builderRequest.setRequestType(requestType);
        builderRequest.setRequestBodyType(bodyType);
        builderRequest.setHeaders(headers);
        builderRequest.setParams(mapParams);
        builderRequest.setBodyParams(bodyParamsMap);
        BiConsumer<Call<String>, String> parser = new BiConsumer<Call<String>, String>() {
            @Override
            public void accept(Call<String> call, String response) throws Exception {
                parseWaiListResponse(call, response, whichJson, cls, successCallBack);
            }
        };
        builderRequest.setSuccessCallBack(parser);
        builderRequest.setFailureCallBack(new BiConsumer<Call<String>, Throwable>() {
            @Override
            public void accept(Call<String> call, Throwable t) throws Exception {
                handleFailure(requestType, bodyType,
                        mNeedToken, whichJson, cls,
                        BASE_URL_WWW, url, mapParams, bodyParamsMap, call, t, parser, failureCallBack);
            }
        });
        return builderRequest.request();
    }

    /**
     * Same setup as executeWwwRequest; only the parser differs.
     */
    public static Call<String> executeWwwParsedRequest(final boolean mNeedToken, HHSoftNetReqUtils.RequestType requestType, HHSoftNetReqUtils.RequestBodyType bodyType, final int whichJson, Class cls, String url, Map<String, String> mapParams, LinkedHashMap<String, String> bodyParamsMap, final BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, final BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> headers = new HashMap<>();
        NetRequestBuilder builderRequest = new NetRequestBuilder();
        builderRequest.setBaseUrl(BASE_URL_WWW);
        builderRequest.setUrl(url);
        builderRequest.setRequestType(requestType);
        builderRequest.setRequestBodyType(bodyType);
        builderRequest.setHeaders(headers);
        builderRequest.setParams(mapParams);
        builderRequest.setBodyParams(bodyParamsMap);
        BiConsumer<Call<String>, String> parser = new BiConsumer<Call<String>, String>() {
            @Override
            public void accept(Call<String> call, String response) throws Exception {
                parseNestedListResponse(call, response, whichJson, cls, successCallBack);
            }
        };
        builderRequest.setSuccessCallBack(parser);
        builderRequest.setFailureCallBack(new BiConsumer<Call<String>, Throwable>() {
            @Override
            public void accept(Call<String> call, Throwable t) throws Exception {
                handleFailure(requestType, bodyType,
                        mNeedToken, whichJson, cls,
                        BASE_URL_WWW, url, mapParams, bodyParamsMap, call, t, parser, failureCallBack);
            }
        });
        return builderRequest.request();
    }

    /**
     * Same setup as executeWwwRequest, but parsed by parseDataListResponse.
     */
    public static Call<String> executeWwwAltRequest(final boolean mNeedToken, HHSoftNetReqUtils.RequestType requestType, HHSoftNetReqUtils.RequestBodyType bodyType, final int whichJson, Class cls, String url, Map<String, String> mapParams, LinkedHashMap<String, String> bodyParamsMap, final BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, final BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> headers = new HashMap<>();
        NetRequestBuilder builderRequest = new NetRequestBuilder();
        builderRequest.setBaseUrl(BASE_URL_WWW);
        builderRequest.setUrl(url);
        builderRequest.setRequestType(requestType);
        builderRequest.setRequestBodyType(bodyType);
        builderRequest.setHeaders(headers);
        builderRequest.setParams(mapParams);
        builderRequest.setBodyParams(bodyParamsMap);
        BiConsumer<Call<String>, String> parser = new BiConsumer<Call<String>, String>() {
            @Override
            public void accept(Call<String> call, String response) throws Exception {
                parseDataListResponse(call, response, whichJson, cls, successCallBack);
            }
        };
        builderRequest.setSuccessCallBack(parser);
        builderRequest.setFailureCallBack(new BiConsumer<Call<String>, Throwable>() {
            @Override
            public void accept(Call<String> call, Throwable t) throws Exception {
                handleFailure(requestType, bodyType,
                        mNeedToken, whichJson, cls,
                        BASE_URL_WWW, url, mapParams, bodyParamsMap, call, t, parser, failureCallBack);
            }
        });
        return builderRequest.request();
    }

    /**
     * HTTP 401 时Token过期，刷新Token后重新进行请求，刷新失败则回调失败
     * 其他失败直接回调失败
     */
    public static void handleFailure(final HHSoftNetReqUtils.RequestType requestType, final HHSoftNetReqUtils.RequestBodyType bodyType, final boolean mNeedToken, final int whichJson, final Class cls, final String baseUrl, final String url, final Map<String, String> mapParams, final LinkedHashMap<String, String> bodyParamsMap, Call<String> call, Throwable t, final BiConsumer<Call<String>, String> parser, final BiConsumer<Call<String>, Throwable> failureCallBack) throws Exception {
        Log.i("HHSoftNetworkUtils", "failureCallBack: ");
        // Only an HTTP 401 from Retrofit starts a refresh. Network errors and other status codes
        // go straight to failureCallBack.
        if (t instanceof HttpException && 401 == ((HttpException) t).response().code()) {
            // token过期了，需要调用刷新TOKEN的接口
            BiConsumer<Call<String>, HHSoftBaseResponse> refreshCallback = new BiConsumer<Call<String>, HHSoftBaseResponse>() {
                @Override
                public void accept(Call<String> call2, HHSoftBaseResponse response2) throws Exception {
                    // 刷新token成功，重新进行上一次请求
                    Map<String, String> headers = new HashMap<>();
                    // The token is read again inside the refresh callback, so the replay carries
                    // the token stored by the refresh call. The content of response2 is not
                    // inspected.
                    if (mNeedToken) {
                        String token = UserSession.getAccessToken(HuahanApplication.getAppContext());
                        headers.put("Authorization", "Bearer " + token);
                    }
                    NetRequestBuilder builderRequest = new NetRequestBuilder();
                    builderRequest.setBaseUrl(baseUrl);
                    builderRequest.setUrl(url);
                    builderRequest.setRequestType(requestType);
                    builderRequest.setRequestBodyType(bodyType);
                    builderRequest.setHeaders(headers);
                    builderRequest.setParams(mapParams);
                    builderRequest.setBodyParams(bodyParamsMap);
                    // Reusing the original parser means the replay's reply goes through the same
                    // whichJson parsing and reaches the original successCallBack.
                    builderRequest.setSuccessCallBack(parser);
                    // A failure of the replay, including another 401, goes straight to
                    // failureCallBack, so each original request triggers at most one refresh.
                    builderRequest.setFailureCallBack(new BiConsumer<Call<String>, Throwable>() {
                        @Override
                        public void accept(Call<String> call, Throwable t) throws Exception {
                            if (null != failureCallBack) {
                                failureCallBack.accept(call, t);
                            }
                        }
                    });
                    // The Call of the replay is not returned anywhere. The Call the caller holds
                    // still refers to the first attempt.
                    builderRequest.request();
                }
            };

            // UserApi.refreshAccessToken drives the second step: its success callback replays the
            // request and its failure callback ends it.
            UserApi.refreshAccessToken(refreshCallback, new BiConsumer<Call<String>, Throwable>() {
                @Override
                public void accept(Call<String> call2, Throwable throwable) throws Exception {
                    // 刷新token失败，回调上一次请求失败处理
                    if (null != failureCallBack) {
                        // The caller receives the refresh request's Call and error, not the
                        // original request's Call.
                        failureCallBack.accept(call2, throwable);
                    }
                }
            });

        } else {
            // 其他原因的失败，正常回调进行
            if (null != failureCallBack) {
                // The original Call and error are passed through unchanged.
                failureCallBack.accept(call, t);
            }
        }
    }

    // api接口的json解析，成功code为100
    private static void parseJsonByCode(Call<String> call, String response, int whichJson, Class cls, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack) throws Exception {
        // Parses api-base replies, where the server's own code 100 means success.
        HHSoftBaseResponse<Object> responseNew = new HHSoftBaseResponse<>();
        if (1 == whichJson) {
            JSONObject jsonObject = new JSONObject(response);
            responseNew.code = jsonObject.optInt("code");
            responseNew.msg = jsonObject.optString("msg");
            // optString returns "" when result is missing, so Gson then gets empty text and leaves
            // object null.
            responseNew.result = jsonObject.optString("result");
            if (100 == responseNew.code) {
                Gson gson = new Gson();
                // For the single-object shape, the result field's text, not the whole reply, is
                // turned into a cls instance.
                responseNew.object = gson.fromJson(responseNew.result, cls);
            }
        } else if (2 == whichJson) {
            JSONObject jsonObject = new JSONObject(response);
            responseNew.code = jsonObject.optInt("code");
            responseNew.msg = jsonObject.optString("msg");
            responseNew.result = jsonObject.optString("result");
            if (100 == responseNew.code) {
                Gson gson = new Gson();
                Class wrapperClass = HHSoftResponseListJson.class;
                Type type = createParameterizedType(wrapperClass, cls);
                // For lists, the whole reply is parsed as HHSoftResponseListJson<cls>, and its
                // result field holds the typed list.
                HHSoftResponseListJson<Object> listResponse = gson.fromJson(response, type);
                responseNew.object = listResponse.result;
            } else if (101 == responseNew.code) {
                // Code 101 means no items, so callers get an empty list instead of null.
                responseNew.object = new ArrayList<>();
            }
        } else {
            // For any other shape, only code, msg and result are copied and object stays unset.
            JSONObject jsonObject = new JSONObject(response);
            responseNew.code = jsonObject.optInt("code");
            responseNew.msg = jsonObject.optString("msg");
            responseNew.result = jsonObject.optString("result");
        }
        // successCallBack is called for every parsed reply, including error codes, so callers must
        // check code. It is not null-checked.
        successCallBack.accept(call, responseNew);
    }

    // www接口的解析，code为字符串，列表在Listnews字段中
    private static void parseWaiListResponse(Call<String> call, String response, int whichJson, Class cls, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack) throws Exception {
        // Parses www-base replies, where code is text and list items sit under Listnews. Codes are
        // mapped onto 100, 101 and 100001, and msg is never set.
        HHSoftBaseResponse<Object> responseNew = new HHSoftBaseResponse<>();
        if (1 == whichJson) {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // In the single-object shape "0" means success, and the whole reply is parsed into
            // cls.
            if ("0".equals(code)) {
                responseNew.code = 100;
                Gson gson = new Gson();
                responseNew.object = gson.fromJson(response, cls);
            } else {
                responseNew.code = 100001;
            }
        } else if (2 == whichJson) {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // In the list shape "1" means success. "0" means either an empty list or an error,
            // depending on RecordCount.
            if ("1".equals(code)) {
                // 有数据
                responseNew.code = 100;
            } else if ("0".equals(code)) {
                // Example: code "0" with RecordCount "0" gives 101. Code "0" with RecordCount "5"
                // gives 100001. Any other code leaves responseNew.code at the value a new
                // HHSoftBaseResponse starts with.
                String recordCount = jsonObject.optString("RecordCount");
                if ("0".equals(recordCount)) {
                    // 无数据
                    responseNew.code = 101;
                } else {
                    // 程序错误
                    responseNew.code = 100001;
                }
            }
            if (100 == responseNew.code) {
                responseNew.result = response;
                // Listnews is read as text and parsed on its own as
                // HHSoftResponseListJsonWai<cls>, whose list field becomes the object.
                String listnewsJson = jsonObject.optString("Listnews");
                Gson gson = new Gson();
                Class wrapperClass = HHSoftResponseListJsonWai.class;
                Type type = createParameterizedType(wrapperClass, cls);
                HHSoftResponseListJsonWai listResponse = gson.fromJson(listnewsJson, type);
                responseNew.object = listResponse.list;
            } else if (101 == responseNew.code) {
                responseNew.object = new ArrayList<>();
            }
        } else {
            JSONObject jsonObject = new JSONObject(response);
            // For other shapes the code is read as a number, and a non-numeric code gives 0.
            responseNew.code = jsonObject.optInt("code");
        }
        successCallBack.accept(call, responseNew);
    }

    // www接口的解析，data中的list有时为对象，有时为数组，需特殊处理
    private static void parseNestedListResponse(Call<String> call, String response, int whichJson, Class cls, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack) throws Exception {
        // Parses www-base replies whose data.list may be a keyed object or an array, normalising
        // both into a typed list. Empty-list and error codes follow the "count" field.
        HHSoftBaseResponse<Object> responseNew = new HHSoftBaseResponse<>();
        if (1 == whichJson) {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            if ("0".equals(code)) {
                responseNew.code = 100;
                Gson gson = new Gson();
                responseNew.object = gson.fromJson(response, cls);
            } else {
                responseNew.code = 100001;
            }
        } else if (2 == whichJson) {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // 一般内容正常的解析
            String data = jsonObject.optString("data");
            // 特殊，list有时为对象，有时为列表
            JSONObject jsonObject1 = new JSONObject(data);
            String list = jsonObject1.optString("list");

            // If list is missing or empty, no code or object is set, yet successCallBack is still
            // called below.
            if (list != null && !TextUtils.isEmpty(list)) {
                // JSONTokener.nextValue reports whether the list text is an object or an array,
                // which picks the branch.
                Object json = new JSONTokener(list).nextValue();
                Log.i("HHSoftNetworkUtils", "processJsonParse3: " + (json instanceof JSONObject));
                if (json instanceof JSONObject) {
                    // 处理list为JsonObject的情况
                    StringBuilder builder = new StringBuilder();
                    try {
                        JSONObject listObject = new JSONObject(list);
                        // Each key's value text is collected and a comma is added after each one,
                        // dropping the keys so the values can be rebuilt as an array.
                        Iterator iterator = listObject.keys();
                        while (iterator.hasNext()) {
                            String next = (String) (iterator.next());
                            String v = listObject.getString(next).toString();
                            builder.append(v);
                            builder.append(",");
                        }

                    } catch (Exception e) {
                        Log.i("HHSoftNetworkUtils", "processJsonParse3: " + e.getMessage());
                    }
                    // Code "1" with no collected values means an empty list (101), not success.
                    if ("1".equals(code)) {
                        // 有数据
                        if (builder.length() == 0) {
                            // 列表无数据
                            responseNew.code = 101;
                        } else {
                            responseNew.code = 100;
                        }
                    } else if ("0".equals(code)) {
                        // Here the count field sits at the top level of the reply, not inside
                        // data.
                        String count = jsonObject.optString("count");
                        if ("0".equals(count)) {
                            // 无数据
                            responseNew.code = 101;
                        } else {
                            // 程序错误
                            responseNew.code = 100001;
                        }
                    }
                    if (100 == responseNew.code) {
                        // 重新封装json
                        Gson gson = new Gson();
                        Class wrapperClass = HHSoftResponseListJsonWai.class;
                        Type type = createParameterizedType(wrapperClass, cls);
                        // Example: values {"id":1} and {"id":2} build "{\"id\":1},{\"id\":2}," and
                        // trimming gives "{\"id\":1},{\"id\":2}". This then becomes
                        // {"list":[{"id":1},{"id":2}]}.
                        String str = builder.substring(0, builder.length() - 1);
                        String newJsonData = "{" + "\"list\":" + "[" + str + "]" + "}";
                        HHSoftResponseListJsonWai listResponse = gson.fromJson(newJsonData, type);
                        responseNew.object = listResponse.list;
                    } else if (101 == responseNew.code) {
                        responseNew.object = new ArrayList<>();
                    }
                } else if (json instanceof JSONArray) {
                    // 处理list为JSONArray的情况
                    if ("1".equals(code)) {
                        // 有数据
                        responseNew.code = 100;
                    } else if ("0".equals(code)) {
                        String count = jsonObject.optString("count");
                        if ("0".equals(count)) {
                            // 无数据[]
                            responseNew.code = 101;
                        } else {
                            // 程序错误
                            responseNew.code = 100001;
                        }
                    }
                    if (100 == responseNew.code) {
                        // For an array list, the data object is already shaped as {"list":[...]},
                        // so data is parsed directly.
                        String dataJson = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Class wrapperClass = HHSoftResponseListJsonWai.class;
                        Type type = createParameterizedType(wrapperClass, cls);
                        HHSoftResponseListJsonWai listResponse = gson.fromJson(dataJson, type);
                        responseNew.object = listResponse.list;
                    } else if (101 == responseNew.code) {
                        responseNew.object = new ArrayList<>();
                    }
                }
            }
        } else {
            // For other shapes only the numeric code is read.
            JSONObject jsonObject = new JSONObject(response);
            responseNew.code = jsonObject.optInt("code");
        }
        successCallBack.accept(call, responseNew);
    }

    // www接口的解析，成功code为1，数据在data字段中
    private static void parseDataListResponse(Call<String> call, String response, int whichJson, Class cls, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack) throws Exception {
        // Parses www-base replies where code is numeric, 1 means success, and the payload sits in
        // data.
        HHSoftBaseResponse<Object> responseNew = new HHSoftBaseResponse<>();
        if (1 == whichJson) {
            JSONObject jsonObject = new JSONObject(response);
            responseNew.code = jsonObject.optInt("code");
            responseNew.msg = jsonObject.optString("msg");
            responseNew.result = jsonObject.optString("data");
            // In the single-object shape a success keeps code 1 rather than 100, so callers of
            // this path must test for 1.
            if (1 == responseNew.code) {
                Gson gson = new Gson();
                responseNew.object = gson.fromJson(responseNew.result, cls);
            }
        } else if (2 == whichJson) {
            JSONObject jsonObject = new JSONObject(response);
            responseNew.code = jsonObject.optInt("code");
            responseNew.msg = jsonObject.optString("msg");
            String count = jsonObject.optString("count");
            if (1 == responseNew.code) {
                // Example: code 1 with count "0" gives 101 and an empty list. Code 1 with count
                // "3" gives 100 and the parsed items.
                if ("0".equals(count)) {
                    responseNew.object = new ArrayList<>();
                    responseNew.code = 101;
                } else {
                    responseNew.code = 100;
                    responseNew.result = jsonObject.optString("data");
                    Gson gson = new Gson();
                    Class wrapperClass = HHSoftResponseListJsonWaiForData.class;
                    Type type = createParameterizedType(wrapperClass, cls);
                    // The whole reply is parsed as HHSoftResponseListJsonWaiForData<cls>, whose
                    // data field holds the typed list.
                    HHSoftResponseListJsonWaiForData listResponse = gson.fromJson(response, type);
                    responseNew.object = listResponse.data;
                }
            } else {
                // Any code other than 1 in the list shape becomes 100001 with an empty list, so
                // object is never null here.
                responseNew.code = 100001;
                responseNew.object = new ArrayList<>();
            }
        } else {
            // For other shapes code, msg and data are copied as read, with no success check.
            JSONObject jsonObject = new JSONObject(response);
            responseNew.code = jsonObject.optInt("code");
            responseNew.msg = jsonObject.optString("msg");
            responseNew.result = jsonObject.optString("data");
        }
        successCallBack.accept(call, responseNew);
    }

}
