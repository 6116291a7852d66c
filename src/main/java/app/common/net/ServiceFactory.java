/*
 * Hands out Retrofit service proxies from one shared factory, building a Retrofit with an RxJava 2
 * call adapter the first time a base URL is seen and reusing it for every later request with that
 * URL.
 */
package app.common.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit服务创建类，每个baseUrl缓存一个Retrofit
 */
public class ServiceFactory {

    private static final ServiceFactory INSTANCE = new ServiceFactory();

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads asking for the same new base URL never build and store two
     * Retrofits for it.
     */
    public synchronized <T> T create(String baseUrl, Class<T> service) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (null == retrofit) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }
}
