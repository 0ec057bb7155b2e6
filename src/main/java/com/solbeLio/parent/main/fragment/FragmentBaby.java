/*
 * Home-screen fragment for one baby, showing a latest-course card (or an empty view), a horizontal
 * row of bottom buttons and a growth-evaluation entry. create() packs the baby and latest course
 * into arguments. initData reads them back, builds the bottom adapter and fills the card through
 * refreshView. The host can later push new data through the public setters, which act only when
 * the baby id matches the one held here. Bottom button ids built in initBottom are dispatched in
 * onClickBottom. An EventBus subscriber marks videos in the held course as done.
 */
package com.solbeLio.parent.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.ar.ARLoadActivity;
import com.solbeLio.parent.babycourse.activity.BabyCourseActivity;
import com.solbeLio.parent.babycourse.activity.BabyCourseDetailActivity;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.base.event.VideoIsDoneEvent;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.activity.HiCourseActivity;
import com.solbeLio.parent.main.adapter.HomeBottomAdapter;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.monthgrowth.activity.MonthlyGrowthReportActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页fragment
 */
public class FragmentBaby extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys written by create() and read by initData(); both sides must use the same
     * strings.
     */
    private static final String BUNDLE_KEY_BABYEN = "babyEn";
    private static final String BUNDLE_KEY_LATESTCOURSE = "LatestCourse";


    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.iv_smallclass)
    ImageView ivSmallclass;
    @BindView(R.id.tv_CourseMaterialName)
    TextView tvCourseMaterialName;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weekday)
    TextView tvWeekday;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_dayflag)
    TextView tvDayFlag;
    @BindView(R.id.rl_lastcourse)
    View rlLastCourse;
    @BindView(R.id.rl_content)
    View rlContent;
    @BindView(R.id.ll_empty)
    View llEmpty;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_course_start)
    TextView tvStart;

    /**
     * Stays null until initData creates it, so initBottom, setIsNeedReview and setIsNeedNewWork do
     * nothing before then.
     */
    private HomeBottomAdapter bottomAdapter;
    /**
     * May be set by setBabyEn before initData runs; initData then keeps this value instead of the
     * argument copy.
     */
    private BabyEn mBabyEn;
    /**
     * Course shown on the card; null or an empty ClassTime makes refreshView show the empty view
     * instead.
     */
    private LiveGetHomeInfoEn.LatestCourseFinal mLatestCourseFinal;

    //最近课程的几个图标
    private final int VIDEOTYPE_PREVIEW = 2;           //预习
    /**
     * ResourceType values checked in refreshView: 2 turns on the preview icon and 3 the
     * small-class icon.
     */
    private final int VIDEOTYPE_SMALLCLASS = 3;        //小班课

    /**************************************************************************************/

    public FragmentBaby() {
    }

    /**
     * Stores both objects as Serializable arguments, so the framework can restore them if it
     * re-creates the fragment.
     */
    public static FragmentBaby create(BabyEn babyEn, LiveGetHomeInfoEn.LatestCourseFinal mLatestCourseFinal) {
        FragmentBaby fragment = new FragmentBaby();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_BABYEN, babyEn);
        bundle.putSerializable(BUNDLE_KEY_LATESTCOURSE, mLatestCourseFinal);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Rebuilds the bottom buttons only if the adapter already exists; otherwise the baby is kept
     * and used when initData builds the adapter.
     */
    public void setBabyEn(BabyEn babyEn) {
        this.mBabyEn = babyEn;
        initBottom();
    }

    @Override
    public int initView() {
        return R.layout.fragment_home_baby;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The baby comes from the arguments only if setBabyEn has not set one already.
            if (mBabyEn == null) {
                mBabyEn = (BabyEn) bundle.getSerializable(BUNDLE_KEY_BABYEN);
            }
            // The course is taken from the arguments each time a bundle exists, replacing any
            // course passed earlier through setLastCourse.
            mLatestCourseFinal = (LiveGetHomeInfoEn.LatestCourseFinal) bundle.getSerializable(BUNDLE_KEY_LATESTCOURSE);
        }

        //初始化底部按钮
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.bottom_recyclerview_horizontal);
        // getView() must be non-null here, so this has to run after the fragment's view is
        // created.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter must exist before initBottom, which skips all work while it is null.
        bottomAdapter = new HomeBottomAdapter();
        initBottom();
        recyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setListener(new OnMyClickListener<HomeBottomAdapter.BottomEn>() {
            @Override
            public void onClick(View v, int position, HomeBottomAdapter.BottomEn bottomEn) {
                // Taps that FastClickUtil reports as fast are dropped; others pass the button's id
                // to onClickBottom.
                if (!FastClickUtil.isFastClick()) {
                    onClickBottom(bottomEn.id);
                }
            }
        });

        // Both views are handled by onClick(View) below, switching on the view id.
        tvEvaluation.setOnClickListener(this);
        tvStart.setOnClickListener(this);

        refreshView();
    }

    /**
     * 刷新最近课程
     *
     * @param babyId
     * @param latestCourseFinal
     */
    public void setLastCourse(int babyId, LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinal) {
        // Ignored when no baby is held or the id differs; for example, a fragment holding baby 5
        // ignores an update for baby 7.
        if (mBabyEn != null && mBabyEn.BabyId == babyId) {
            this.mLatestCourseFinal = latestCourseFinal;
            refreshView();
        }
    }

    /**
     * 显示成长评价入口
     */
    public void showEvaluation(int babyId, String text, int GrowUpRep) {
        // Uses the same baby-id guard as setLastCourse; only the text is shown, and GrowUpRep is
        // not read.
        if (mBabyEn != null && mBabyEn.BabyId == babyId) {
            tvEvaluation.setVisibility(View.VISIBLE);
            tvEvaluation.setText(text);
        }
    }

    /**
     * 隐藏成长评价入口
     */
    public void hideEvaluation(int babyId) {
        if (mBabyEn != null && mBabyEn.BabyId == babyId) {
            tvEvaluation.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化和刷新最近课程
     */
    private void refreshView() {
        // The card is shown only when a course exists and its ClassTime is non-empty; otherwise
        // only the empty view is visible.
        if (mLatestCourseFinal != null && !TextUtils.isEmpty(mLatestCourseFinal.ClassTime)) {//有最近课程的数据
            rlContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            // Appending "" turns each value into a String before it is handed to setText.
            tvDate.setText(mLatestCourseFinal.YearDay + "");
            tvWeekday.setText(mLatestCourseFinal.WeekDay + "");
            tvTime.setText(mLatestCourseFinal.ClassTime + "");
            tvSubject.setText(mLatestCourseFinal.SubjectName + "");
            tvCourseMaterialName.setText(mLatestCourseFinal.CourseMaterialName + "");
            // The day flag label is hidden when the flag is null or empty.
            if (TextUtils.isEmpty(mLatestCourseFinal.DayFlag)) {
                tvDayFlag.setVisibility(View.GONE);
            } else {
                tvDayFlag.setText(mLatestCourseFinal.DayFlag);
                tvDayFlag.setVisibility(View.VISIBLE);
            }
            // Both icons are hidden first so icons from a previously shown course do not linger.
            // The loop then turns each one on if any video has its type; for example, types [2, 2]
            // show only the preview icon.
            ivSmallclass.setVisibility(View.GONE);
            ivPreview.setVisibility(View.GONE);

            if (mLatestCourseFinal.VideoList != null && mLatestCourseFinal.VideoList.size() > 0) {
                for (BabyCourseEn.VideoListEn videoListEn : mLatestCourseFinal.VideoList) {
                    if (videoListEn.ResourceType == VIDEOTYPE_PREVIEW) {
                        ivPreview.setVisibility(View.VISIBLE);
                    }
                    if (videoListEn.ResourceType == VIDEOTYPE_SMALLCLASS) {
                        ivSmallclass.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {//无课程数据
            rlContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 底部按钮, 可以更新
     */
    public void setIsNeedReview(int babyId, boolean isNeedReview) {
        // Requires both a matching baby and an existing adapter; calls made before initData are
        // lost.
        if (mBabyEn != null && mBabyEn.BabyId == babyId && bottomAdapter != null) {
            bottomAdapter.setIsNeedReview(isNeedReview);
        }
    }

    public void setIsNeedNewWork(int babyId, boolean isNeedNewWork) {
        if (mBabyEn != null && mBabyEn.BabyId == babyId && bottomAdapter != null) {
            bottomAdapter.setIsNeedNewWork(isNeedNewWork);
        }
    }


    /**
     * 底部按钮
     */
    private void initBottom() {
        // Rebuilds the whole list each call. Button id 0 always comes first, and ids 2, 1 and 3
        // follow depending on the baby's switches.
        if (bottomAdapter != null) {
            List<HomeBottomAdapter.BottomEn> list = new ArrayList<>();
            HomeBottomAdapter.BottomEn bottomEn = new HomeBottomAdapter.BottomEn();

            bottomEn.id = 0;    //课程表
            bottomEn.resBgId = R.drawable.bg_module_course_radius;
            bottomEn.resId = R.drawable.ic_main_baby_course;
            bottomEn.text = "课程表";
            list.add(bottomEn);

            //是否hi课堂可见
            boolean isReplayOpen = false;
            // Hi-course is shown when any non-empty OptionSwitch code starts with "1"; for
            // example, ["2", "10"] enables it, while a null or empty list leaves it off.
            if (mBabyEn != null && mBabyEn.OptionSwitch != null && mBabyEn.OptionSwitch.size() > 0) {
                for (String code : mBabyEn.OptionSwitch) {
                    if (!TextUtils.isEmpty(code) && code.startsWith("1")) {
                        isReplayOpen = true;
                        break;
                    }
                }
            }
            // ScanOnce adds the AR button (id 3) at the end in both branches.
            boolean isScanOnce = mBabyEn!=null && mBabyEn.ScanOnce;
            // The resulting id order is 0, 2, 1 plus an optional 3 when the switch is on, and 0, 2
            // plus an optional 3 when it is off.
            if (isReplayOpen) {
                bottomEn = new HomeBottomAdapter.BottomEn();
                bottomEn.id = 2;    //宝贝作品
                bottomEn.resBgId = R.drawable.bg_module_work_radius;
                bottomEn.resId = R.drawable.ic_main_baby_works;
                bottomEn.text = "宝贝作品";
                list.add(bottomEn);
                bottomEn = new HomeBottomAdapter.BottomEn();
                bottomEn.id = 1;    //Hi课程
                bottomEn.resBgId = R.drawable.bg_module_hicourse_radius;
                bottomEn.resId = R.drawable.ic_main_hi_course;
                bottomEn.text = "Hi课程";
                list.add(bottomEn);
                if(isScanOnce) {
                    bottomEn = new HomeBottomAdapter.BottomEn();
                    bottomEn.id = 3;    //AR
                    bottomEn.resBgId = R.drawable.bg_module_scan_radius;
                    bottomEn.resId = R.drawable.ic_main_ar;
                    bottomEn.text = "扫一扫";
                    list.add(bottomEn);
                }
            } else {
                bottomEn = new HomeBottomAdapter.BottomEn();
                bottomEn.id = 2;    //宝贝作品
                bottomEn.resBgId = R.drawable.bg_module_work_radius;
                bottomEn.resId = R.drawable.ic_main_baby_works;
                bottomEn.text = "宝贝作品";
                list.add(bottomEn);
                if(isScanOnce) {
                    bottomEn = new HomeBottomAdapter.BottomEn();
                    bottomEn.id = 3;    //AR
                    bottomEn.resBgId = R.drawable.bg_module_scan_radius;
                    bottomEn.resId = R.drawable.ic_main_ar;
                    bottomEn.text = "扫一扫";
                    list.add(bottomEn);
                }
            }
            // The adapter gets the new list and is told to redraw all items.
            bottomAdapter.setList(list);
            bottomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ids match those assigned in initBottom. Ids 0 and 2 are blocked with a toast when the held
     * baby's BabyParentStatus is non-zero; with no baby held, they open directly.
     */
    private void onClickBottom(int Id) {
        switch (Id) {
            case 0://课程表
                if (mBabyEn !=null && mBabyEn.BabyParentStatus != 0) {
                    ToastUtil.show(getActivity().getString(R.string.string_not_see_course));
                } else {
                    Intent intent = new Intent(getActivity(), BabyCourseActivity.class);
                    startActivity(intent);
                }
                break;
            case 1://Hi课程
                // Any exception thrown while starting the Hi-course screen is printed and
                // swallowed.
                try {
                    Intent intent = new Intent(getActivity(), HiCourseActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:     //宝贝作品
                if (mBabyEn != null && mBabyEn.BabyParentStatus != 0) {
                    ToastUtil.show(getActivity().getString(R.string.string_not_see_homework));
                } else {
                    Intent intent = new Intent(getActivity(), BabyWorkActivity.class);
                    startActivity(intent);
                }
                break;
            // AR opens without a status check.
            case 3:     //AR
                Intent intent = new Intent(getActivity(), ARLoadActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_course_start:
                // Copies the held course into a new CourseListEn passed as the "CourseListEn"
                // extra with "isShow" set to true. It reads mLatestCourseFinal without a null
                // check, so the course must already be set.
                Intent intent = new Intent(v.getContext(), BabyCourseDetailActivity.class);
                BabyCourseEn.CourseListEn courseListEn = new BabyCourseEn.CourseListEn();
                courseListEn.ClassTime = mLatestCourseFinal.ClassTime;
                courseListEn.ClassTimeCN = mLatestCourseFinal.ClassTimeCN;
                courseListEn.CourseMaterialName = mLatestCourseFinal.CourseMaterialName;
                courseListEn.MonthDay = mLatestCourseFinal.MonthDay;
                courseListEn.SubjectName = mLatestCourseFinal.SubjectName;
                courseListEn.TeacherComefrom = mLatestCourseFinal.TeacherComefrom;
                courseListEn.TeacherName = mLatestCourseFinal.TeacherName;
                courseListEn.WeekDay = mLatestCourseFinal.WeekDay;
                // Assigns the same list object, not a copy of its elements.
                courseListEn.VideoList = mLatestCourseFinal.VideoList;
                courseListEn.DayFlag = mLatestCourseFinal.DayFlag;
                courseListEn.CourseFinalId = mLatestCourseFinal.CourseFinalId;
                intent.putExtra("CourseListEn",courseListEn);
                intent.putExtra("isShow",true);
                v.getContext().startActivity(intent);
                break;
            case R.id.tv_evaluation:
                // Does nothing when no baby is held; a non-zero BabyParentStatus shows a toast
                // instead of opening the report.
                if (mBabyEn != null) {
                    if (mBabyEn.BabyParentStatus != 0) {
                        ToastUtil.show(getString(R.string.string_not_see_growthvalue));
                    } else {
                        Intent intent1 = new Intent(getActivity(), MonthlyGrowthReportActivity.class);
                        startActivity(intent1);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 接收事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoIsDoneEvent event) {
        // Marks IsDone on every video in every group whose non-empty Id equals the event's Id.
        // Null groups and empty ids are skipped, and no view is refreshed here.
        if(!TextUtils.isEmpty(event.Id) && mLatestCourseFinal != null && mLatestCourseFinal.VideoList != null){
            for(BabyCourseEn.VideoListEn videoListEn:mLatestCourseFinal.VideoList){
                if(videoListEn.Videos != null){
                    for(BabyCourseEn.VideoListOneEn videoListOneEn:videoListEn.Videos){
                        if(!TextUtils.isEmpty(videoListOneEn.Id) && videoListOneEn.Id.equals(event.Id)){
                            videoListOneEn.IsDone = true;
                        }
                    }
                }
            }
        }
    }
}
