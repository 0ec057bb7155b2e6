package com.solbeLio.parent.base.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Picture helpers for the camera.
 */
public class ImageUtil {

    /** The bitmap turned by the given degrees clockwise; null stays null. */
    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
