/*
 * Holds the single Retrofit instance used for every remote call, backed by OkHttp with a 10 MiB
 * (10*1024*1024 bytes) cache in the app cache directory. getClient builds an OkHttpClient on each
 * call but creates Retrofit only once, so the base URL and client from the first call stay in
 * force for every later call.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Data.remote;

import android.content.Context;

import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;
    public static Retrofit getClient(final Context context, String baseUrl) {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .cache(new Cache(context.getCacheDir(),10*1024*1024))
                .addInterceptor(new Interceptor() {
                    // When QText reports a connection, a cached response may be reused for up to
                    // 60 seconds. Otherwise only cached responses are accepted, even if they are
                    // up to 604800 seconds (60*60*24*7, seven days) stale. If nothing is cached,
                    // OkHttp answers with a 504 instead.
                    @Override public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        if(new QText().isConnected(context)){
                            request = request.newBuilder().header("Cache-Control", "public, max-age=" + 60).build();
                        } else {
                            request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 *7).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        }
        return retrofit;
    }
}
