package com.solbeLio.parent.ar;

import android.app.Activity;
import android.content.Context;

import com.solbeLio.parent.download.DownloadManager;
import com.solbeLio.parent.download.listener.IDownloadListener;
import com.zq.ar.ZQARCallBack;

/**
 * The app's side of the AR module (handed to ZQAR.init): downloads a target's video where the
 * renderer looks for it, and takes the QR codes that the AR view reads.
 */
public class ARCallBack implements ZQARCallBack {
    private final Context context;

    public ARCallBack(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void startDownload(String videoUrl, String file_path) {
        DownloadManager.getInstance().startDownload(context, videoUrl, file_path, new IDownloadListener() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void updateProgress(String url, long readLength, long countLength) {
            }

            @Override
            public void onComplete(String url) {
                DownloadManager.getInstance().removeListener(url, this);
            }

            @Override
            public void onError(String url, Throwable e) {
                DownloadManager.getInstance().removeListener(url, this);
            }

            @Override
            public void onPause(String url) {
            }

            @Override
            public void onStop(String url) {
            }
        });
    }

    @Override
    public void getQRCode(Activity activity, String qrCode) {
    }
}
