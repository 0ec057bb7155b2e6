package com.solbeLio.parent.base.fresco.zoomable;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * A Fresco picture view that a pinch zooms, between its own size and four times that.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    private final ScaleGestureDetector scaleDetector;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Shows the picture stored at the local path, at its own size. */
    public void displayImage(String localPath) {
        setScaleX(1f);
        setScaleY(1f);
        setImageURI(Uri.fromFile(new File(localPath)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
