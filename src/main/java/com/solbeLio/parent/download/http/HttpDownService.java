/*
 * Retrofit interface for a ranged GET: @Url overrides the base URL, @Streaming leaves the body
 * unbuffered, and RANGE takes e.g. bytes=2048-.
 */
package com.solbeLio.parent.download.http;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 下载文件网络请求接口
 */

public interface HttpDownService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
