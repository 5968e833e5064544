/*
 * getClient lazily builds the app's one Retrofit client on its first call and returns that same
 * instance afterwards. Because it is synchronized, first calls that race still build only one
 * client. Its OkHttp client allows 60 seconds to connect and 120 seconds to read or write, and
 * Gson converts the bodies.
 */
package com.dorratia.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.dorratia.utilities.URLClass;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit instance on URLClass.BASE_URL with callbacks on the main thread. When the
 * system property "dorratia.api.server" (e.g. "http://127.0.0.1:8123") is set, every request,
 * absolute URLs included, is sent to that server instead, keeping its path and query.
 */
public class ApiClient {

    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The property is read on every request, so the override can be set or
                        // cleared after the client already exists.
                        String server = System.getProperty("dorratia.api.server");
                        // An empty or unparseable value yields null and leaves the request
                        // unchanged.
                        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
                        if (target != null) {
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(target.scheme())
                                    .host(target.host())
                                    .port(target.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(URLClass.BASE_URL)
                    .client(okHttpClient)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
