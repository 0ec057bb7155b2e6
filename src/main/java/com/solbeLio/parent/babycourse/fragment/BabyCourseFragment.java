/*
 * Displays one week's course list for a class in a vertical XRecyclerView, with an empty-state
 * view when there are no rows. initData reads the week index and class id from the arguments,
 * builds the adapter with no data, and asks BabyCoursePresenter to load. The presenter calls back
 * into bindCourseList with a flattened list of rows, or null. It also uses getDialogControl to
 * show and hide a loading dialog. A VideoTopIsDoneEvent for the same week index triggers a reload
 * with the stored class id and week.
 */
package com.solbeLio.parent.babycourse.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.activity.BabyCourseActivity;
import com.solbeLio.parent.babycourse.adapter.BabyCourseAdapter;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.babycourse.presenter.BabyCoursePresenter;
import com.solbeLio.parent.babycourse.view.IBabyCourseView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.base.event.VideoTopIsDoneEvent;
import com.solbeLio.parent.base.listener.DialogControl;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyCourseFragment extends BaseFragment implements IBabyCourseView{
    /**
     * Last list passed in by the presenter; null when there are no courses or the request failed.
     */
    private List<BabyCourseEn.CourseListEn> courseListEns;
    BabyCoursePresenter presenter;
    @BindView(R.id.ll_empty)
    protected View mEmpty;
    @BindView(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;
    private int mClassId;
    private int mWeekIndex;
    private BabyCourseAdapter mAdapter;

    @Override
    public int initView() {
        return R.layout.fragment_baby_course;
    }

    @Override
    public void initData() {
        // Arguments are optional; without them both the week index and the class id stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mWeekIndex = bundle.getInt("week");
            mClassId = bundle.getInt("classId");
        }
        // Without a class id argument, falls back to the current baby's class, but only when that
        // baby's BabyClassStatus is 0; otherwise a 0 id makes the presenter report an empty list
        // without a request.
        if (mClassId == 0 && Global.CurrentBaby != null && Global.CurrentBaby.BabyClassStatus == 0) {
            mClassId = Global.CurrentBaby.ClassId;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setRefreshing(false);
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);//关闭上下拉刷新
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setEmptyView(mEmpty);
        }
        // Starts with no data; bindCourseList later swaps in the rows through setTList.
        mAdapter = new BabyCourseAdapter(null, R.layout.grid_item_course, mWeekIndex);
        mRecyclerView.setAdapter(mAdapter);
        presenter = new BabyCoursePresenter(this);
        presenter.getCourseList(mClassId,mWeekIndex);
    }
    @Override
    public DialogControl getDialogControl() {
        DialogControl dialogControl = null;
        try{
            dialogControl = ((BabyCourseActivity)getActivity()).dialogControl;
        }catch(Exception e){
            e.printStackTrace();
        }
        return dialogControl;
    }

    @Override
    public void bindCourseList(List<BabyCourseEn.CourseListEn> model) {
        this.courseListEns = model;
        if (mRecyclerView != null && mEmpty != null){
            if (mAdapter == null) {
                mAdapter = new BabyCourseAdapter(courseListEns, 0, mWeekIndex);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setTList(courseListEns);
                mAdapter.notifyDataSetChanged();
            }
            if (mAdapter.getItemCount() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoTopIsDoneEvent event){
        if (event.weekIndex == mWeekIndex)
            presenter.getCourseList(mClassId,mWeekIndex);
    }
}
