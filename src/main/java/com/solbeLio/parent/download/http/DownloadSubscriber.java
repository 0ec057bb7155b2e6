/*
 * Base type that is both an Rx Subscriber and an IDownloadListener, with every callback empty.
 * DownloadService subclasses it per URL, overriding the callbacks to bridge Rx start, completion
 * and errors to the listener methods, and hands the same object to DownloadInterceptor.
 */
package com.solbeLio.parent.download.http;

import com.solbeLio.parent.download.listener.IDownloadListener;

import rx.Subscriber;

/**
 * 下载的订阅者
 */

public class DownloadSubscriber<T> extends Subscriber<T> implements IDownloadListener {
    public String url;

    public DownloadSubscriber(String url) {
        this.url = url;
    }


    @Override
    public void onStart(String url) {

    }

    @Override
    public void onComplete(String url) {

    }

    @Override
    public void updateProgress(String url, long readLength, long countLength) {

    }

    @Override
    public void onError(String url, Throwable e) {

    }

    @Override
    public void onPause(String url) {

    }

    @Override
    public void onStop(String url) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {

    }
}
