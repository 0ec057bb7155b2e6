package com.zq.ar.util;

import android.content.Context;

import java.io.File;

/**
 * Where the AR module keeps its files: the configuration and target pictures, and the videos.
 */
public class ARFileUtil {

    /** The AR folder in the app's external files (its internal files when there is none). */
    public static String getARSavePath(Context context) {
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), "ZQAR");
        folder.mkdirs();
        return folder.getPath();
    }

    /** The folder of the targets' videos, inside the AR folder. */
    public static String getARVideoFilePath(Context context) {
        File folder = new File(getARSavePath(context), "video");
        folder.mkdirs();
        return folder.getPath();
    }
}
