package com.solbeLio.parent.base.fresco.utils;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded pictures are saved.
 */
public class FileUtils {

    public static String getImageDownloadPath(Context context) {
        File folder = new File(context.getExternalFilesDir(null), "images");
        folder.mkdirs();
        return folder.getPath();
    }
}
