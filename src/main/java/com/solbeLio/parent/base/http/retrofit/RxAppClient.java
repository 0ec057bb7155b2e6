/*
 * Builds and caches one Retrofit instance with 30-second timeouts, a Gson converter limited to
 * @Expose fields, and the RxJava call adapter, then hands out ApiStores proxies from it. The base
 * URL comes from a system property with a built-in default. The cache is rebuilt whenever a
 * different URL is requested.
 */
package com.solbeLio.parent.base.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxAppClient {
    public static String baseUrl =
            System.getProperty("parent.live.url", "http://live.api.example");//在线课堂正式地址
    public static String getTimeUrl =
            System.getProperty("parent.common.url", "http://common.api.example");//在线课堂正式地址


    public static String mUrl = baseUrl;
    public static long DEFAULT_TIMEOUT = 30 * 1000;
    public static Retrofit mRetrofit;

    private RxAppClient(){}

    public static ApiStores retrofit(){
        return retrofit(baseUrl);
    }

    public static ApiStores retrofit(String url){

        // The cache holds one URL at a time, so alternating between two URLs rebuilds the HTTP
        // client, the converter and Retrofit on every switch.
        if(mRetrofit == null || !mUrl.equals(url)){
            mUrl = url;

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
            OkHttpClient okHttpClient = httpClientBuilder.build();

            // Only fields marked @Expose are read or written, so a model field without that mark
            // keeps its default value after parsing.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .enableComplexMapKeySerialization()
                    .serializeNulls()
                    .create();

            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }

        return mRetrofit.create(ApiStores.class);
    }

}
