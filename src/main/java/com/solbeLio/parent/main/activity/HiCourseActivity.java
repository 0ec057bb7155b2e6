/*
 * Shows the Hi course screen: a cached video player at the top, the list of opened subjects below
 * it, and a button that opens the AR scanner. The layout is built once in initView, which starts
 * the video from Global.hiCourseUrl and asks HiCoursePresenter for opened subjects. onSuccess and
 * onFailure then switch between the list and the not-opened panel. The player's fullscreen button
 * toggles between portrait and landscape, Back undoes landscape, and onConfigurationChanged hides
 * or shows the surrounding views. The playback position survives recreation through the
 * saved-state bundle under CurrentPosition.
 */
package com.solbeLio.parent.main.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.ar.ARLoadActivity;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.ScanSuccessEvent;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.main.adapter.HiCourseAdapter;
import com.solbeLio.parent.main.model.SubjectEn;
import com.solbeLio.parent.main.presenter.HiCoursePresenter;
import com.solbeLio.parent.main.view.HiCourseView;
import com.solbeLio.parent.videocache.VideoCacheView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hi课程
 */
public class HiCourseActivity extends MvpActivity<HiCoursePresenter> implements HiCourseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.ll_unopen_subject)
    LinearLayout llUnOpenSubject;
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.top_main_view)
    View mTopTitle;
    @BindView(R.id.ll_scan_course)
    LinearLayout llScanCourse;
    @BindView(R.id.videocache)
    VideoCacheView mVideoCache;

    private HiCourseAdapter hiCourseAdapter;
    private List<SubjectEn.SubjectListEn> sujectList;
    /**
     * Playback position handed to the player on start; it is zero unless restored from saved
     * state.
     */
    private int mCurrentPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the landscape fullscreen
        // setup has to happen first.
        if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                    ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_hi_course);
        // This is read before initView, because initView passes mCurrentPosition to the player's
        // start call.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("CurrentPosition", 0);
        }
        initView();
    }
    @Override
    protected HiCoursePresenter createPresenter() {
        return new HiCoursePresenter(this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.string_hi_course));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);

        // With an empty URL the player is never started, though the rest of the screen still
        // loads.
        if (!TextUtils.isEmpty(Global.hiCourseUrl)) {
            mVideoCache.start(mCurrentPosition, Global.hiCourseUrl, "", getString(R.string.string_hi_course_info));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourse.setLayoutManager(layoutManager);
        // The adapter is created before any data arrives, and onSuccess fills it later through
        // setData.
        hiCourseAdapter = new HiCourseAdapter(this, sujectList);
        rvCourse.setAdapter(hiCourseAdapter);

        mVideoCache.setListener(new VideoCacheView.IVideoCacheViewListener() {
            @Override
            public void onFullScreenClick() {
                // Acts as a toggle: from any non-landscape request it goes fullscreen in
                // landscape, otherwise it clears fullscreen and forces portrait.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    HiCourseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    HiCourseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//为竖屏
                }
            }
        });
        // When the activity is created already in landscape, the title bar and list start hidden
        // so the player fills the screen.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            mTopTitle.setVisibility(View.GONE);
            rvCourse.setVisibility(View.GONE);
        }
        mvpPresenter.getOpenBusiness();

        // When offline, the not-opened panel is reused to show a no-network image and text, and
        // the scan button is disabled and greyed. When online, the panel is hidden and the button
        // is enabled in orange.
        if (NetUtil.isNetConnected(this)) {
            llUnOpenSubject.setVisibility(View.GONE);
            llScanCourse.setEnabled(true);
            llScanCourse.setBackgroundColor(getResources().getColor(R.color.text_orange));
        } else {
            llUnOpenSubject.setVisibility(View.VISIBLE);
            ivCourse.setBackgroundResource(R.drawable.ic_no_network_course);
            tvCourse.setText(R.string.string_no_network);
            llScanCourse.setEnabled(false);
            llScanCourse.setBackgroundColor(getResources().getColor(R.color.text_gray));
        }
    }

    @Override
    protected void onResume() {
        // Player lifecycle is forwarded before the superclass call on resume and pause, and the
        // player is released before the activity is destroyed.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //当切换到横屏时显示为全屏样式
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Landscape hides the title, scan button and list and sets fullscreen, while portrait
            // restores all three and clears fullscreen, so the two branches must stay mirror
            // images.
            mTopTitle.setVisibility(View.GONE);
            llScanCourse.setVisibility(View.GONE);
            rvCourse.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }else{
            mTopTitle.setVisibility(View.VISIBLE);
            llScanCourse.setVisibility(View.VISIBLE);
            rvCourse.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the player's position is saved; initView fetches the subject list again after
        // recreation.
        if (mVideoCache != null) {
            int cur = mVideoCache.getCurrentPosition();
            outState.putInt("CurrentPosition", cur);
        }
        super.onSaveInstanceState(outState);
    }
    @OnClick({R.id.ll_scan_course, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan_course:
                Intent intent = new Intent(HiCourseActivity.this, ARLoadActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Override
    public void onFailure() {
        // Shows the not-opened image with empty text and hides the list, replacing any no-network
        // state set in initView.
        llUnOpenSubject.setVisibility(View.VISIBLE);
        ivCourse.setImageResource(R.drawable.ic_unopen_hi_course);
        tvCourse.setText("");
        rvCourse.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(SubjectEn model) {
        // A null model or an empty hiyj list changes nothing, leaving whichever panel was already
        // showing.
        if (null != model && null != model.hiyj && model.hiyj.size() > 0) {
            llUnOpenSubject.setVisibility(View.GONE);
            rvCourse.setVisibility(View.VISIBLE);
            hiCourseAdapter.setData(model.hiyj);
        }
    }

    /**
     * 扫描成功后刷新已开通课程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanSuccessEvent event) {
        // A successful scan triggers a fresh fetch so newly opened subjects appear. The fetch is
        // skipped if no presenter exists.
        if (mvpPresenter != null) {
            mvpPresenter.getOpenBusiness();
        }
    }
    @Override
    public void onBackPressed() {
        // In landscape, Back only returns to portrait and clears fullscreen, so the activity
        // closes only on Back from portrait.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            HiCourseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            super.onBackPressed();
        }
    }
}
