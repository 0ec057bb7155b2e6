/*
 * Stand-in for GalleryFinal (the picture picker; the library is served by no registry): the
 * configuration, and the members that open the picker, the camera and the preview. Picking and
 * taking go through the system's own picture and camera screens (PhotoPickActivity); the picked
 * or taken picture comes back to the callback as a local file.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    private static CoreConfig coreConfig;
    private static OnHanlderResultCallback callback;
    private static int requestCode;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.MODE_PICK, requestCode, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.MODE_CAMERA, requestCode, callback);
    }

    /**
     * Shows the pictures full screen, starting at position.
     */
    public static void openPreview(List<PhotoInfo> photos, int position) {
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(PhotoPreviewActivity.PHOTOS, (Serializable) new ArrayList<>(photos));
        intent.putExtra(PhotoPreviewActivity.POSITION, position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void open(int mode, int code, OnHanlderResultCallback resultCallback) {
        callback = resultCallback;
        requestCode = code;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra(PhotoPickActivity.MODE, mode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Hands the result of the picker to the callback that opened it. */
    static void deliver(String photoPath, String error) {
        OnHanlderResultCallback target = callback;
        callback = null;
        if (target == null) {
            return;
        }
        if (photoPath == null) {
            target.onHanlderFailure(requestCode, error);
        } else {
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(photoPath);
            List<PhotoInfo> result = new ArrayList<>();
            result.add(photo);
            target.onHanlderSuccess(requestCode, result);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
