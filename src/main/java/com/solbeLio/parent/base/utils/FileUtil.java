package com.solbeLio.parent.base.utils;

import com.solbeLio.parent.base.application.ZqwApplication;

import java.io.File;

/**
 * The app's own cache folder; the cached videos are kept below it and "clear cache" empties it.
 */
public class FileUtil {

    public static String getBasePath() {
        File base = ZqwApplication.getInstance().getExternalCacheDir();
        if (base == null) {
            base = ZqwApplication.getInstance().getCacheDir();
        }
        base.mkdirs();
        return base.getPath();
    }
}
