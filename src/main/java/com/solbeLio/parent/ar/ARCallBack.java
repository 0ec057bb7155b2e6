package com.solbeLio.parent.ar;

import android.app.Activity;
import android.content.Context;

import com.solbeLio.parent.download.DownloadManager;
import com.solbeLio.parent.download.listener.IDownloadListener;
import com.solbeLio.parent.main.presenter.HiCourseBookPresenter;
import com.zq.ar.ZQARCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's side of the AR module (handed to ZQAR.init): downloads a target's video where the
 * renderer looks for it, and takes the QR codes that the AR view reads.
 */
public class ARCallBack implements ZQARCallBack {
    private final Context context;
    private final HiCourseBookPresenter scanPresenter = new HiCourseBookPresenter();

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

    /**
     * A textbook's code is the JSON text {"class", "id", "grade", "type"}; the scan opens what it
     * names. The renderer reports the code on every frame, and the presenter takes one at a time.
     */
    @Override
    public void getQRCode(Activity activity, String qrCode) {
        try {
            JSONObject code = new JSONObject(qrCode);
            scanPresenter.scanTextbook(activity, code.optString("class"), code.optString("id"),
                    code.optString("grade"), code.optString("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
