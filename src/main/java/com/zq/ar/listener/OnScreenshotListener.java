package com.zq.ar.listener;

import javax.microedition.khronos.opengles.GL10;

/**
 * Asked on the GL thread before each frame whether a screenshot is being taken; true holds the
 * frame.
 */
public interface OnScreenshotListener {
    boolean onScreenshot(GL10 gl, int w, int h);
}
