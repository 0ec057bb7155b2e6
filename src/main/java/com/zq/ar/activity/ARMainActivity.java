/*
 * Full-screen AR activity. It starts EasyAR with the key from ZQAR, initializes the native engine
 * with the video directory and the targets JSON, and hosts a GLView driven by a Renderer. The
 * Renderer calls back into this activity on the GL thread once per frame, reporting the tracked
 * target and asking whether a screenshot is pending. Those callbacks switch the scan, menu and
 * screenshot overlays through a main-looper Handler or runOnUiThread. A screenshot starts with
 * screenshot(), which only sets a flag. The next frame captures the image and freezes native
 * rendering, and screenshotBack() undoes both.
 */
package com.zq.ar.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.easyar.engine.EasyAR;

import com.zq.ar.R;
import com.zq.ar.ZQAR;
import com.zq.ar.listener.OnScreenshotListener;
import com.zq.ar.listener.OnTargetChangeListener;
import com.zq.ar.ui.ARMenuUIView;
import com.zq.ar.ui.ARScreenshotUIView;
import com.zq.ar.ui.ScanUIView;
import com.zq.ar.util.ARFileUtil;

import javax.microedition.khronos.opengles.GL10;

public class ARMainActivity extends Activity implements OnTargetChangeListener, OnScreenshotListener {
    private GLView glView;
    /**
     * Static so the Renderer can check it without holding the activity; set in onPause and cleared
     * in onResume.
     */
    private static boolean isPause = false;
    static {
        // Loaded when the class initializes, so both libraries are present before any native
        // method below is called.
        System.loadLibrary("EasyAR");
        System.loadLibrary("ZQARNative");
    }

    public static native boolean nativeInit(String videoFilePath, String json);

    public static native void nativeDestory();

    public static native void nativeRotationChange(boolean portrait);

    public static native void nativeInitGL();

    public static native void nativeResizeGL(int w, int h);

    public static native int nativeRender();

    public static native void nativeClear();

    public static native void nativeSetNeedDownload(boolean flag);

    public static native String nativeNeedDownload();
    public static native void nativeSetVideoFilePath(String name,String videoFilePath);

    public static native String nativeGetQrCode();

    public static native void nativeScale(float scale);

    public static native void nativeTranslate(float dx, float dy);

    public static native void nativeCameraTransform(int index);

    public static native void nativeStop();
    public static native void nativeStart();

    public static native void nativeSetScreenshoting(int flag);

    public static boolean isPause() {
        return isPause;
    }

    private ScanUIView scanUIView;
    private ARMenuUIView arMenuUIView;
    private ARScreenshotUIView screenshotUIView;

    /**
     * Message codes handled by mHandler on the main looper.
     */
    private final int MSG_WHAT_TARGET_CHANGE = 1000;
    private final int MSG_WHAT_SCREENSHOT_BACK = 1001;

    /**
     * 当前是否截屏中
     */
    private boolean isScreenshot;
    /**
     * 本次截屏是否已切换到截屏界面
     */
    private boolean isRenderScreenshot;

    /**
     * Values passed to nativeSetScreenshoting: normal while browsing, screenshoting while the
     * captured frame is shown.
     */
    public static final int FLAG_NORMAL = 0;
    public static final int FLAG_SCREENSHOTING = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ar_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The key is whatever ZQAR.init stored; EasyAR must be initialized before the native
        // engine starts.
        String key = ZQAR.getInstance().getARKey();
        EasyAR.initialize(this, key);
        //初始化视频目录和识别目标
        nativeInit(ARFileUtil.getARVideoFilePath(this), ZQAR.getInstance().getTargetsJson());
        glView = new GLView(this);
        // The renderer reports targets and screenshot checks back to this activity, and uses it as
        // the activity for QR callbacks.
        Renderer renderer = new Renderer();
        renderer.setOnTargetChangeListener(this);
        renderer.setOnScreenshotListener(this);
        renderer.setActivity(this);
        glView.setRenderer(renderer);
        glView.setZOrderMediaOverlay(true);
        ((ViewGroup)findViewById(R.id.preview)).addView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //最开始是竖屏状态还是横屏状态
        nativeRotationChange(getWindowManager().getDefaultDisplay().getRotation() == 0);

        scanUIView = new ScanUIView(this);
        arMenuUIView = new ARMenuUIView(this);
        screenshotUIView = new ARScreenshotUIView(this);
        // The scan overlay shows until a non-zero target is reported.
        scanUIView.show();

        //注册广播接受者java代码
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nativeClear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //activity横竖屏切换相关处理
        nativeRotationChange(getWindowManager().getDefaultDisplay().getRotation() == 0);
    }

    @Override
    protected void onDestroy() {
        nativeDestory();
        //取消注册广播接受者java代码
        unregisterReceiver(mHomeKeyEventReceiver);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Reverses the hiding done in onPause, onBackPressed, finish or the home-key receiver.
        if(glView != null) {
            glView.setVisibility(View.VISIBLE);
        }
        super.onResume();
        isPause = false;
        // EasyAR 的 onResume
        EasyAR.onResume();
    }

    @Override
    protected void onPause() {
        // Set first so the Renderer skips frames before the native engine and EasyAR are paused.
        isPause = true;
        scanUIView.hide();
        nativeStop();
        EasyAR.onPause();

        if(glView != null) {
            glView.setVisibility(View.INVISIBLE);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if(glView != null) {
            glView.setVisibility(View.INVISIBLE);
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        if(glView != null) {
            glView.setVisibility(View.INVISIBLE);
        }
        super.finish();
    }

    /**
     * 扫描图片切换
     *
     * @param tracked_target
     */
    @Override
    public void onTargetChange(int tracked_target) {
        // Runs on the GL thread each frame, so overlay changes are posted to the main looper,
        // while GLView only records the target.
        Message message = new Message();
        message.what = MSG_WHAT_TARGET_CHANGE;
        message.arg1 = tracked_target;
        mHandler.sendMessage(message);

        if (glView != null) {
            glView.onTargetChange(tracked_target);
        }
    }

    /**
     * 摄像头切换
     *
     * @param isDeviceFront 是否为前置摄像头
     */
    @Override
    public void changeCamera(boolean isDeviceFront) {
        if (glView != null) {
            glView.changeCamera(isDeviceFront);
        }
    }

    /**
     * 截屏信号
     * @param gl the gl
     * @param w  the w
     * @param h  the h
     * @return 是否截屏
     */
    @Override
    public boolean onScreenshot(GL10 gl, int w, int h) {
        // 截屏
        if (isScreenshot) {
            // Only the first frame after screenshot() captures; later frames keep returning true
            // so the Renderer keeps skipping rendering.
            if (isRenderScreenshot) {
                return isScreenshot;
            }
            isRenderScreenshot = true;

            // Native screenshot mode is set before the capture, and the engine is stopped after
            // it, so the captured frame is the last one rendered.
            nativeSetScreenshoting(FLAG_SCREENSHOTING);
            screenshotUIView.onScreenshot(gl, w, h);

            // 截屏时停止渲染、视频
            nativeStop();

            // 截屏，显示截屏UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scanUIView.hide();
                    arMenuUIView.hide();
                    screenshotUIView.show();
                }
            });
        } else {
            // Resetting here lets the next screenshot() capture again.
            isRenderScreenshot = false;
        }

        return isScreenshot;
    }

    /**
     * 扫描切换画面
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_TARGET_CHANGE:
                    int tracked_target = msg.arg1;
                    // Zero means nothing is tracked and shows the scan overlay; any other value
                    // shows the menu.
                    if (tracked_target != 0) {
                        //进入识别后切换界面
                        scanUIView.hide();
                        arMenuUIView.show();
                    } else {
                        scanUIView.show();
                        arMenuUIView.hide();
                    }
                    break;
                case MSG_WHAT_SCREENSHOT_BACK:
                    // 从截屏状态返回
                    scanUIView.hide();
                    arMenuUIView.show();
                    screenshotUIView.hide();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 截屏
     */
    public void screenshot() {
        // No capture happens here; the next onScreenshot call on the GL thread does it.
        isScreenshot = true;
    }

    /**
     * 截屏后返回
     */
    public void screenshotBack() {
        // The flag is cleared before native normal mode and restart, so the next frame renders
        // normally. The UI switch goes through the handler so this can be called from any thread.
        isScreenshot = false;

        nativeSetScreenshoting(FLAG_NORMAL);

        nativeStart();

        // 截屏回退
        Message msg = new Message();
        msg.what = MSG_WHAT_SCREENSHOT_BACK;
        mHandler.sendMessage(msg);
    }

    /**
     * A home press arrives as a close-system-dialogs broadcast with reason "homekey", and glView
     * is hidden then. The long-press reason is recognised but ignored.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver is registered only for this action, so the check always passes in
            // practice.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {//表示按了home键,程序到了后台
                    if(glView!=null){
                        glView.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    //表示长按home键
                }
            }
        }
    };
}
