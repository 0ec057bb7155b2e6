/*
 * Plays a homework video and, for a local clip, submits it as the child's homework. onCreate reads
 * the video path and the Video and Course extras. A path starting with "http" selects view mode,
 * with a title bar and an optional share button; any other path selects submit mode, which is full
 * screen with send and back buttons. Playback starts only after storage permission is granted on
 * API 23 and above. Sending is a two-step chain: UploadImagePresenter uploads the clip and a
 * thumbnail, then DoHomeWorkPresenter records the homework, while the isSending flag and a
 * non-cancellable dialog span both steps until success, failure or a missing baby ends them.
 */
package com.solbeLio.parent.babycourse.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.babycourse.presenter.DoHomeWorkPresenter;
import com.solbeLio.parent.babycourse.presenter.UploadImagePresenter;
import com.solbeLio.parent.babycourse.view.PreviewCourseView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.event.DoHomeWorkSuccessEvent;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.DataCleanManager;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.mylessons.activity.ShareActivity;
import com.solbeLio.parent.videcapture.activity.VideoCaptrueActivity;
import com.solbeLio.parent.videocache.VideoCacheView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeWorkActivity extends MvpActivity<DoHomeWorkPresenter> implements PreviewCourseView {
    /**
     * Values of the "videoType" extra. With VIDEOTYPE_CAPTURE in submit mode, back returns to the
     * capture screen and destroy deletes the clip's folder.
     */
    public static int VIDEOTYPE_CHOOSE = 0;
    public static int VIDEOTYPE_CAPTURE = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.top_main_view)
    View mTopMainView;
    @BindView(R.id.videocache)
    VideoCacheView mVideoCache;
    @BindView(R.id.rl_bottom)
    View rlBottom;
    @BindView(R.id.iv_homework_send)
    View ivHomeworkSend;
    /**
     * Local file path or remote URL of the clip. Its "http" prefix decides the mode, and an empty
     * value ends the activity at once.
     */
    private String mVideoPath;
    private BabyCourseEn.VideoListOneEn mVideoEn;
    private BabyCourseEn.CourseListEn mCourseEn;
    @BindView(R.id.iv_homework_back)
    View ivHomeworkBack;
    private boolean isDoHomeWork;//是做作业
    /**
     * Playback offset restored from saved state and handed to the player in initVideo, so a
     * recreated activity resumes where it was.
     */
    private int mCurrentPosition = 0;
    /**
     * Created lazily on the first send and reused after that.
     */
    UploadImagePresenter uploadImagePresenter;
    /**
     * Separate from the presenter returned by createPresenter. It is created lazily inside the
     * upload callback and used to record the homework.
     */
    DoHomeWorkPresenter doHomeWorkPresenter;
    private String homeworkUrl;
    private boolean isSending = false;//是否在发送作业中
    private int mVideoType = VIDEOTYPE_CHOOSE;

    @Override
    protected DoHomeWorkPresenter createPresenter() {
        return new DoHomeWorkPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        if (savedInstanceState != null)
            mCurrentPosition = savedInstanceState.getInt("CurrentPosition", 0);
        mVideoPath = getIntent().getStringExtra("VideoPath");
        mVideoEn = (BabyCourseEn.VideoListOneEn) getIntent().getSerializableExtra("Video");
        mVideoType = getIntent().getIntExtra("videoType", VIDEOTYPE_CHOOSE);
        // Returning after finish() matters, because the code below calls mVideoPath.startsWith and
        // would throw on null.
        if (TextUtils.isEmpty(mVideoPath)) {
            finish();
            return;
        }
        // View mode for an already submitted homework: the bottom send bar is hidden and the title
        // bar gets a back arrow that finishes the screen.
        if (mVideoPath.startsWith("http")) {
            isDoHomeWork = false;
            rlBottom.setVisibility(View.GONE);
            mTopMainView.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(R.drawable.ic_back);
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // The share button appears only when the homework carries a share URL.
            if (!TextUtils.isEmpty(mVideoEn.Homework.ShareUrl)) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.ic_share);
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share screen opens only when FastClickUtil does not report the tap
                        // as a fast click.
                        if (!FastClickUtil.isFastClick()) {
                            Intent intent = new Intent(HomeWorkActivity.this, ShareActivity.class);

                            intent.putExtra("shareTitle", Global.CurrentBaby.BabyName + "宝贝的作业视频");
                            intent.putExtra("shareUrl", mVideoEn.Homework.ShareUrl);
                            // Prefers the thumbnail URL from OssUtil for the cover and falls back
                            // to the raw cover URL when that comes back empty.
                            String imageUrl = OssUtil.getOssThumbUrl(mVideoEn.Homework.CoverUrl);
                            if (TextUtils.isEmpty(imageUrl)) {
                                imageUrl = mVideoEn.Homework.CoverUrl;
                            }
                            intent.putExtra("imageUrl", imageUrl);
                            intent.putExtra("shareContent", "蚂蚁超人留住孩子最纯真的印迹");
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out_start);

                        }
                    }
                });

            }
            tvTitle.setText("查看作业");
        } else {
            // Submit mode. The Course extra is read only here because only this path needs
            // CourseFinalId, and the player controls are hidden in favour of the send and back
            // buttons.
            isDoHomeWork = true;
            mTopMainView.setVisibility(View.GONE);
            mCourseEn = (BabyCourseEn.CourseListEn) getIntent().getSerializableExtra("Course");
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoCache.setIsShowController(false);
        }
        // Applied in both modes, before playback starts in initVideo.
        mVideoCache.setVideoRotationDegree(90);
        // Runtime storage permission is requested on API 23 and above. If it is denied, the
        // activity shows a toast and finishes without starting playback.
        if (Build.VERSION.SDK_INT > 22) {
            requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionListener() {
                        @Override
                        public void onGranted() {
                            initVideo();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            ToastUtil.show("需要开启读写权限");
                            finish();
                        }
                    });
        } else {
            initVideo();
        }

        ivHomeworkSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    // Sends the clip currently shown. doHomeWorkByFinishCaptrue itself refuses a
                    // send while another is running.
                    doHomeWorkByFinishCaptrue(mVideoPath);
                }
            }
        });
        ivHomeworkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    onBackPressed();
                }
            }
        });
    }


    /**
     * Starts playback at mCurrentPosition, then hooks the full-screen button to flip between
     * portrait and landscape.
     */
    private void initVideo() {
        mVideoCache.start(mCurrentPosition, mVideoPath, "", "");
        mVideoCache.setListener(new VideoCacheView.IVideoCacheViewListener() {
            @Override
            public void onFullScreenClick() {
                // Portrait becomes landscape with the full-screen flag set; any other requested
                // orientation goes back to portrait and clears the flag.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A captured clip in submit mode reopens VideoCaptrueActivity with MediaType 2 and the
        // same Course and Video, so backing out lets the user record again. super then finishes
        // this screen.
        if (mVideoType == VIDEOTYPE_CAPTURE && isDoHomeWork) {
            Intent intent = new Intent(this, VideoCaptrueActivity.class);
            intent.putExtra("MediaType", 2);
            intent.putExtra("Course", mCourseEn);
            intent.putExtra("Video", mVideoEn);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the player's position under the key onCreate reads, so rotation or recreation
        // resumes playback.
        if (mVideoCache != null) {
            int cur = mVideoCache.getCurrentPosition();
            outState.putInt("CurrentPosition", cur);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Player resume and pause follow the activity lifecycle.
     */
    @Override
    protected void onResume() {
        mVideoCache.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mVideoCache.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mVideoCache.release();
        // Only a clip recorded for submission is discarded. The file's parent folder is cleaned
        // through DataCleanManager and the folder itself deleted, while a chosen clip or a remote
        // URL is left alone. Errors are printed and do not stop destruction.
        if (mVideoType == VIDEOTYPE_CAPTURE && isDoHomeWork) {
            try {
                File file = new File(mVideoPath);
                if (file.exists()) {
                    String folderName = file.getParent();
                    DataCleanManager.cleanCustomCache(folderName);
                    File video = new File(folderName);
                    if (video.exists()) video.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void success() {

    }

    @Override
    public void doHomeworkSuccess(BabyCourseEn.HomeworkEn homeworkEn) {
        ToastUtil.show("提交作业成功");
        if (getDialogControl() != null)
            getDialogControl().dismissDialog();
        isSending = false;
        EventBus.getDefault().post(new DoHomeWorkSuccessEvent(homeworkEn));
        finish();
    }

    @Override
    public void doHomeworkFail() {
        if (getDialogControl() != null)
            getDialogControl().dismissDialog();
        isSending = false;
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    private void doHomeWorkByFinishCaptrue(String mVideoFilePath) {
        // The dialog is shown before the isSending check, so a tap during a send keeps the dialog
        // up and only adds a toast.
        if (getDialogControl() != null)
            getDialogControl().showDialogCannotCancel();
        if (isSending) {
            ToastUtil.show("正在提交作业，请稍后");

        } else {
            // Set before the asynchronous upload, so later taps hit the toast branch until a
            // callback clears the flag.
            isSending = true;
            //上传缩略图和视频
            if (!TextUtils.isEmpty(mVideoFilePath)) {
                // May be null when no frame can be extracted; it is passed on as is.
                Bitmap mVideoThumb = getVideoThumbnail(mVideoFilePath);
                if (uploadImagePresenter == null) {
                    uploadImagePresenter = new UploadImagePresenter();
                }
                // Uploads the clip and thumbnail with the "blog" tag and Global.Video. The
                // callback receives the remote URLs of both.
                uploadImagePresenter.uploadVideo2Server(this, mVideoFilePath, mVideoThumb, "blog", Global.Video, new UploadImagePresenter.OnUploadVideoCallBack() {
                    @Override
                    public void onSuccess(String videoUrl, String imageUrl) {
                        if (doHomeWorkPresenter == null) {
                            doHomeWorkPresenter = new DoHomeWorkPresenter(HomeWorkActivity.this);
                        }
                        // With no current baby the upload succeeds but no homework is recorded,
                        // and the dialog is dismissed and isSending cleared.
                        if (Global.CurrentBaby != null) {
                            homeworkUrl = videoUrl;
                            // Records the homework against the current baby's class and school,
                            // the course's CourseFinalId and the video's Id. The result arrives in
                            // doHomeworkSuccess or doHomeworkFail.
                            doHomeWorkPresenter.doHomework(Global.CurrentBaby.BabyId, Global.CurrentBaby.ClassId, mCourseEn.CourseFinalId, Global.CurrentBaby.SchoolId, mVideoEn.Id, videoUrl, imageUrl);
                        } else {
                            if (getDialogControl() != null)
                                getDialogControl().dismissDialog();
                            isSending = false;
                        }
                    }

                    @Override
                    public void onFail(String videoUrl, String imageUrl) {
                        if (getDialogControl() != null)
                            getDialogControl().dismissDialog();
                        ToastUtil.show(getString(R.string.string_upload_video_fail));
                        isSending = false;
                    }
                });
            }
        }
    }

    /**
     * Extracts a full-screen-kind frame with ThumbnailUtils. It logs and returns null when the
     * file yields no frame.
     */
    public Bitmap getVideoThumbnail(String videoFullPath) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoFullPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        if (bitmap == null) {
            Log.d("hwt", "Failed to generate video preview");
        }
        return bitmap;
    }


}
