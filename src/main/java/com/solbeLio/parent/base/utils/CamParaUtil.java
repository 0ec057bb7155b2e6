package com.solbeLio.parent.base.utils;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera sizes.
 */
public class CamParaUtil {

    private static final CamParaUtil INSTANCE = new CamParaUtil();

    public static CamParaUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The smallest supported preview size of the given width-to-height ratio (within 0.03) that is
     * at least minWidth wide; else the largest size offered.
     */
    public Camera.Size getPropPreviewSize(List<Camera.Size> sizes, float ratio, int minWidth) {
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            if (largest == null || size.width > largest.width) {
                largest = size;
            }
            float sizeRatio = (float) size.width / size.height;
            if (size.width >= minWidth && Math.abs(sizeRatio - ratio) <= 0.03f
                    && (best == null || size.width < best.width)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }
}
