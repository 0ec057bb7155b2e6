/*
 * Shows a two-column, paged grid of one subject's class works for a given class and week,
 * requested through WorkListPresenter and delivered back to bindData. The subject, week and
 * classId come from the arguments; a ChangeWorkEvent received on the main thread replaces classId
 * and week and reloads from the first page. mWorkId is the paging cursor: -1 asks for a first page
 * that replaces mData, otherwise it carries the Id of the last item loaded.
 */
package com.solbeLio.parent.mylessons.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.mylessons.activity.BabyWorkDetailActivity;
import com.solbeLio.parent.mylessons.adapter.HomeworkAdapter;
import com.solbeLio.parent.mylessons.event.ChangeWorkEvent;
import com.solbeLio.parent.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.parent.mylessons.model.Live_getClassWorkListEn;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.parent.mylessons.presenter.WorkListPresenter;
import com.solbeLio.parent.mylessons.view.WorkListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment implements WorkListView, MyItemClickListener {
    @BindView(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;
    private HomeworkAdapter mAdapter;
    private List<Live_getClassWorkListEn> mData = new ArrayList<>();
    private WorkListPresenter mPresenter;
    private Live_getSubjectListEn mSubject;
    /**
     * -1 marks a first load or refresh; otherwise the Id of the last loaded item, sent with
     * load-more.
     */
    private int mWorkId = -1;
    private int mWeek;
    private int mClassId;

    @Override
    public int initView() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mSubject is read on every request, so the arguments must carry a subject; week and
            // classId default to 0 when absent.
            mSubject = (Live_getSubjectListEn) bundle.getSerializable("subject");
            mWeek = bundle.getInt("week");
            mClassId = bundle.getInt("classId");
        }
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setRefreshing(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setHasFixedSize(true);
        }
        mAdapter = new HomeworkAdapter(mData, R.layout.grid_item_course);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the cursor so bindData replaces the list instead of appending.
                mWorkId = -1;
                mPresenter.getClassWorkList(mWorkId, mClassId, mSubject.SubjectId, mWeek);
            }

            @Override
            public void onLoadMore() {
                // Load-more always sends the current cursor; there is no end-of-list flag here, so
                // an empty page leads to the same request next time.
                mPresenter.getClassWorkList(mWorkId, mClassId, mSubject.SubjectId, mWeek);
            }
        });
        // The presenter is created after the loading listener is attached; the listener only reads
        // mPresenter when a refresh or load-more fires.
        mPresenter = new WorkListPresenter(getContext(), this);
        mPresenter.getClassWorkList(mWorkId, mClassId, mSubject.SubjectId, mWeek);
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    @Override
    public void bindData(List<Live_getClassWorkListEn> model) {
        // A cursor of -1 means this answer is a first page: clear the old items and close the
        // refresh spinner; otherwise close the load-more footer.
        if (mWorkId == -1) {
            mData.clear();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        // A null or empty page keeps the old cursor and list as they were.
        if (model != null && model.size() > 0) {
            mData.addAll(model);
            // Example: a page whose last item has Id 37 makes the next load-more send 37.
            mWorkId = model.get(model.size() - 1).Id;
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Baby work lists are not shown in this grid, so this callback does nothing.
     */
    @Override
    public void bindBabyData(List<Live_getBabyWorkListEn> model) {
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), BabyWorkDetailActivity.class);
        // Opens the detail screen by the tapped item's Id; no type extra is sent from this grid.
        intent.putExtra("workId", mData.get(position).Id);
        startActivity(intent);
    }

    /**
     * Handled on the main thread so the list can be touched; resetting mWorkId to -1 makes
     * bindData clear the old class's items when the new answer arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeWorkEvent event) {
        mClassId = event.classId;
        mWeek = event.week;
        mWorkId = -1;
        mPresenter.getClassWorkList(mWorkId, mClassId, mSubject.SubjectId, mWeek);
    }
}
