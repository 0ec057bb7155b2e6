package com.zq.ar.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zq.ar.R;
import com.zq.ar.activity.ARMainActivity;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The screenshot screen: the frame captured from the AR view, and the way back to it.
 */
public class ARScreenshotUIView {
    private final View view;
    private final ImageView image;
    private volatile Bitmap screenshot;

    public ARScreenshotUIView(final Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.layout_ar_screenshot, null);
        image = (ImageView) view.findViewById(R.id.ar_screenshot_image);
        view.findViewById(R.id.ar_screenshot_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ARMainActivity) activity).screenshotBack();
            }
        });
        view.setVisibility(View.GONE);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Captures the current frame, on the GL thread. GL rows run bottom up and its pixels are RGBA
     * bytes, so the rows are flipped and red and blue swapped into Android's ARGB.
     */
    public void onScreenshot(GL10 gl, int w, int h) {
        IntBuffer pixels = IntBuffer.allocate(w * h);
        gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
        int[] source = pixels.array();
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = source[y * w + x];
                argb[(h - 1 - y) * w + x] = (pixel & 0xff00ff00) | ((pixel & 0xff) << 16) | ((pixel >> 16) & 0xff);
            }
        }
        screenshot = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    public void show() {
        image.setImageBitmap(screenshot);
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
