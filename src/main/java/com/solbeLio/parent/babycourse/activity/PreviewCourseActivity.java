package com.solbeLio.parent.babycourse.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.babycourse.presenter.PreviewCoursePresenter;
import com.solbeLio.parent.babycourse.view.PreviewCourseView;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.DoHomeWorkSuccessByPositionEvent;
import com.solbeLio.parent.base.event.DoHomeWorkSuccessEvent;
import com.solbeLio.parent.base.event.VideoIsDoneEvent;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.videcapture.activity.VideoCaptrueActivity;
import com.solbeLio.parent.videocache.VideoCacheView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 课程视频: plays one item of a course ("Video" of "Course", at "position" in the course's
 * list). A video watched to its end is marked viewed; a homework item leads to recording or
 * choosing the homework video, and once done, to watching it.
 */
public class PreviewCourseActivity extends MvpActivity<PreviewCoursePresenter> implements PreviewCourseView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_main_view)
    View mTopMainView;
    @BindView(R.id.videocache)
    VideoCacheView mVideoCache;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_homework)
    TextView tvHomework;

    private BabyCourseEn.CourseListEn mCourseEn;
    private BabyCourseEn.VideoListOneEn mVideoEn;
    private int mPosition;

    @Override
    protected PreviewCoursePresenter createPresenter() {
        return new PreviewCoursePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_course);
        mCourseEn = (BabyCourseEn.CourseListEn) getIntent().getSerializableExtra("Course");
        mVideoEn = (BabyCourseEn.VideoListOneEn) getIntent().getSerializableExtra("Video");
        mPosition = getIntent().getIntExtra("position", 0);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setText(mCourseEn.CourseMaterialName);
        tvVideoTitle.setText(mVideoEn.VideoTitle);
        tvRemark.setText(mVideoEn.Remark);
        showHomework();
        mVideoCache.setOnVideoPlayListener(new VideoCacheView.OnVideoPlayListener() {
            @Override
            public void onPlayStart() {
            }

            @Override
            public void onPlayEnd() {
                if (!mVideoEn.IsDone) {
                    mvpPresenter.setVidioViewed(mCourseEn.CourseFinalId, mVideoEn.Id);
                }
            }
        });
        mVideoCache.setListener(new VideoCacheView.IVideoCacheViewListener() {
            @Override
            public void onFullScreenClick() {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mTopMainView.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mTopMainView.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        mVideoCache.start(0, mVideoEn.OssUrl, mCourseEn.SubjectName, mVideoEn.VideoTitle);
    }

    /**
     * A homework item offers to do the homework, or to watch it once it is done.
     */
    private void showHomework() {
        if (mVideoEn.ResourceType != 4) {
            tvHomework.setVisibility(View.GONE);
        } else if (mVideoEn.Homework != null && !TextUtils.isEmpty(mVideoEn.Homework.WorkPhoto)) {
            tvHomework.setVisibility(View.VISIBLE);
            tvHomework.setText(R.string.string_look_homework);
        } else {
            tvHomework.setVisibility(View.VISIBLE);
            tvHomework.setText(R.string.string_do_homework);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_homework})
    protected void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_homework:
                Intent intent;
                if (mVideoEn.Homework != null && !TextUtils.isEmpty(mVideoEn.Homework.WorkPhoto)) {
                    intent = new Intent(this, HomeWorkActivity.class);
                    intent.putExtra("VideoPath", mVideoEn.Homework.WorkPhoto);
                    intent.putExtra("Video", mVideoEn);
                } else {
                    intent = new Intent(this, VideoCaptrueActivity.class);
                    intent.putExtra("MediaType", 2);
                    intent.putExtra("Course", mCourseEn);
                    intent.putExtra("Video", mVideoEn);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void success() {
        mVideoEn.IsDone = true;
        EventBus.getDefault().post(new VideoIsDoneEvent(mVideoEn.Id, mPosition));
    }

    //作业提交成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoHomeWorkSuccessEvent event) {
        mVideoEn.Homework = event.homeworkEn;
        showHomework();
        EventBus.getDefault().post(new DoHomeWorkSuccessByPositionEvent(event.homeworkEn.WorkPhoto, mPosition));
    }

    @Override
    public void doHomeworkSuccess(BabyCourseEn.HomeworkEn homework) {
    }

    @Override
    public void doHomeworkFail() {
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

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
        super.onDestroy();
    }
}
