package com.solbeLio.parent.base.utils;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Opens the picture picker: one picture from the album, a new photo from the camera, or a preview
 * of pictures.
 */
public class AlbumUtil {

    public static void openAlbumSingleActivity(int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openGallerySingle(requestCode, callback);
    }

    public static void openCameraActivity(int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openCamera(requestCode, callback);
    }

    /**
     * Previews the photos from position on. The picker's editing, selection and deletion options
     * (the other arguments) are not offered by the preview.
     */
    public static void openPreviewByPhotoInfoActivity(int requestCode, List<PhotoInfo> photos, int position,
                                                      boolean editable, String title, boolean deletable, int max,
                                                      GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openPreview(photos, position);
    }
}
