/*
 * Screen that lists the babies of one class in a five-column grid and opens
 * MonthEvaluationActivity for the tapped baby. onCreate reads ClassId from the intent, then
 * initView sets up the grid, a ClassBabyAdapter over the shared mData list and the click handler
 * before starting the request. getClassBabyList replaces the contents of mData with the server
 * result and refreshes the adapter. BabyItemClick reads the same list by position, so adapter
 * positions and mData indexes always match.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassBabyListActivity extends MvpActivity {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerBaby;

    private List<Live_getClassBabyListEn> mData = new ArrayList<>();
    private ClassBabyAdapter mBabyAdapter;
    private int mClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_baby_list);
        // A missing ClassId extra yields 0, and that 0 is still sent as classId.
        mClassId = getIntent().getIntExtra("ClassId", 0);
        initView();
    }

    private void initView() {
        GridLayoutManager gridManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        if (mRecyclerBaby != null) {
            mRecyclerBaby.setLayoutManager(gridManager);
            mRecyclerBaby.setHasFixedSize(true);
        }

        mBabyAdapter = new ClassBabyAdapter(mData, R.layout.grid_item_class_baby);
        mBabyAdapter.setOnItemClickListener(new BabyItemClick());
        mRecyclerBaby.setAdapter(mBabyAdapter);
        // The request starts only after the adapter is attached, so the success callback always
        // has an adapter to notify.
        getClassBabyList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Both the ll_down area and the left button close the screen with the push-bottom transition.
     */
    @OnClick({R.id.ll_down, R.id.btn_left})
    public void down(View view) {
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    public void getClassBabyList() {
        // Builds the request map for the getClassBabyList path, adds classId, and subscribes
        // through addSubscription with success and failure callbacks.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/getClassBabyList");
        requestMap.put("classId", mClassId);
        addSubscription(RxAppClient.retrofit().getClassBabyList(requestMap), new RxSubscriber<>(new ApiAbsCallback<List<Live_getClassBabyListEn>>() {
            @Override
            public void onSuccess(List<Live_getClassBabyListEn> model, RxResponse rxResponse) {
                // The list is cleared before adding, so a null result empties the grid instead of
                // keeping the old entries.
                mData.clear();
                if (model != null) {
                    mData.addAll(model);
                }
                mBabyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures show a toast only when a message is present, and mData stays as it was.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }
        }));
    }

    private class BabyItemClick implements MyItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(ctx, MonthEvaluationActivity.class);
            // Passes the tapped item as a Serializable extra under the key data; the cast needs
            // Live_getClassBabyListEn to implement Serializable at runtime.
            intent.putExtra("data", (Serializable) mData.get(position));
            startActivity(intent);
        }
    }
}
