/*
 * Download callbacks, each carrying the URL so one listener can follow several downloads;
 * updateProgress reports bytes read against the expected total.
 */
package com.solbeLio.parent.download.listener;

/**
 * 下载相关接口
 */

public interface IDownloadListener {

    void onStart(String url);

    void onComplete(String url);

    void updateProgress(String url, long readLength, long countLength);

    void onError(String url, Throwable e);

    void onPause(String url);

    void onStop(String url);

}
