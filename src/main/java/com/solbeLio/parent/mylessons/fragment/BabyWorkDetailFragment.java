/*
 * Shows a two-column, pull-to-refresh, paged grid of works for one subject: the current baby's own
 * list, or the list of that baby's class when type is 2. initData reads type and subjectId from
 * the arguments, sets up the list and asks BabyWorkPresenter for the first page; the presenter
 * answers through bindBabyData or bindBabyDataFail. mWorkId is the paging cursor: -1 means a fresh
 * load that replaces mData, otherwise it holds the Id of the last item shown and goes with the
 * next request. isCanPull stops further load-more requests once an empty or failed page arrives
 * while the network is up.
 */
package com.solbeLio.parent.mylessons.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.mylessons.activity.BabyWorkDetailActivity;
import com.solbeLio.parent.mylessons.adapter.BabyWorkDetailAdapter;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.parent.mylessons.model.Live_getWorkListEn;
import com.solbeLio.parent.mylessons.model.Work;
import com.solbeLio.parent.mylessons.presenter.BabyWorkPresenter;
import com.solbeLio.parent.mylessons.view.BabyWorkView;

import java.util.ArrayList;
import java.util.List;

public class BabyWorkDetailFragment extends BaseFragment implements BabyWorkView, MyItemClickListener {
    @BindView(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    protected View mEmpty;
    private BabyWorkDetailAdapter mAdapter;
    private int type = 0;//0事实记录--1-作业提交 2-全班记录
    private int subjectId = 0;
    private List<Work> mData = new ArrayList<>();
    /**
     * Paging cursor: -1 before the first page and after each refresh, otherwise the Id of the last
     * item in mData, passed to the presenter on load-more.
     */
    private int mWorkId = -1;
    private BabyWorkPresenter mPresenter;
    /**
     * Class of the current baby, looked up from Global.BabyList only when type is 2; stays 0 if no
     * baby matches.
     */
    private int ClassId = 0;
    /**
     * Mirrors the last visibility hint, so failure toasts only appear while this page is the one
     * the user sees.
     */
    private boolean Status = false;
    /**
     * Cleared when a page comes back empty or fails while the device is online; set back to true
     * on each pull-to-refresh.
     */
    private boolean isCanPull = true;
    /**
     * True for the subject-0 page that BabyWorkFragment adds; passed on to the adapter.
     */
    private boolean isAll=false;

    @Override
    public int initView() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData() {
        // Missing keys default to 0, which selects the baby's own list and subject 0.
        type = getArguments().getInt("type", 0);
        subjectId = getArguments().getInt("subjectId", 0);
        if (mRecyclerView != null) {
            GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setRefreshing(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setEmptyView(mEmpty);
        }
        if(subjectId==0){
            isAll=true;
        }
        // The adapter is built on mData itself, so adding to mData and calling
        // notifyDataSetChanged is how new items reach the grid.
        mAdapter = new BabyWorkDetailAdapter(mData, R.layout.grid_item_babywork, isAll,type);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging from the beginning and re-enables load-more.
                mWorkId = -1;
                isCanPull = true;
                if (type != 2)
                    mPresenter.getBabyWorkList(mWorkId, Global.BabyId, subjectId);
                else
                    mPresenter.getClassWorkList(mWorkId, ClassId, subjectId);
            }

            @Override
            public void onLoadMore() {
                // Once the end has been reached, load-more only closes its footer and sends no
                // request.
                if (isCanPull) {
                    if (type != 2)
                        mPresenter.getBabyWorkList(mWorkId, Global.BabyId, subjectId);
                    else
                        mPresenter.getClassWorkList(mWorkId,ClassId, subjectId);
                }else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        // The presenter is created after the loading listener is attached; the listener reads
        // mPresenter only when a refresh or load-more fires.
        mPresenter = new BabyWorkPresenter(this);
        if (type != 2)
            mPresenter.getBabyWorkList(mWorkId, Global.BabyId, subjectId);
        else {
            // Find the ClassId of the baby whose BabyId equals Global.BabyId; the first match
            // wins.
            if (Global.BabyList != null && Global.BabyList.size() > 0) {
                for (BabyEn babyEn : Global.BabyList) {
                    if (babyEn.BabyId == Global.BabyId) {
                        ClassId = babyEn.ClassId;
                        break;
                    }
                }
            }
            // With no matching baby the class list is not requested and a toast is shown instead,
            // leaving the grid empty.
            if(ClassId!=0)
                mPresenter.getClassWorkList(mWorkId, ClassId, subjectId);
            else
                ToastUtil.show(StringUtil.getStringRes(R.string.string_not_see_homework));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), BabyWorkDetailActivity.class);
        // position indexes mData directly, which works because the adapter shows that same list;
        // the detail screen also receives type.
        intent.putExtra("workId", mData.get(position).Id);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    @Override
    public void bindSubjectData(List<Live_getSubjectListEn> model) {

    }

    @Override
    public void bindBabyData(List<Live_getWorkListEn> model) {
        // A cursor of -1 means this answer belongs to a first load or refresh: drop old items and
        // close the refresh spinner; otherwise close the load-more footer.
        if (mWorkId == -1) {
            mData.clear();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        if (model != null && model.size() > 0) {
            for (int i = 0; i < model.size(); i++) {
                // The response is grouped by date; each work is tagged with its group's Date and
                // appended in order. Example: a group with 2 works and a later group with 1 give 3
                // grid items, the last carrying the later group's date.
                if (model.get(i).WorkList != null && model.get(i).WorkList.size() > 0)
                    for (int j = 0; j < model.get(i).WorkList.size(); j++) {
                        model.get(i).WorkList.get(j).Date = model.get(i).Date;
                        mData.add(model.get(i).WorkList.get(j));
                    }
            }
            // Advance the cursor to the Id of the last item now shown, so the next load-more
            // continues from there.
            if (mData.size() > 0)
                mWorkId = mData.get(mData.size() - 1).Id;
        } else {
            // An empty page while online is taken as the end of the list; while offline isCanPull
            // keeps its value so load-more can retry.
            if (NetUtil.isNetConnected(getActivity())) {
                isCanPull = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindBabyDataFail( String msg) {
        // A failure while online also stops load-more until the next refresh.
        if (NetUtil.isNetConnected(getActivity())) {
            isCanPull=false;
        }
        if (mWorkId == -1) {
            mRecyclerView.refreshComplete();
        }else{
            mRecyclerView.loadMoreComplete();
        }
        // Toast only a non-empty message, and only while this page is visible, so hidden pages in
        // the pager stay silent.
        if (!TextUtils.isEmpty(msg) && Status)
            ToastUtil.show(msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager reports visibility changes here as tabs switch; Status keeps the latest value
        // for the toast check.
        Status = isVisibleToUser;
    }

}
