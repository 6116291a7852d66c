// Stand-in for the maker's request builder: one asynchronous Retrofit call, answers on the main thread.
package com.zenvirix.hhsoftsdkkit.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiConsumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class NetRequestBuilder {
    private static final Map<String, Service> SERVICES = new HashMap<>();

    private String baseUrl;
    private String url;
    private HHSoftNetReqUtils.RequestType requestType;
    private HHSoftNetReqUtils.RequestBodyType requestBodyType;
    private Map<String, String> headers;
    private Map<String, String> params;
    private LinkedHashMap<String, String> bodyParams;
    private BiConsumer<Call<String>, String> successCallBack;
    private BiConsumer<Call<String>, Throwable> failureCallBack;

    /** One generic interface: the path is passed whole, so "price/..." is not escaped. */
    interface Service {
        @GET
        Call<String> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

        @DELETE
        Call<String> delete(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

        @Multipart
        @POST
        Call<String> post(@Url String url, @HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> parts);

        @Multipart
        @PUT
        Call<String> put(@Url String url, @HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> parts);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestType(HHSoftNetReqUtils.RequestType requestType) {
        this.requestType = requestType;
    }

    public void setRequestBodyType(HHSoftNetReqUtils.RequestBodyType requestBodyType) {
        this.requestBodyType = requestBodyType;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setBodyParams(LinkedHashMap<String, String> bodyParams) {
        this.bodyParams = bodyParams;
    }

    public void setSuccessCallBack(BiConsumer<Call<String>, String> successCallBack) {
        this.successCallBack = successCallBack;
    }

    public void setFailureCallBack(BiConsumer<Call<String>, Throwable> failureCallBack) {
        this.failureCallBack = failureCallBack;
    }

    /** Starts the call and returns it at once; the answer comes to the callbacks on the main thread. */
    public Call<String> request() {
        Service service = service(baseUrl);
        Map<String, String> texts = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                texts.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Map<String, String> heads = headers == null ? new HashMap<>() : headers;
        Call<String> call;
        if (requestType == HHSoftNetReqUtils.RequestType.GET) {
            call = service.get(url, heads, texts);
        } else if (requestType == HHSoftNetReqUtils.RequestType.DELETE) {
            call = service.delete(url, heads, texts);
        } else {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (Map.Entry<String, String> entry : texts.entrySet()) {
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
            }
            if (bodyParams != null) {
                for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                    File file = new File(entry.getValue());
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
                    parts.add(MultipartBody.Part.createFormData(entry.getKey(), file.getName(), body));
                }
            }
            call = requestType == HHSoftNetReqUtils.RequestType.PUT ? service.put(url, heads, parts) : service.post(url, heads, parts);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    fail(call, new HttpException(response));
                    return;
                }
                try {
                    successCallBack.accept(call, response.body());
                } catch (Exception e) {
                    // A body the parser cannot read counts as a failed request, so the page closes its dialog.
                    fail(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                fail(call, t);
            }
        });
        return call;
    }

    private void fail(Call<String> call, Throwable t) {
        if (failureCallBack == null) {
            return;
        }
        try {
            failureCallBack.accept(call, t);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static synchronized Service service(String baseUrl) {
        Service service = SERVICES.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(Service.class);
            SERVICES.put(baseUrl, service);
        }
        return service;
    }
}
