package com.solbeLio.parent.base.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The screen's size for the camera preview.
 */
public class DisplayUtil {

    /** The screen's width and height in pixels. */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The screen's height over its width, the ratio of a landscape camera size to match. */
    public static float getScreenRate(Context context) {
        Point size = getScreenMetrics(context);
        return (float) size.y / size.x;
    }
}
