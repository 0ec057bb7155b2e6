package com.solbeLio.parent.base.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.solbeLio.parent.base.utils.CamParaUtil;

import java.io.IOException;

/**
 * The one camera of the app: opens it, shows its preview on a surface in portrait, takes JPEG
 * pictures and releases it.
 */
public class CameraInterface {

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    private static CameraInterface instance;
    private Camera camera;
    private boolean previewing;

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    public synchronized void doOpenCamera(CamOpenOverCallback callback) {
        if (camera == null) {
            camera = Camera.open();
        }
        callback.cameraHasOpened();
    }

    /**
     * Starts the preview with the smallest preview and picture sizes of the screen's height to
     * width ratio that are at least minWidth wide.
     */
    public synchronized void doStartPreview(SurfaceHolder holder, float previewRate, int minWidth) {
        if (camera == null) {
            return;
        }
        if (previewing) {
            camera.stopPreview();
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        Camera.Size preview = CamParaUtil.getInstance().getPropPreviewSize(parameters.getSupportedPreviewSizes(), previewRate, minWidth);
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = CamParaUtil.getInstance().getPropPreviewSize(parameters.getSupportedPictureSizes(), previewRate, minWidth);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
        previewing = true;
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Takes a JPEG picture; the preview stops with it. */
    public synchronized void doTakePicture(Camera.PictureCallback jpegCallback) {
        if (camera != null && previewing) {
            previewing = false;
            camera.takePicture(null, null, jpegCallback);
        }
    }

    public synchronized void doStopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }
}
