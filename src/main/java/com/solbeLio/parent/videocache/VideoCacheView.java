/*
 * Shows a video with its own control overlay, loading spinner and seek bar, playing from a local
 * path or an HTTP URL. An HTTP URL not yet saved under the base path's video folder is streamed
 * while DownloadManager saves a copy, and playback moves to that copy at the same position once
 * the download completes. A Handler runnable ticks every delayMillis to update progress and time,
 * auto-hide the controls and toggle the spinner; start, resume and pause reschedule or remove it.
 * The host calls start, then onPause, onResume and release from its lifecycle, and handles
 * full-screen clicks through IVideoCacheViewListener.
 */
package com.solbeLio.parent.videocache;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.danikula.videocache.CacheListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FileUtil;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.ScreenUtils;
import com.solbeLio.parent.base.utils.TimeUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.download.DownloadManager;
import com.solbeLio.parent.download.listener.IDownloadListener;

import java.io.File;

/**
 * Implements IController so that the VideoMediaController attached to the VideoView forwards its
 * show and hide calls to this view's own overlay.
 */
public class VideoCacheView extends LinearLayout implements CacheListener, IController, View.OnClickListener {
    View mPlayer;
    VideoView mVideoView;
    View mController;
    View mTopController;
    ProgressBar mLoading;
    String url;
    /**
     * When false, neither show method makes the bottom controller visible, though the top bar can
     * still appear in landscape.
     */
    boolean isShowController = true;
    /**
     * Counts the ticks during which the bottom controller stays visible, and resets to 0 on any
     * tick where it is hidden.
     */
    int mControllerVisiableCount = 0;
    /**
     * The runnable hides the controls once the count exceeds this value, so on the sixth visible
     * tick, about 6 s at the default delayMillis of 1000.
     */
    int delayCount = 5;
    boolean isLandscape = false;
    boolean isLooping = true;
    /**
     * isUserPause tracks the play/pause button, while isPause tracks the host's onPause/onResume
     * calls.
     */
    boolean isUserPause = false, isPause = false;
    /**
     * Reset before each new URI and set again only when a frame renders or the player is prepared.
     * It gates spinner hiding and whether onComplete reads the current position.
     */
    boolean isPrepared = false;
    boolean isPortraitFull = false;
    long delayMillis = 1000;
    /**
     * Playback position in ms, restored by onResume and used as the seek target when switching to
     * the downloaded file.
     */
    int lastPosition = 0;
    /**
     * False while no source has been handed to the VideoView, for example after the no-network
     * toast or while the data dialog is open. In that state the play button retries loading
     * instead of resuming.
     */
    boolean isCached = false;
    IVideoCacheViewListener listener;
    private int mVideoRotationDegree;
    OnVideoPlayListener onVideoPlayListener;

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        this.onVideoPlayListener = onVideoPlayListener;
    }

    public interface IVideoCacheViewListener{
        void onFullScreenClick();
    }

    public interface OnVideoPlayListener{
        void onPlayStart();
        void onPlayEnd();
    }

    public VideoCacheView(Context context) {
        super(context);
        init(context);
    }

    public VideoCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public VideoCacheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public void setListener(IVideoCacheViewListener listener) {
        this.listener = listener;
    }

    public void setVideoRotationDegree(int videoRotationDegree) {
        mVideoRotationDegree = videoRotationDegree;
    }

    private void initAttr(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoCacheView);
        // Reads the first attribute of the VideoCacheView styleable, which defaults to false.
        isPortraitFull = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    /**
     * initView must run first because initVideo uses mVideoView and the controls found there.
     */
    private void init(Context context) {
        initView(context);
        initVideo(context);
    }

    ImageView ivBack;
    TextView tvSubject;
    TextView tvTitle;
    ImageView ivStart;
    TextView tvCurTime;
    TextView tvTotalTime;
    ImageView ivFullScreen;
    SeekBar mProgressbar;

    private void initView(Context context) {
        inflate(context, R.layout.layout_videocache_view, this);
        mPlayer = findViewById(R.id.player);
        mVideoView = (VideoView)findViewById(R.id.videoview);
        mController = findViewById(R.id.ll_mediacontroller);
        mTopController = findViewById(R.id.ll_mediacontroller_toptitle);
        ivBack = (ImageView) findViewById(R.id.iv_video_back);
        tvSubject = (TextView) findViewById(R.id.tv_subject);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivStart = (ImageView) findViewById(R.id.iv_start);
        tvCurTime = (TextView) findViewById(R.id.tv_cur_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        ivFullScreen = (ImageView) findViewById(R.id.iv_fullscreen);
        mProgressbar = (SeekBar) findViewById(R.id.progress);
        mLoading = (ProgressBar) findViewById(R.id.loading);

        // At construction isShowController still holds its initial true, so the controller starts
        // visible; setIsShowController can only change this afterwards.
        if(isShowController) {
            mController.setVisibility(View.VISIBLE);
        }else {
            mController.setVisibility(View.GONE);
        }
        initPlayerHeight();
        // INVISIBLE keeps the button's space in the layout while hiding it.
        if(isPortraitFull){
            ivFullScreen.setVisibility(INVISIBLE);
        }
        ivStart.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        mProgressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if(fromUser && mVideoView != null) {
                        int total = mVideoView.getDuration();
                        if(total > 0){
                            // Maps seek bar percent to ms; for example, a total of 200000 ms at
                            // progress 25 seeks to 50000.
                            int cur = total * progress / 100;
                            mVideoView.seekTo(cur);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // touches are swallowed until the video is fully buffered, so seeking is only possible then
        mProgressbar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mProgressbar.getSecondaryProgress()<100;
            }
        });
        // The spinner sits over the video, so taps on it toggle the controls.
        mLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mController.getVisibility() == View.VISIBLE){
                    hide();
                }else{
                    show();
                }
            }
        });
    }

    /**
     * Sizes the player from the current screen. In landscape (width > height) it fills the screen
     * and shows the top bar. In portrait it is 16:9, so a width of 1080 gives 1080*9/16 = 607.
     * With isPortraitFull, the video view takes the full screen, centred, and the player matches
     * its parent.
     */
    private void initPlayerHeight(){
        int width = ScreenUtils.getCurrentScreenWidth();
        int screenHeight = ScreenUtils.getCurrentScreenHeight();
        if(width > screenHeight){
            isLandscape = true;
            ivFullScreen.setImageResource(R.drawable.ic_player_exitfullscreen);
            mPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, screenHeight));
            mTopController.setVisibility(View.VISIBLE);
        }else {
            isLandscape = false;
            if(!isPortraitFull){
                int height = width * 9 / 16;
                mPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, screenHeight);
                params.gravity = Gravity.CENTER;
                mVideoView.setLayoutParams(params);
                mPlayer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            ivFullScreen.setImageResource(R.drawable.ic_player_fullscreen);
            mTopController.setVisibility(View.GONE);
        }
    }

    public void setIsShowController(boolean isShowController){
        // Hides the bottom controller now whatever the argument is; the flag only decides whether
        // later show calls bring it back.
        this.isShowController = isShowController;
        if(mController != null)
            mController.setVisibility(View.GONE);
    }

    private void initVideo(Context context){
        ScreenUtils.getCurrentScreenWidth();
        // VideoView drives its MediaController's show, hide and isShowing on touch, and this
        // subclass routes those calls to the view's own layouts.
        mVideoView.setMediaController(new VideoMediaController(context, this));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if(onVideoPlayListener != null){
                    onVideoPlayListener.onPlayStart();
                }
                // The icon changes only if playback is already running when the player is
                // prepared.
                if(mVideoView.isPlaying()){
                    ivStart.setImageResource(R.drawable.ic_player_pause);
                }
                String time = TimeUtils.durationToTime(mVideoView.getDuration());
                tvTotalTime.setText(time);
                // On these releases the spinner waits for the first rendered frame; on older ones
                // it is hidden as soon as the player is prepared.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                                isPrepared = true;
                                mLoading.setVisibility(GONE);
                            }
                            return false;
                        }
                    });
                }else {
                    isPrepared = true;
                    mLoading.setVisibility(View.GONE);
                }
            }
        });
        // With isLooping, which is true unless changed, playback restarts from the beginning. The
        // ticker is rescheduled here because it stops posting itself once progress reaches 100.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(onVideoPlayListener != null){
                    onVideoPlayListener.onPlayEnd();
                }
                if(isLooping && mp != null){
                    mVideoView.start();
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, delayMillis);
                    ivStart.setImageResource(R.drawable.ic_player_pause);
                }else {
                    ivStart.setImageResource(R.drawable.ic_player_start);
                }
            }
        });
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener; only the spinner appears.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mLoading.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // The first tick runs before any video is set; with the duration still 0 it shows progress
        // 0 and keeps rescheduling.
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * The subject gets its background only when it is non-empty. The title is always set, and a
     * null title shows as the text "null".
     */
    public void start(int seekto, String url, String subject, String title){
        if(!TextUtils.isEmpty(subject)){
            tvSubject.setBackgroundResource(R.drawable.ic_player_subject_bg);
            tvSubject.setText(""+subject);
        }
        tvTitle.setText(""+title);
        start(seekto, url);
    }

    /**
     * Created at field initialisation without a Looper, so it posts to the thread that constructs
     * the view.
     */
    Handler mHandler = new Handler();

    /**
     * One progress tick. It reschedules itself while progress is under 100, auto-hides the
     * controls, and shows the spinner unless the video is playing after a rendered frame, has
     * reached the end, or was paused by the user.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int cur = mVideoView.getCurrentPosition();
            int total = mVideoView.getDuration();
            int progress;
            if (total <= 0) {
                progress = 0;
                mProgressbar.setProgress(progress);
            } else {
                // For example, cur 30000 and total 120000 give 25. The value is capped at 100
                // because the position can slightly exceed the reported duration.
                progress = cur * 100 / total;
                if(progress > 100)
                    progress = 100;
                mProgressbar.setProgress(progress);
            }
            // At 100 the tick stops posting and shows the total time; the completion listener or
            // the next start reschedules it.
            if(progress < 100) {
                mHandler.postDelayed(this, delayMillis);
                String timecur = TimeUtils.durationToTime(cur);
                tvCurTime.setText(timecur);
                // Auto-hide counting only starts once playback has advanced past 0%.
                if(progress > 0){
                    if(mController.getVisibility() == View.VISIBLE){
                        mControllerVisiableCount++;
                    }else {
                        mControllerVisiableCount = 0;
                    }
                    if(mControllerVisiableCount > delayCount){
                        mControllerVisiableCount = 0;
                        hide();
                    }
                }
            }else {
                String timecur = TimeUtils.durationToTime(total);
                tvCurTime.setText(timecur);
            }
            // When prepared and paused by the user, the spinner is left as it is rather than
            // shown, since nothing is loading.
            if ((isPrepared && mVideoView.isPlaying()) || progress >= 100) {
                mLoading.setVisibility(View.GONE);
            } else if (isPrepared && isUserPause) {

            } else {
                mLoading.setVisibility(View.VISIBLE);
            }
        }
    };

    private void start(int seekto, String url){
        this.url = url;
        startHttpProxyCacheServer(seekto, url);
    }

    /**
     * Chooses the source. A local path, or an HTTP URL whose download already exists, plays at
     * once from that file. An HTTP URL without a file streams and downloads after the network
     * checks.
     */
    private void startHttpProxyCacheServer(final int seekto, final String url){
        isCached = false;
        // Takes the text from the last '/' up to the last '.', keeping the leading '/'. It throws
        // if the URL has no '.' or the '.' comes before the '/'.
        String fileName = url.substring(url.lastIndexOf("/"), url.lastIndexOf("."));
        // The saved file keeps no extension; for example, a URL ending in "/media/clip.mp4" is
        // stored as the base path plus "/video/clip".
        String path = FileUtil.getBasePath() + "/video" + fileName;
        File file = new File(path);
        final String savePath;
        boolean isHttpUrl = true;
        // Any URL starting with "http", including https, is treated as remote; anything else is
        // parsed as a URI and played as given.
        if (url.startsWith("http")) {
            isHttpUrl = true;
            savePath = path;
        } else {
            isHttpUrl = false;
            savePath = url;
        }
        // With no network, only a toast is shown and isCached stays false. On mobile data the user
        // is asked first. On Wi-Fi streaming starts immediately.
        if (isHttpUrl && !file.exists()) {
            if (!NetUtil.isNetConnected(getContext())) {
                ToastUtil.show(getResources().getString(R.string.no_network));
            } else {
                if (!NetUtil.isWifiActive(getContext())) {
                    showNetRemind(seekto, url, savePath);
                } else {
                    startHttpProxyCacheServerNow(seekto, url, savePath);
                }
            }
        } else {
            isCached = true;
            // A full secondary progress lets the seek bar's touch listener accept drags for local
            // files.
            mProgressbar.setSecondaryProgress(100);
            isPrepared = false;
            mVideoView.setVideoURI(Uri.parse(savePath));
            mVideoView.seekTo(seekto);
            mVideoView.start();
            ivStart.setImageResource(R.drawable.ic_player_pause);
            try {
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, delayMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks whether to keep playing over mobile data; only the confirm button starts streaming, and
     * the second button has no listener.
     */
    private void showNetRemind(final int seekto, final String url, final String savePath){
        DialogUtils.createDoubtnDialog(getContext(), "您当前使用的是数据流量，是否继续播放？",
                false, false, getResources().getString(R.string.string_yes),
                new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        startHttpProxyCacheServerNow(seekto, url, savePath);
                    }
                }, "否", null);
    }

    /**
     * Streams the remote URL directly while DownloadManager writes the same video to savePath.
     * isCached is set so that the play button resumes this stream.
     */
    private void startHttpProxyCacheServerNow(final int seekto, final String url, final String savePath){
        isPrepared = false;
        isCached = true;
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
        try {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivStart.setImageResource(R.drawable.ic_player_pause);
        DownloadManager.getInstance().startDownload(getContext(), url, savePath, new IDownloadListener() {
            @Override
            public void onStart(String url) {
                if(mLoading != null)
                    mLoading.setVisibility(VISIBLE);
            }

            // Switches to the saved file only if the host has not paused the view, the user has
            // not paused playback and the video is playing. Otherwise the stream continues, and
            // the next start finds the file and plays it locally.
            @Override
            public void onComplete(String url) {
                try {
                    if(!isPause) {
                        if(isUserPause){
                        }else {
                            if (mVideoView.isPlaying()) {
                                if (isPrepared) {
                                    // Before the first frame renders, the current position is not
                                    // read and the previous lastPosition is reused.
                                    lastPosition = mVideoView.getCurrentPosition();
                                }
                                if(mLoading != null)
                                    mLoading.setVisibility(GONE);
                                // Cleared so the spinner logic waits for the new source to render.
                                isPrepared = false;
                                isCached = true;
                                mVideoView.setVideoURI(Uri.parse(savePath));
                                mVideoView.seekTo(lastPosition);
                                mVideoView.start();
                                ivStart.setImageResource(R.drawable.ic_player_pause);
                                try {
                                    mHandler.removeCallbacks(runnable);
                                    mHandler.postDelayed(runnable, delayMillis);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void updateProgress(String url, long readLength, long countLength) {
                // For example, 512000 of 2048000 bytes gives 25. The product is computed in long
                // before the cast.
                int progress = (int) (100 * readLength / countLength);
                if(mProgressbar != null){
                    mProgressbar.setSecondaryProgress(progress);
                }
            }

            @Override
            public void onPause(String url) {
            }

            @Override
            public void onStop(String url) {
            }

            @Override
            public void onError(String url, Throwable e) {
            }
        });
    }

    public int getCurrentPosition(){
        return mVideoView.getCurrentPosition();
    }

    /**
     * Videocache library callback reporting how much of the stream is cached; it is shown as the
     * seek bar's secondary progress.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if(mProgressbar != null){
            mProgressbar.setSecondaryProgress(percentsAvailable);
        }
    }

    /**
     * Resets the position and stops the ticker and playback; start must be called again before
     * anything plays.
     */
    public void release(){
        try {
            lastPosition = 0;
            mProgressbar.setProgress(0);
            mHandler.removeCallbacks(runnable);
            if(mVideoView != null){
                mVideoView.stopPlayback();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the host pause. A user-paused video stays paused with no ticks; otherwise playback
     * seeks to the saved position, clamped to at least 0, and resumes with the ticker.
     */
    public void onResume(){
        isPause = false;
        if(mVideoView != null){
            if(isUserPause){
                mVideoView.pause();
                try {
                    mHandler.removeCallbacks(runnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    if(lastPosition < 0){
                        lastPosition = 0;
                    }
                    mVideoView.seekTo(lastPosition);
                }catch (Exception e){
                    e.printStackTrace();
                }
                mVideoView.start();
                try {
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, delayMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the position for onResume and for the switch in onComplete, and stops the ticker while
     * hidden.
     */
    public void onPause(){
        isPause = true;
        if(mVideoView != null){
            mVideoView.pause();
            lastPosition = mVideoView.getCurrentPosition();
            try {
                mHandler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(ivFullScreen == null){

        }else {
            // The icon is chosen from the new orientation first; initPlayerHeight then re-measures
            // the screen and sets the icon again from width versus height.
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivFullScreen.setImageResource(R.drawable.ic_player_exitfullscreen);
            }else {
                ivFullScreen.setImageResource(R.drawable.ic_player_fullscreen);
            }
            initPlayerHeight();
        }
    }

    @Override
    public void hide() {
        mController.setVisibility(View.GONE);
        mTopController.setVisibility(View.GONE);
    }

    /**
     * Non-static inner class, so isShowing reads the outer view's bottom controller directly.
     */
    public class VideoMediaController extends MediaController{
        IController controller;

        public VideoMediaController(Context context, IController controller) {
            super(context);
            this.controller = controller;
        }

        @Override
        public void show(int timeout) {
            if(controller != null)
                controller.show(timeout);
        }

        @Override
        public void show() {
            // Forwards as show(0); this view ignores the timeout, and auto-hide comes from the
            // tick count instead.
            if(controller != null)
                controller.show(0);
        }

        @Override
        public void hide() {
            if(controller != null)
                controller.hide();
        }

        @Override
        public boolean isShowing() {
            // Reporting the bottom controller's visibility lets VideoView's touch handling
            // alternate between show and hide.
            if(mController != null && mController.getVisibility() == View.VISIBLE){
                return true;
            }else {
                return false;
            }
        }

        /**
         * VideoView calls these three while attaching its controller; as no-ops they set up none
         * of the base MediaController's own controls.
         */
        @Override
        public void setAnchorView(View view) {
        }

        @Override
        public void setEnabled(boolean enabled) {

        }

        @Override
        public void setMediaPlayer(MediaPlayerControl player) {
        }
    }

    @Override
    public void show(int timeout) {
        // The top title bar is shown only in landscape.
        if(isShowController) {
            mController.setVisibility(View.VISIBLE);
        }
        if(isLandscape)
            mTopController.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        if(isShowController) {
            mController.setVisibility(View.VISIBLE);
        }
        if(isLandscape)
            mTopController.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back and full-screen both only notify the listener; the host decides what to change.
            case R.id.iv_video_back:
            case R.id.iv_fullscreen:
                if(listener != null){
                    listener.onFullScreenClick();
                }
                break;
            case R.id.iv_start:
                if(mVideoView.isPlaying()){
                    // Marks the pause as the user's, so onResume and onComplete leave playback
                    // paused and the spinner is not forced on.
                    isUserPause = true;
                    ivStart.setImageResource(R.drawable.ic_player_start);
                    mVideoView.pause();
                    try {
                        mHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    isUserPause = false;
                    if(isCached){
                        ivStart.setImageResource(R.drawable.ic_player_pause);
                        mVideoView.start();
                        try {
                            mHandler.removeCallbacks(runnable);
                            mHandler.postDelayed(runnable, delayMillis);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if(url != null){
                        // No source was ever set, for example after the no-network toast or a
                        // declined data dialog, so the whole network check is retried from
                        // position 0.
                        startHttpProxyCacheServer(0, url);
                    }
                }
                break;
        }
    }
}
