/*
 * Shows one course's content: a header with the course name, subject, class time and weekday,
 * above a list of its videos. init reads the course, the week index and an isShow flag from the
 * launching Intent. initRecyclerView flattens the course's video groups into the Videos list and
 * hands that list to BabyCourseDetailAdapter. Tapping a video opens PreviewCourseActivity with the
 * video's position. EventBus events carrying that same position later update the matching entry,
 * refresh the list and forward a VideoTopIsDoneEvent with the week index.
 */
package com.solbeLio.parent.babycourse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.adapter.BabyCourseDetailAdapter;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.DoHomeWorkSuccessByPositionEvent;
import com.solbeLio.parent.base.event.VideoIsDoneEvent;
import com.solbeLio.parent.base.event.VideoTopIsDoneEvent;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 课程内容
 */
public class BabyCourseDetailActivity extends MvpActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private TextView tvCourseName;//课程名
    private TextView tvCourseType;//课程类型
    private TextView tvCourseDay;//今天是第几节课
    private TextView tvTodayTip;//备注
    private TextView tvWeekDay;//周几
    private TextView tvCourseTime;//时间 1-2节课
    private BabyCourseDetailAdapter mAdapter;
    private View headView;
    private BabyCourseEn.CourseListEn mCourseEn;
    private int weekIndex;//是该课程的第几周，更新顶部完成列表

    /**
     * Flattened videos from all groups. Its indexes are the positions sent to
     * PreviewCourseActivity and received back in the done and homework events.
     */
    public List<BabyCourseEn.VideoListOneEn> Videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_course_detail);
        // init must run first, because it sets mCourseEn and headView, which initRecyclerView
        // reads.
        init();
        initRecyclerView();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void init() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("课程内容");
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setVisibility(View.GONE);
        // The timetable link stays hidden unless the caller passes isShow as true.
        tvRight.setText("课程表");

        boolean isShow = getIntent().getBooleanExtra("isShow", false);//是否显示课程表
        if (isShow) {
            tvRight.setVisibility(View.VISIBLE);
        }

        mCourseEn = (BabyCourseEn.CourseListEn) getIntent().getSerializableExtra("CourseListEn");
        weekIndex = getIntent().getIntExtra("weekIndex", 0);
        // Without a CourseListEn extra, no header is built and headView stays null.
        if (mCourseEn != null) {
            headView = LayoutInflater.from(this).inflate(R.layout.layout_babycoursedetail_head, null);
            tvCourseName = (TextView) headView.findViewById(R.id.tv_course_name);
            tvCourseType = (TextView) headView.findViewById(R.id.tv_course_type);
            tvCourseDay = (TextView) headView.findViewById(R.id.tv_course_day);
            tvTodayTip = (TextView) headView.findViewById(R.id.tv_today_tip);
            tvWeekDay = (TextView) headView.findViewById(R.id.tv_weekday);
            tvCourseTime = (TextView) headView.findViewById(R.id.tv_course_time);

            tvCourseName.setText(mCourseEn.CourseMaterialName);
            tvCourseType.setText(mCourseEn.SubjectName);
            tvCourseDay.setText(mCourseEn.ClassTimeCN);
            if (!TextUtils.isEmpty(mCourseEn.DayFlag)) {
                tvTodayTip.setVisibility(View.VISIBLE);
                tvTodayTip.setText(mCourseEn.DayFlag);
            } else {
                tvTodayTip.setVisibility(View.GONE);
            }
            tvWeekDay.setText(mCourseEn.WeekDay);
            tvCourseTime.setText(mCourseEn.ClassTime);


        }


    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setRefreshing(false);
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setHasFixedSize(true);

        }
        //解数据
        for (BabyCourseEn.VideoListEn videoListEn : mCourseEn.VideoList) {
            if (videoListEn.Videos != null && videoListEn.Videos.size() > 0) {
                for (BabyCourseEn.VideoListOneEn videoListOneEn : videoListEn.Videos) {
                    videoListOneEn.VideoTitle = videoListEn.VideoTitle;
                    videoListOneEn.ResourceType = videoListEn.ResourceType;
                }
                Videos.addAll(videoListEn.Videos);
            }
        }

        mAdapter = new BabyCourseDetailAdapter(Videos, 0);
        mAdapter.setMyItemClickListener(new OnMyClickListener() {
            @Override
            public void onClick(View view, int position, Object object) {
                // The whole course, the tapped video and its position are passed, so later events
                // can name the same position.
                Intent intent = new Intent(view.getContext(), PreviewCourseActivity.class);
                intent.putExtra("Course", mCourseEn);
                intent.putExtra("Video", (BabyCourseEn.VideoListOneEn) object);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);


    }


    @OnClick({R.id.iv_left, R.id.tv_right})
    protected void onClick(View view) {
        // Taps that FastClickUtil judges too quick are dropped, so one double tap cannot open two
        // screens.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_right://课程表
                // Opens the timetable with no extras; BabyCourseActivity reads the baby from
                // Global.CurrentBaby.
                Intent intent = new Intent(this, BabyCourseActivity.class);
                startActivity(intent);
                break;
        }
    }

    //某个指南从未完成变为完成，更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoIsDoneEvent event) {
        // event.position indexes Videos directly, so it must be within the list's size or get
        // throws.
        Videos.get(event.position).IsDone = true;
        mAdapter.notifyDataSetChanged();
        // Forwards weekIndex, so listeners know which week's completion list to update.
        EventBus.getDefault().post(new VideoTopIsDoneEvent(weekIndex));

    }

    //某个指南完成数量有变化，更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoHomeWorkSuccessByPositionEvent event) {
        // A video without homework first gets an empty HomeworkEn, so the photo URL has somewhere
        // to be stored.
        if (Videos.get(event.position).Homework == null) {
            Videos.get(event.position).Homework = new BabyCourseEn.HomeworkEn();
        }
        Videos.get(event.position).Homework.WorkPhoto = event.homeworkUrl;
        mAdapter.notifyDataSetChanged();
        // Same forward as for a finished video, so the week's completion list is also updated
        // after homework changes.
        EventBus.getDefault().post(new VideoTopIsDoneEvent(weekIndex));

    }

}
