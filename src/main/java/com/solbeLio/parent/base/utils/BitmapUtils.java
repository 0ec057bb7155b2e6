package com.solbeLio.parent.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads pictures into views and decodes local pictures down to a size.
 */
public class BitmapUtils {

    private static final UILImageLoader LOADER = new UILImageLoader();

    /**
     * Shows a picture from the network or, written "file:/" + its absolute path, from a local file.
     */
    public static void loadImage(String url, ImageView view, Drawable placeholder) {
        if (url != null && url.startsWith("file:/") && !url.startsWith("file:///")) {
            url = "file://" + url.substring("file:/".length());
        }
        LOADER.displayImage(url, view, placeholder);
    }

    /**
     * Decodes the picture at path, halved until neither side is larger than size; quality 3 or
     * more keeps full colour, less decodes in RGB_565. Returns null when the file is no picture.
     */
    public static Bitmap revitionImageSize(String path, int size, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / sample > size || options.outHeight / sample > size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = quality >= 3 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }
}
