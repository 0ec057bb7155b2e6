/*
 * Per-frame renderer for the AR view. Each frame it does nothing while the activity is paused. It
 * then lets the screenshot listener freeze output, renders natively and reports the tracked
 * target. Next it resolves any video the native side asks for, either by handing over an existing
 * local file or by starting a download through ZQAR. Finally it forwards any QR code it reads.
 */
package com.zq.ar.activity;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.zq.ar.ZQAR;
import com.zq.ar.listener.OnScreenshotListener;
import com.zq.ar.listener.OnTargetChangeListener;

import java.io.File;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Renderer implements GLSurfaceView.Renderer {
    //activity 用于二维码回调
    private Activity activity;
    private int mWidth;
    private int mHeight;

    private OnScreenshotListener onScreenshotListener;

    private OnTargetChangeListener onTargetChangeListener;

    //验证文件是否已经存在
    private HashMap<String, Boolean> mFileExistMap = new HashMap<>();

    /**
     * Lets exactly one frame through after the listener first reports a screenshot; every later
     * screenshot frame returns early.
     */
    boolean isScreenShot = false;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnScreenshotListener(OnScreenshotListener onScreenshotListener) {
        this.onScreenshotListener = onScreenshotListener;
    }


    public void setOnTargetChangeListener(OnTargetChangeListener onTargetChangeListener) {
        this.onTargetChangeListener = onTargetChangeListener;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        ARMainActivity.nativeInitGL();
    }

    public void onSurfaceChanged(GL10 gl, int w, int h) {
        mWidth = w;
        mHeight = h;
        ARMainActivity.nativeResizeGL(w, h);
    }

    public void onDrawFrame(GL10 gl) {
        // Frames are skipped without rendering while the activity is paused.
        if (ARMainActivity.isPause()) {
            return;
        }
        if (onScreenshotListener != null) {
            if (onScreenshotListener.onScreenshot(gl, mWidth, mHeight)) {
                if (isScreenShot) {
                    return;
                }
                isScreenShot = true;
            } else {
                isScreenShot = false;
            }
        }

        int tracked_target = ARMainActivity.nativeRender();

        if (onTargetChangeListener != null) {
            onTargetChangeListener.onTargetChange(tracked_target);
        }

        String name = ARMainActivity.nativeNeedDownload();
        if (!TextUtils.isEmpty(name)) {
            String path = ZQAR.getInstance().getFilePath(name);
            if ((mFileExistMap.get(name) != null) && (mFileExistMap.get(name) == true)) {
                setNoNeedDownload(name, path);
                // A cached hit returns before the QR code check, so that frame forwards no QR
                // code.
                return;
            }
            File file;
            try {
                file = new File(path);
                if (file.exists()) {
                    mFileExistMap.put(name, true);
                    setNoNeedDownload(name, path);
                } else {
                    // The native side is told a download is pending before the host callback is
                    // asked to fetch into the same path.
                    ARMainActivity.nativeSetNeedDownload(true);
                    ZQAR.getInstance().startDownload(name, path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Any non-empty QR text is forwarded with the activity set via setActivity.
        String qrcode = ARMainActivity.nativeGetQrCode();
        if (!TextUtils.isEmpty(qrcode)) {
            ZQAR.getInstance().getQRCode(activity, qrcode);
        }
    }

    /**
     * The path is given to the native side before the download flag is cleared, so it is in place
     * once the flag reads false.
     */
    void setNoNeedDownload(String name, String path) {
        ARMainActivity.nativeSetVideoFilePath(name, path);
        ARMainActivity.nativeSetNeedDownload(false);
    }

}
