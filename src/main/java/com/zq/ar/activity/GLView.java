/*
 * GLSurfaceView that asks for a GLES 2 context and picks a config with RGB 8/8/8, no alpha and
 * depth of at least 16. It turns touch gestures into native transforms. A pinch becomes a
 * cumulative scale passed to nativeScale, and a one-finger drag becomes a translation clamped to
 * ±6 passed to nativeTranslate. The renderer calls onTargetChange every frame through the
 * activity. When the tracked target changes, the drag offset is reset, and the next pinch starts
 * again from scale 1. changeCamera flips the vertical drag direction for the front camera.
 */
package com.zq.ar.activity;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.zq.ar.listener.OnTargetChangeListener;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class GLView extends GLSurfaceView implements OnTargetChangeListener {
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    public GLView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new MyOnGestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(context, new MyOnScaleGestureListener());
        // Both factories must be installed before the activity calls setRenderer.
        setEGLContextFactory(new ContextFactory());
        setEGLConfigChooser(new ConfigChooser());
    }

    class MyOnScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Running product of scale factors; for example 1.5 and a factor of 1.2 give 1.8.
         */
        private float lastScale = 1.0f;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            //最小按0.3
            if (detector.getScaleFactor() < 0.3) {
                // Very fast shrinking steps are not applied to the scale.
                return false;
            }
            //改变图片大小
            if (isTargetChange) {
                // isTargetChange is true only if the most recent frame reported a different target
                // than the one before, so the scale restarts from 1 for the new target.
                lastScale = 1.0f;
            }
            lastScale *= detector.getScaleFactor();
            ARMainActivity.nativeScale(lastScale);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }


    /**
     * Accumulated drag offset, kept within -6..6 on each axis and reset when the target changes.
     */
    float lastX = 0;
    float lastY = 0;
    boolean isDeviceFront = false;

    /**
     * Written once per frame from the renderer callback and read by the scale listener.
     */
    public boolean isTargetChange;
    private int last_tracked_target;

    @Override
    public void onTargetChange(int tracked_target) {
        //监听目标图切换 相关处理
        isTargetChange = last_tracked_target != tracked_target;
        last_tracked_target = tracked_target;
        if (isTargetChange) {
            lastX = 0;
            lastY = 0;
        }
    }

    @Override
    public void changeCamera(boolean isDeviceFront) {
        this.isDeviceFront = isDeviceFront;
    }

    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Multi-finger moves are left to the scale detector.
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                //双指触摸
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            //处理手势滑动移动图片
            float dx = lastX + distanceX/100;
            float dy = 0;
            // With the front camera the vertical drag is subtracted, mirroring the direction.
            if (isDeviceFront) {
                dy = lastY - distanceY/100;
            } else {
                dy = lastY + distanceY/100;
            }
            if (dx > 6) {
                dx = 6;
            }
            if (dx < -6) {
                dx = -6;
            }
            if (dy > 6) {
                dy = 6;
            }
            if (dy < -6) {
                dy = -6;
            }

            lastY = dy;
            lastX = dx;

            System.out.println("1111 dy=" + dy + " dx:" + dx);
            // The axes are swapped and negated, so native receives -dy as its first value and -dx
            // as its second.
            ARMainActivity.nativeTranslate(-dy, -dx);
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; the return value comes from the scale detector.
        mGestureDetector.onTouchEvent(event);
        return mScaleGestureDetector.onTouchEvent(event);
    }

    private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] attributes = new int[]{
                    0x3024, 4,
                    0x3023, 4,
                    0x3022, 4,
                    0x3040, 4,
                    EGL10.EGL_NONE
            };
            int[] configNum = new int[1];
            // The first call only counts matching configs; the second, with an array of that size,
            // fills them.
            egl.eglChooseConfig(display, attributes, null, 0, configNum);
            int count = configNum[0];
            if (count <= 0) {
                // No matching config at all aborts surface creation with an exception.
                throw new IllegalArgumentException("fail to choose EGL configs");
            }
            EGLConfig[] configs = new EGLConfig[count];
            egl.eglChooseConfig(display, attributes, configs, count, configNum);
            // The first config with depth of at least 16 and exactly 8/8/8 colour with 0 alpha
            // wins; if none qualifies, null is returned.
            for (EGLConfig config : configs) {
                int[] value = new int[1];
                int d = 0;
                if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_DEPTH_SIZE, value)) {
                    d = value[0];
                }
                if (d < 16) {
                    continue;
                }
                int r = 0, g = 0, b = 0, a = 0;
                if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, value)) {
                    r = value[0];
                }
                if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, value)) {
                    g = value[0];
                }
                if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, value)) {
                    b = value[0];
                }
                if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_SIZE, value)) {
                    a = value[0];
                }
                if (r == 8 && g == 8 && b == 8 && a == 0) {
                    return config;
                }
            }
            return null;
        }
    }

    private static class ContextFactory implements GLSurfaceView.EGLContextFactory {
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attributes = new int[]{
                    EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL10.EGL_NONE
            };
            // A client version of 2 requests an OpenGL ES 2 context, created without sharing
            // objects with any other context.
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
            return context;

        }

        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

}
