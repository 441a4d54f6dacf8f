/*
 * Builds the Retrofit service objects that the app uses to reach its news backend, each created
 * once on first request and cached in a static field. Every service gets its own OkHttpClient, but
 * all of them share one disk cache, one cache rule interceptor and the single SignInterceptor, so
 * headers, signing and caching behave the same for all of them. The cache rule serves stored
 * responses when the device is offline and marks online responses as immediately stale. A getter
 * whose build throws returns null and retries on its next call.
 */
package com.wellaren.util.http;

import android.content.Context;

import com.wellaren.net.api.BaseAdsApi;
import com.wellaren.net.api.BaseOtherApi;
import com.wellaren.net.api.BaseReportApi;
import com.wellaren.net.api.BaseTaboneApi;
import com.wellaren.net.api.BaseTabtwoApi;
import com.wellaren.net.api.BaseTaskApi;
import com.wellaren.net.util.AppContext;
import com.wellaren.net.util.CacheDirs;
import com.wellaren.net.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiFactory {

    /**
     * Each service field starts null, is set at most once by its getter under the class lock and
     * is then returned as is; it stays null while every build attempt has thrown.
     */
    private static BaseTabtwoApi tabTwoApi;
    private static BaseReportApi reportApi;
    private static BaseTaskApi taskApi;
    private static BaseOtherApi otherApi;
    private static BaseTaboneApi tabOneApi;
    private static BaseAdsApi adsApi;
    private static Context context;

    private static File cacheDir = new File(CacheDirs.cacheDir);
    /**
     * One 50 MiB (52,428,800 bytes) disk cache is shared by every client built here, because
     * OkHttp expects a single Cache object per directory.
     */
    private static Cache cache = new Cache(cacheDir, 50 * 1024 * 1024);


    /**
     * The unlocked null check skips locking once the service exists; the second check inside the
     * lock stops two threads that both saw null from building it twice. If createService throws,
     * the exception is printed and null is returned.
     */
    public static BaseTabtwoApi getTabTwoApi(Context context) {
        ApiFactory.context = context;
        try {
            if (tabTwoApi == null) {
                synchronized (ApiFactory.class) {
                    if (tabTwoApi == null) {
                        tabTwoApi = createService(BaseTabtwoApi.class, "http://api.example:90/news-api/", context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tabTwoApi;
    }
    /**
     * Same lazy pattern as getTabTwoApi, on the same base URL and lock.
     */
    public static BaseReportApi getReportApi(Context context) {
        ApiFactory.context = context;
        try {
            if (reportApi == null) {
                synchronized (ApiFactory.class) {
                    if (reportApi == null) {
                        reportApi = createService(BaseReportApi.class, "http://api.example:90/news-api/", context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reportApi;
    }

    public static BaseTaskApi getTaskApi(Context context) {
        ApiFactory.context = context;
        try {
            if (taskApi == null) {
                synchronized (ApiFactory.class) {
                    if (taskApi == null) {
                        taskApi = createService(BaseTaskApi.class, "http://api.example:90/news-api/", context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return taskApi;
    }
    public static BaseOtherApi getOtherApi(Context context) {
        ApiFactory.context = context;
        try {
            if (otherApi == null) {
                synchronized (ApiFactory.class) {
                    if (otherApi == null) {
                        otherApi = createService(BaseOtherApi.class, "http://api.example:90/news-api/", context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return otherApi;
    }
    public static BaseTaboneApi getTabOneApi(Context context) {
        ApiFactory.context = context;
        try {
            if (tabOneApi == null) {
                synchronized (ApiFactory.class) {
                    if (tabOneApi == null) {
                        tabOneApi = createService(BaseTaboneApi.class, "http://api.example:90/news-api/", context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tabOneApi;
    }
    public static BaseAdsApi getAdsApi(Context context) {
        ApiFactory.context = context;
        try {
            if (adsApi == null) {
                synchronized (ApiFactory.class) {
                    if (adsApi == null) {
                        adsApi = createService(BaseAdsApi.class, "http://api.example:90/news-api/", context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adsApi;
    }

    /**
     * Only the first call of all ever passes its timestamp and context to SignInterceptor, since
     * getInstance ignores its arguments once an instance exists; later clients reuse that
     * instance.
     */
    private static <S> S createService(Class<S> clazz, String baseUrl, Context context) throws Exception {
        String timestamp = "" + System.currentTimeMillis();

        // Application interceptors run in the order added: signing first, so the logger sees the
        // added headers and parameters, then the cache rule, then CoreInterceptor. The cache rule
        // is also a network interceptor, so its header rewrite reaches responses before the cache
        // stores them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(SignInterceptor.getInstance(context, timestamp))
                .addInterceptor(createLoggingInterceptor())
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                .cache(cache)
                .addInterceptor(new com.wellaren.net.core.CoreInterceptor());
        ApiFactory.context = context;
        OkHttpClient httpClient = builder.build();

        // Retrofit tries converters in order, so String and primitive bodies go to the scalars
        // converter and everything else falls through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(clazz);
    }


    /**
     * Full headers and bodies are logged only in debuggable builds; otherwise the interceptor
     * stays in the chain but logs nothing.
     */
    private static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        if (AppContext.isDebuggable())
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }

    /**
     * Runs twice per network call, once as an application interceptor before the cache and once as
     * a network interceptor around the real exchange; a cache hit sees only the first run.
     */
    private static Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Offline, FORCE_CACHE makes OkHttp answer only from the cache; with no stored entry
            // OkHttp returns a 504 instead of trying the network.
            if (!NetworkUtils.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            Response response = chain.proceed(request);

            // Connectivity is read again after proceed, so a change during the call decides which
            // Cache-Control is written.
            if (NetworkUtils.isNetworkAvailable()) {
                int maxAge = 0;
                // 有网络时 设置缓存超时时间0个小时
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 无网络时，设置超时为1周
                int maxStale = 60 * 60 * 24 * 7;
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    };
}
