/*
 * Shows one baby's works in a two-column grid that supports pull-to-refresh and load-more paging,
 * and opens a detail screen when a cell is tapped. The baby comes from the "data" intent extra.
 * Each load asks the presenter for that baby's works after a cursor id, and the presenter replies
 * through bindBabyData. The cursor mWorkId is shared by all loads: -1 means start from the top and
 * replace the list, and any other value means append after the last item already shown.
 */
package com.solbeLio.parent.mylessons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.monthgrowth.activity.Live_getClassBabyListEn;
import com.solbeLio.parent.mylessons.adapter.BabyWorkAdapter;
import com.solbeLio.parent.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.parent.mylessons.model.Live_getClassWorkListEn;
import com.solbeLio.parent.mylessons.presenter.WorkListPresenter;
import com.solbeLio.parent.mylessons.view.WorkListView;

import java.util.ArrayList;
import java.util.List;

public class BabyWorkListActivity extends MvpActivity<WorkListPresenter> implements WorkListView, View.OnClickListener, MyItemClickListener {

    @BindView(R.id.tv_materialname)
    TextView mTvMaterialname;
    @BindView(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;
    private Live_getClassBabyListEn mBabyEn;
    private List<Live_getBabyWorkListEn> mData = new ArrayList<>();
    private BabyWorkAdapter mAdapter;
    /**
     * Paging cursor. It is -1 for a first page; after each non-empty page it holds the Id of the
     * last item received, and the next load-more sends that Id back.
     */
    private int mWorkId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_worklist);

        // Null when the extra is absent; initView then shows no name, and neither the initial load
        // nor a refresh or load-more sends a request.
        mBabyEn = (Live_getClassBabyListEn) getIntent().getSerializableExtra("data");

        initView();
    }

    @Override
    protected WorkListPresenter createPresenter() {
        return new WorkListPresenter(this, this);
    }

    private void initView() {
        if(mBabyEn!=null){
            mTvMaterialname.setText(mBabyEn.BabyName);
        }
        // Two columns. The setOrientation call repeats the vertical orientation already given to
        // the constructor.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        gridManager.setOrientation(OrientationHelper.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setRefreshing(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setHasFixedSize(true);
        }

        // mData is handed to the adapter; bindBabyData changes mData and then calls
        // notifyDataSetChanged to redraw the grid.
        mAdapter = new BabyWorkAdapter(mData, R.layout.grid_item_baby_work);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor makes bindBabyData treat the reply as a first page, so it
                // clears the old items before adding the new ones.
                mWorkId = -1;
                // Like the initial load, no request is made when mBabyEn is null.
                if (mBabyEn == null) {
                    mRecyclerView.refreshComplete();
                    return;
                }
                mvpPresenter.getBabyWorkList(mWorkId,mBabyEn.BabyId);
            }

            @Override
            public void onLoadMore() {
                if (mBabyEn == null) {
                    // No request will call back, so the load-more indicator must be ended here or
                    // it would keep spinning.
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                mvpPresenter.getBabyWorkList(mWorkId,mBabyEn.BabyId);
            }
        });
        // The initial load runs with mWorkId still -1, so its reply is handled as a first page.
        if (mBabyEn != null) {
            mvpPresenter.getBabyWorkList(mWorkId,mBabyEn.BabyId);
        }

    }

    @Override
    public void bindData(List<Live_getClassWorkListEn> model) {

    }

    @Override
    public void bindBabyData(List<Live_getBabyWorkListEn> model) {
        // The cursor tells which indicator to stop. A reply with mWorkId -1 clears mData and ends
        // the refresh; once a cursor is set, a reply ends load-more instead.
        if (mWorkId == -1) {
            mData.clear();
            mRecyclerView.refreshComplete();

        } else {
            mRecyclerView.loadMoreComplete();

        }
        // A null or empty page leaves mWorkId unchanged, so the next load-more repeats the same
        // request.
        if (model != null && model.size() > 0) {
            mData.addAll(model);
            // For example, if the last item in the page has Id 38, the next load-more asks for
            // works after 38.
            mWorkId = model.get(model.size() - 1).Id;
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mData directly, and the tapped work's Id is passed to the detail screen
        // as "workId".
        Intent intent = new Intent(ctx, BabyWorkDetailActivity.class);
        intent.putExtra("workId", mData.get(position).Id);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
