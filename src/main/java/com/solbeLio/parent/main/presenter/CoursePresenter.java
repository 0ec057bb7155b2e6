/*
 * Plays one media URL through a MediaPlayer into a SurfaceView that it builds inside a caller's
 * FrameLayout, and reports play state and progress back to CourseView. Calls must come in order:
 * initSurface creates the player and surface, setDataSource stores the URL, and startPlayer
 * resets, prepares and attaches the listeners. drawFirstCanvas and startPlayer both need the
 * holder that initSurface sets. Surface callbacks pause playback and save the position when the
 * surface is destroyed, then restore it when the shown surface changes. A Handler loop posts the
 * position once a second until the state reaches STATE_END, and releasePlayer tears everything
 * down.
 */
package com.solbeLio.parent.main.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.utils.TLog;
import com.solbeLio.parent.main.view.CourseView;

import java.io.IOException;

public class CoursePresenter extends BasePresenter<CourseView> {

    private static String TAG = "CoursePersenter2";

    /**
     * The same view that is passed to attachView; the listeners and the progress loop call it
     * directly.
     */
    private CourseView courseView;

    //设置默认图片
    private Bitmap defaultBitmap = null;

    //播放器
    private MediaPlayer mPlayer = null;
    private SurfaceView mLocalSurface;
    private SurfaceHolder mSurfaceHolder;
    private Context context;
    //播放地址
    private String mLocalUrl;
    private int mPosition = 0;
    //是否在前台运行
    private boolean isCurrentRunningForeground = true;
    //是否第一次 等下画图会用到
    private boolean isFirst = true;
    //是否显示了 surfaceView
    private boolean isSwitchSurface = false;
    //mediaPlayer 状态
    public static final int STATE_DEFAUTE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_END = 2;

    /**
     * Message id for the once-a-second progress loop that mHandler runs.
     */
    private static final int SET_PROGRESS = 1;

    /**
     * Moves DEFAUTE to PLAYING when prepared, and to END on completion, release or end();
     * start() moves END back to PLAYING.
     */
    private int mCurrentState = STATE_DEFAUTE;

    private static final int MESSAGE_HIDE_CONTOLL = 3;
    private static final int PAUSE_IMAGE_HIDE = 2;

    private static final int TIME_OUT = 5 * 1000;

    /**
     * surface 销毁时的播放位置
     */
    private int mNeedSeekPosition = 0;

    /**
     * Set to true when startPlayer hits an IOException and cleared after a successful prepare;
     * start() does nothing while it is true.
     */
    private boolean isError;

    public CoursePresenter(Context activity, CourseView courseView) {
        this.courseView = courseView;
        this.context = activity;
        attachView(courseView);
    }

    /**
     * 设置 surfaceView 然后 放进去
     *
     * @param fl_content
     */
    public void initSurface(FrameLayout fl_content) {
        // The player survives repeated calls and only the surface is rebuilt; removeAllViews drops
        // whatever the layout held before, including an earlier surface.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        //设置surfaceview
        mLocalSurface = new SurfaceView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mLocalSurface.setLayoutParams(params);
        fl_content.removeAllViews();
        fl_content.addView(mLocalSurface);

        // The translucent format lets views behind the surface show through wherever nothing has
        // been drawn.
        mLocalSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder = mLocalSurface.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                TLog.log("111", "课件 surfaceCreated");
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                holder.setKeepScreenOn(true);
                // A recreated surface comes with a new holder, so both the field and the player's
                // display are refreshed here.
                mSurfaceHolder = holder;
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }

                // Draws the default image only while isFirst is still true, so on a later
                // recreation this call does nothing.
                drawFirstCanvas();
                // When the surface is shown and playback has ended, isFirst is reset so the
                // default image is drawn again over the last video frame.
                if (isSwitchSurface && mCurrentState == STATE_END) {
                    isFirst = true;
                    drawFirstCanvas();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                TLog.log("111", "课件 surfaceChanged");
                // Acts only while showOrHideSurfaceView has marked the surface visible; mPlayer is
                // used without a null check, so the player must still exist at this point.
                if (isSwitchSurface) {
                    mPlayer.setDisplay(surfaceHolder);
                    switch (mCurrentState) {
                        // Nothing has played yet, so the placeholder is redrawn at the new surface
                        // size.
                        case STATE_DEFAUTE:
                            isFirst = true;
                            drawFirstCanvas();
                            break;
                        case STATE_PLAYING:
                            // Restores the position that surfaceDestroyed saved, so a surface torn
                            // down at 12345 ms seeks back to 12345. A saved value of exactly 0
                            // counts as nothing to restore. seekTo does not resume playback, so
                            // the player stays paused, while one progress tick is pushed so the
                            // view shows the restored time.
                            if (mNeedSeekPosition != 0) {
                                mPlayer.seekTo(mNeedSeekPosition);
                                mHandler.sendEmptyMessage(SET_PROGRESS);
                            }

                            break;
                    }
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                TLog.log("111", "课件 surfaceDestroyed");
                if (mPlayer != null) {
                    // Pausing before reading the position makes the saved value match where
                    // playback stopped; the display is then detached so the player no longer
                    // targets the dying surface.
                    mPlayer.pause();
                    mNeedSeekPosition = mPlayer.getCurrentPosition();
                    mPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * 是否可以播放
     *
     * @return
     */
    public boolean isPlayable() {
        // True once a player exists and a non-empty URL has been given; it says nothing about
        // whether preparation succeeded.
        return mPlayer != null && !TextUtils.isEmpty(mLocalUrl);
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * Seeks, pushes one immediate progress update so the bar jumps at once, then resumes through
     * start(), which is skipped if already playing or after a load error.
     */
    public void seekTo(int newProgress) {
        if (mPlayer != null) {
            mPlayer.seekTo(newProgress);
            mHandler.sendEmptyMessage(SET_PROGRESS);
            start();
        }
    }


    public int getPlayStatue() {
        return mCurrentState;
    }

    //播放
    public void startPlayer() {

        // reset returns the player to its idle state, which setDataSource requires. The player
        // must already exist, created by initSurface or setDataSource, or this line throws.
        mPlayer.reset();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mPlayer.setDataSource(mLocalUrl);
            mPlayer.setDisplay(mSurfaceHolder);
            // prepare blocks until the source is ready; only IOException is caught, so runtime
            // exceptions from the player reach the caller.
            mPlayer.prepare();

            // Cleared only after prepare returns, so an earlier failure stops blocking start().
            isError = false;

            //准备监听
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts, the bar maximum becomes the duration in milliseconds and
                    // STATE_PLAYING is set before the first tick, which the loop needs to keep
                    // rescheduling.
                    mp.start();
                    courseView.setIsPlay(true);
                    mCurrentState = STATE_PLAYING;
                    courseView.setMaxProgress(mp.getDuration());
                    mHandler.sendEmptyMessage(SET_PROGRESS);
                }
            });
            //播放结束
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.v(TAG, "mPlayer onCompletion");
                    // STATE_END makes the next tick stop rescheduling. Reporting the full duration
                    // fills the bar, since the last tick may have landed up to 1000 ms before the
                    // end.
                    mCurrentState = STATE_END;
                    courseView.setCurrentProgress(mp.getDuration());
                    courseView.playCompletion();
                }
            });
        } catch (IOException e) {
            // Records the failure so start() refuses to run, and tells the user with a short
            // toast.
            isError = true;
            Toast.makeText(context, context.getResources().getString(R.string.string_load_failure), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 获取默认图片
     */
    private Bitmap decodeBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_course_default);
        return bitmap;
    }

    /**
     * 绘制默认图
     */
    public void drawFirstCanvas() {
        // Locks on the holder from initSurface, so this must not run before initSurface; any
        // drawing exception is printed and swallowed.
        synchronized (mSurfaceHolder) {
            try {
                if (isFirst) {
                    if (defaultBitmap == null) {
                        defaultBitmap = decodeBitmap();
                    }
                    // lockCanvas returns null when the surface is not ready; nothing is drawn
                    // then, yet isFirst is still cleared below.
                    Canvas c = mSurfaceHolder.lockCanvas(null);
                    if (c != null) {
                        // The whole bitmap is stretched to the surface rectangle without keeping
                        // its aspect ratio, so on a 1080 by 600 surface it covers exactly 1080 by
                        // 600.
                        RectF rect = new RectF(0, 0, mLocalSurface.getWidth(), mLocalSurface.getHeight());
                        c.drawBitmap(defaultBitmap, null, rect, null);
                        mSurfaceHolder.unlockCanvasAndPost(c);
                    }
                    isFirst = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 赋值地址
     *
     * @param url 网址
     */
    public void setDataSource(String url) {
        // A null or empty url is ignored and the previous URL stays in use; a non-empty one also
        // makes sure a player exists.
        if (!TextUtils.isEmpty(url)) {
            mLocalUrl = url;
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
        }
    }

    /**
     * 显示或者隐藏SurfaceView
     */
    public void showOrHideSurfaceView(int showOrHide) {
        // Only View.VISIBLE counts as shown; INVISIBLE and GONE both turn off the handling in
        // surfaceChanged.
        isSwitchSurface = showOrHide == View.VISIBLE;
        if (mLocalSurface != null) {
            mLocalSurface.setVisibility(showOrHide);
        }
    }

    public void releasePlayer() {
        // Does nothing once the player is gone, so a second call has no effect.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            // After this, STATE_END and the null player make later start, pause, isPlaying and
            // progress ticks do nothing.
            mCurrentState = STATE_END;
            mPlayer = null;
            // The bitmap is recycled and nulled, so later drawing decodes a fresh one.
            if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
                defaultBitmap.recycle();
            }
            defaultBitmap = null;
            // Drops any pending progress tick so the loop stops at once.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void pause() {
        // The state stays STATE_PLAYING, so the progress loop keeps ticking and reports the same
        // paused position each second.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            courseView.setIsPlay(false);
        }
    }

    public void start() {
        // Skipped while already playing, after release, or after a load error.
        if (mPlayer != null && !mPlayer.isPlaying() && !isError) {
            mPlayer.start();
            courseView.setIsPlay(true);
            // After completion the loop has stopped. Pending ticks are removed before sending a
            // new one so that a single loop restarts, and MediaPlayer plays again from the
            // beginning.
            if (mCurrentState == STATE_END) {
                mCurrentState = STATE_PLAYING;
                mHandler.removeMessages(SET_PROGRESS);
                mHandler.sendEmptyMessage(SET_PROGRESS);
            }
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * presenter, so ticks and view updates run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_PROGRESS:
                    // Each tick reports the position and schedules the next one 1000 ms later; the
                    // chain ends once the state is STATE_END, as after completion, release or
                    // end().
                    if (mCurrentState != STATE_END) {
                        setProgress();
                        mHandler.sendEmptyMessageDelayed(SET_PROGRESS, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * 设置进度
     */
    private void setProgress() {
        // The null check covers a tick that arrives after the player has been released.
        if (mPlayer != null) {
            courseView.setCurrentProgress(mPlayer.getCurrentPosition());
        }
    }

    /**
     * Only marks the state, which ends the progress loop at its next tick; the player itself is
     * left as it is.
     */
    public void end() {
        mCurrentState = STATE_END;
    }
}
