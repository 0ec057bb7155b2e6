/*
 * Stand-in for GalleryFinal's helpers (the library is served by no registry): the date text of a
 * video in the picker.
 */
package cn.finalteam.galleryfinal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
