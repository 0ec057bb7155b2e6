/*
 * Host hooks for downloading a target's video to a path and handling scanned QR text.
 */
package com.zq.ar;

import android.app.Activity;

/**
 * 实现此接口即可获得相关功能回调
 */
public interface ZQARCallBack {
    public void startDownload(String videoUrl, String file_path);

    public void getQRCode(Activity activity, String qrCode);
}
