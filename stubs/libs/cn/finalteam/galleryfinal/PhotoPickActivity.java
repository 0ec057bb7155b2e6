/*
 * Stand-in for GalleryFinal's picker screens (the library is served by no registry): asks the
 * system's picture chooser or camera for one picture, copies it to a local file and gives its path
 * back to GalleryFinal's callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoPickActivity extends Activity {

    static final String MODE = "mode";
    static final int MODE_PICK = 1;
    static final int MODE_CAMERA = 2;

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "photos");
        folder.mkdirs();
        photoFile = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent;
        if (getIntent().getIntExtra(MODE, MODE_PICK) == MODE_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            // The output named as clip data too, so the system hands the camera the address as it is.
            intent.setClipData(ClipData.newRawUri("", Uri.fromFile(photoFile)));
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            GalleryFinal.deliver(null, "取消");
        } else if (data != null && data.getData() != null && getIntent().getIntExtra(MODE, MODE_PICK) == MODE_PICK) {
            try {
                copy(data.getData(), photoFile);
                GalleryFinal.deliver(photoFile.getPath(), null);
            } catch (IOException e) {
                GalleryFinal.deliver(null, "图片读取失败");
            }
        } else if (photoFile.exists()) {
            GalleryFinal.deliver(photoFile.getPath(), null);
        } else {
            GalleryFinal.deliver(null, "图片读取失败");
        }
        finish();
    }

    private void copy(Uri from, File to) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
