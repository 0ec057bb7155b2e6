package com.solbeLio.parent.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * @category 相机工具类
 */

public class CameraUitl {

    private Context mContext;

    private SurfaceView mySurfaceView;

    private Camera myCamera;

    private SurfaceHolder myHolder;
    // 相机空闲标记
    private boolean mCameraFree = true;

    private Object lock = new Object();

    private OpenCameraTask mOpenCameraTask;

    // 背景拍照标记
    private boolean mCanBackgroundPic = false;

    private String picPath;

    /**
     * With a null surfaceView only the context is stored, so no camera is ever opened.
     */
    public void initCamera(Context context, SurfaceView surfaceView) {
        mContext = context;
        if (surfaceView != null) {
            mySurfaceView = surfaceView;
            initSurface();
        }
    }

    private void initSurface() {
        // Detaching the view releases the camera, so it is freed even if surfaceDestroyed never
        // arrives.
        mySurfaceView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                releaseCamera();
            }
        });
        myHolder = mySurfaceView.getHolder();
        myHolder.addCallback(surfaceCallback);
        // Push buffers are required for camera preview on old platform versions; newer ones ignore
        // this setting.
        myHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    private boolean checkCameraHardware(Context context) {
        boolean bool = false;
        try {
            if (context.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA)) {
                bool = true;
            }
        } catch (Exception localException) {
            bool = false;
        }
        return bool;
    }


    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The camera is opened on a background task because Camera.open can block; nothing
            // happens on devices without a camera.
            if (checkCameraHardware(mContext.getApplicationContext())) {
                mOpenCameraTask = new OpenCameraTask();
                mOpenCameraTask.execute(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (myCamera != null) {
                try {
                    // Callbacks are cleared before stopPreview and release, so no frame is
                    // delivered to a camera that is already released.
                    myCamera.setOneShotPreviewCallback(null);
                    myCamera.setPreviewCallback(null);
                    myCamera.setErrorCallback(new Camera.ErrorCallback() {

                        @Override
                        public void onError(int error, Camera camera) {
                            releaseCamera();
                        }
                    });
                    myCamera.stopPreview();
                    myCamera.release();
                    myCamera = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    };

    private Camera.AutoFocusCallback myAutoFocus = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
        }
    };

    /**
     * Opens the front camera off the UI thread, then configures and starts the preview in
     * onPostExecute on the UI thread.
     */
    private class OpenCameraTask extends AsyncTask<SurfaceHolder, Integer, Boolean> {

        private SurfaceHolder holder;

        @Override
        protected Boolean doInBackground(SurfaceHolder... params) {
            holder = params[0];
            return openFacingFrontCamera();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                try {
                    myCamera.setPreviewDisplay(holder);
                    Camera.Parameters parameters = myCamera.getParameters();
                    CamParaUtil camParaUtil = CamParaUtil.getInstance();
                    // Asks CamParaUtil for a supported preview size, passing a 4:3 ratio (1.33)
                    // and 480.
                    Camera.Size previewSize = camParaUtil.getPropPreviewSize(
                            parameters.getSupportedPreviewSizes(), 1.33f, 480);
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    parameters.setJpegThumbnailQuality(70);
                    // NV21 must stay the preview format, because tackPicFromFrame decodes preview
                    // frames as NV21.
                    parameters.setPreviewFormat(ImageFormat.NV21);
                    List<Integer> supportedPictureFormats = parameters
                            .getSupportedPictureFormats();
                    // Uses JPEG at full quality when the device supports it, and falls back to
                    // RGB_565 otherwise.
                    if (supportedPictureFormats.contains(ImageFormat.JPEG)) {
                        parameters.setPictureFormat(ImageFormat.JPEG);
                        parameters.setJpegQuality(100);
                    } else {
                        parameters.setPictureFormat(PixelFormat.RGB_565);
                    }

                    parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
                    parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                    myCamera.setParameters(parameters);
                    myCamera.startPreview();

                    if (myCamera != null) {
                        myCamera.reconnect();
                        myCamera.setPreviewCallback(new Camera.PreviewCallback() {
                            @Override
                            public void onPreviewFrame(byte[] data, Camera camera) {
                                // The flag is cleared after one frame, so each
                                // tackPicFromBackground request saves a single frame.
                                if (mCanBackgroundPic) {
                                    try {
                                        tackPicFromFrame(data, camera);
                                        mCanBackgroundPic = false;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                } catch (IOException ioe) {
                    if (myCamera != null) {
                        myCamera.release();
                        myCamera = null;
                    }
                } catch (RuntimeException e) {
                    // On a runtime failure the camera is released and the surface callbacks are
                    // registered again, so a later surfaceCreated can retry.
                    releaseCamera();
                    initSurface();
                }
            }
        }
    }


    /**
     * 打开前置摄像头(有可能不存在)
     **/
    private boolean openFacingFrontCamera() {
        boolean rtn = false;
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    myCamera = Camera.open(camIdx);
                } catch (Exception rt) {
                    return rtn;
                }
            }
        }
        rtn = myCamera == null ? false : true;
        return rtn;
    }

    /**
     * Only raises a flag. The next preview frame is written to photofile, so nothing is saved
     * until a preview is running.
     */
    public void tackPicFromBackground(String photofile) {
        mCanBackgroundPic = true;
        picPath = photofile;
    }

    /**
     * Encoding runs on a new thread to keep the preview callback fast. The NV21 frame is turned
     * into a JPEG at quality 100, decoded at half size, and saved as a JPEG at quality 85. For
     * example, a 640x480 frame is saved as 320x240.
     */
    private void tackPicFromFrame(final byte[] data, final Camera camera) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream stream = null;
                try {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                    if (image != null) {
                        stream = new ByteArrayOutputStream();
                        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, stream);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferQualityOverSpeed = false;
                        options.inSampleSize = 2;
                        Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(),0, stream.size(),options);
                        if (bmp != null) {
                            File pictureFile = new File(picPath);
                            pictureFile.createNewFile();
                            if (pictureFile.exists()) {
                                FileOutputStream fos = new FileOutputStream(pictureFile);
                                bmp.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                                fos.close();
                                bmp.recycle();
                            }
                        } else {
                            TLog.log("123", "拍照处理图片为空");
                        }
                        stream.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    // 拍照
    public void takePic(String photofile) {
        final String path = photofile;
        try {
            // mCameraFree blocks a second capture until the picture callback has run. Failures are
            // swallowed, so the call then simply does nothing.
            if (myCamera != null && mCameraFree) {
                myCamera.stopPreview();
                mCameraFree = false;
                myCamera.autoFocus(myAutoFocus);
                System.currentTimeMillis();
                myCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // The preview was stopped before the capture, so it is restarted here
                        // before decoding.
                        myCamera.startPreview();
                        mCameraFree = true;
                        Bitmap bmp = null;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            options.inJustDecodeBounds = true;

                            BitmapFactory.decodeByteArray(data, 0, data.length, options);

                            // Picks the smallest power-of-two sample that brings the shorter side
                            // to 500 or less. For example, 3000x4000 gives sample 3, inSampleSize
                            // 8, and a 375x500 bitmap. If the bounds decode fails, the sizes are
                            // 0, so inSampleSize stays 1.
                            int minDimens = Math.min(options.outWidth, options.outHeight);
                            int sample = 0;
                            for (sample = 0; (minDimens >> sample) > 500; sample++) {
                            }
                            options.inSampleSize = (int) Math.pow(2, sample);
                            options.inJustDecodeBounds = false;

                            bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            if (bmp != null) {
                                File pictureFile = new File(path);
                                pictureFile.createNewFile();
                                if (pictureFile.exists()) {
                                    FileOutputStream fos = new FileOutputStream(pictureFile);
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                    fos.close();
                                }
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        } finally {
                            if (bmp != null) {
                                try {
                                    bmp.recycle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception disableException) {
        }
    }

    /**
     * 图片压缩
     */
    public static Bitmap compressImage(byte[] data) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
        newOpts.inJustDecodeBounds = false;
        int sampleScope = 0;
        int minDimens = Math.min(newOpts.outWidth, newOpts.outHeight);
        for (sampleScope = 0; (minDimens >> sampleScope) > 800; sampleScope++) ;
        newOpts.inSampleSize = (int) Math.pow(2, sampleScope);
        return BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
    }

    /**
     * Cancels any pending open task first, then clears the preview callback before stopping and
     * releasing, and leaves myCamera null.
     */
    public void releaseCamera() {
        if (mOpenCameraTask != null) {
            mOpenCameraTask.cancel(true);
            mOpenCameraTask = null;
        }
        if (myCamera != null) {
            try {
                myCamera.setPreviewCallback(null);
                myCamera.stopPreview();
                myCamera.release();
                myCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
