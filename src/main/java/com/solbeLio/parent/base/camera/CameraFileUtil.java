package com.solbeLio.parent.base.camera;

import android.graphics.Bitmap;

import com.solbeLio.parent.base.application.ZqwApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The photos taken with the camera, kept as JPEG files in one folder per shooting.
 */
public class CameraFileUtil {

    /** The path of the folder, made when missing. */
    public static String getPickPath(String folder) {
        File dir = new File(ZqwApplication.getInstance().getExternalFilesDir(null), "pick/" + folder);
        dir.mkdirs();
        return dir.getPath();
    }

    /** The names of the JPEG files in the folder. */
    public static ArrayList<String> getPhotoFileList(String folder) {
        ArrayList<String> names = new ArrayList<>();
        String[] files = new File(getPickPath(folder)).list();
        if (files != null) {
            for (String name : files) {
                if (name.endsWith(".jpg")) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    public static void deletePhoto(String path) {
        new File(path).delete();
    }

    /** Saves the bitmap as name.jpg in the folder; returns its path, or null when it can't. */
    public static String saveBitmap(Bitmap bitmap, String folder, String name) {
        File file = new File(getPickPath(folder), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
