package com.lanledor.wallpaper.retrofit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

public class ApiiClient {

    /**
     * A Retrofit on the given base URL. When the system property "wallpaper.server" is set (for
     * example http://localhost:8080), each request goes to that scheme, host and port with its path
     * and query kept. Callbacks run on the main thread, as Retrofit does on Android, since the
     * screens touch their views from them.
     */
    public static Retrofit getClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String server = System.getProperty("wallpaper.server");
            if (server != null) {
                HttpUrl target = HttpUrl.get(server);
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
            }
            return chain.proceed(request);
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
