package com.solbeLio.parent.videcapture.activity;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.VideoSelectListener;
import cn.finalteam.galleryfinal.adapter.VideoListAdapter;
import cn.finalteam.galleryfinal.model.VideoInfo;
import cn.finalteam.galleryfinal.utils.VideoUtil;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.activity.HomeWorkActivity;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.utils.DataCleanManager;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.FileUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.videcapture.listener.IVideoListener;

import java.io.File;
import java.util.List;

/**
 * 描述： 拍摄作业视频: records the homework video of "Video" in "Course" with the camera, each
 * recording in a folder of its own, or lets the parent choose a video of the album; either one is
 * handed to HomeWorkActivity to be sent.
 */
public class VideoCaptrueActivity extends MvpActivity implements IVideoListener, SurfaceHolder.Callback {
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.gv_video)
    GridView gvVideo;

    private BabyCourseEn.CourseListEn mCourseEn;
    private BabyCourseEn.VideoListOneEn mVideoEn;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private String mVideoPath;
    private boolean isGranted, isSurfaceReady, isRecording;
    private VideoInfo mSelectedVideo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_captrue);
        mCourseEn = (BabyCourseEn.CourseListEn) getIntent().getSerializableExtra("Course");
        mVideoEn = (BabyCourseEn.VideoListOneEn) getIntent().getSerializableExtra("Video");
        ivLeft.setImageResource(R.drawable.ic_white_back);
        tvRight.setText(R.string.string_album);
        tvRecord.setText(R.string.string_record_start);
        mSurfaceView.getHolder().addCallback(this);
        requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                isGranted = true;
                openCamera();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtil.show(getString(R.string.string_camera_permission));
                finish();
            }
        });
    }

    private void openCamera() {
        if (!isGranted || !isSurfaceReady || mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            ToastUtil.show(getString(R.string.string_camera_fail));
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startRecord() {
        if (mCamera == null) {
            ToastUtil.show(getString(R.string.string_camera_fail));
            return;
        }
        File folder = new File(FileUtil.getBasePath() + "/videocapture/" + System.currentTimeMillis());
        folder.mkdirs();
        mVideoPath = new File(folder, "homework.mp4").getPath();
        try {
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOrientationHint(90);
            mRecorder.setOutputFile(mVideoPath);
            mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            isRecording = true;
            tvRecord.setText(R.string.string_record_stop);
            tvRight.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            onDelete();
            ToastUtil.show(getString(R.string.string_camera_fail));
        }
    }

    /**
     * Ends the recording; true when a video was written.
     */
    private boolean stopRecord() {
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet
            recorded = false;
        }
        releaseRecorder();
        return recorded;
    }

    private void releaseRecorder() {
        isRecording = false;
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_record})
    protected void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_right://相册
                if (gvVideo.getVisibility() != View.VISIBLE) {
                    showAlbum();
                } else if (mSelectedVideo != null && mSelectedVideo.isSelected()) {
                    onFinshed(mSelectedVideo.getVideoPath(), true);
                }
                break;
            case R.id.tv_record:
                if (!isRecording) {
                    startRecord();
                } else if (stopRecord()) {
                    onFinshed(mVideoPath, false);
                } else {
                    onDelete();
                }
                break;
        }
    }

    private void showAlbum() {
        gvVideo.setVisibility(View.VISIBLE);
        tvRecord.setVisibility(View.GONE);
        tvRight.setText(R.string.string_sure);
        VideoUtil.getVideoList(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<VideoInfo> videos = (List<VideoInfo>) msg.getData().getSerializable("videos");
                VideoListAdapter adapter = new VideoListAdapter(VideoCaptrueActivity.this, videos, null);
                adapter.setVideoSelectListener(new VideoSelectListener() {
                    @Override
                    public void selectListener(VideoInfo videoInfo) {
                        mSelectedVideo = videoInfo;
                    }
                });
                if (gvVideo != null) {
                    gvVideo.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (gvVideo.getVisibility() == View.VISIBLE) {
            gvVideo.setVisibility(View.GONE);
            tvRecord.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.string_album);
            return;
        }
        super.onBackPressed();
    }

    /**
     * A recorded or chosen video goes on to be sent as the homework.
     */
    @Override
    public void onFinshed(String path, boolean isFromPostioning) {
        Intent intent = new Intent(this, HomeWorkActivity.class);
        intent.putExtra("VideoPath", path);
        intent.putExtra("Video", mVideoEn);
        intent.putExtra("Course", mCourseEn);
        intent.putExtra("videoType", isFromPostioning ? HomeWorkActivity.VIDEOTYPE_CHOOSE : HomeWorkActivity.VIDEOTYPE_CAPTURE);
        startActivity(intent);
        finish();
    }

    /**
     * An unfinished recording is thrown away with its folder.
     */
    @Override
    public void onDelete() {
        tvRecord.setText(R.string.string_record_start);
        tvRight.setVisibility(View.VISIBLE);
        if (mVideoPath != null) {
            String folder = new File(mVideoPath).getParent();
            DataCleanManager.cleanCustomCache(folder);
            new File(folder).delete();
            mVideoPath = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceReady = false;
        releaseCamera();
    }

    @Override
    protected void onPause() {
        if (isRecording) {
            stopRecord();
            onDelete();
        }
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }
}
