/*
 * Carries one download state change for a URL from DownloadService to DownloadManager over
 * EventBus. Each constructor fills only the fields its state needs: the progress one sets
 * readLength and countLength, the error one sets e, and the other fields keep 0 or null.
 */
package com.solbeLio.parent.download.event;

/**
 * 下载通知的事件，EventBus传递
 */

public class DownloadEvent {
    public enum DownloadState {
        onStart,
        onComplete,
        updateProgress,
        onError,
        onPause,
        onStop
    }

    public String url;
    public DownloadState state;
    public long countLength;
    public long readLength;
    public Throwable e;

    public DownloadEvent(String url, DownloadState state) {
        this.url = url;
        this.state = state;
    }

    public DownloadEvent(String url, DownloadState state, long readLength, long countLength) {
        this.url = url;
        this.state = state;
        this.readLength = readLength;
        this.countLength = countLength;
    }

    public DownloadEvent(String url, DownloadState state, Throwable e) {
        this.url = url;
        this.state = state;
        this.e = e;
    }
}
