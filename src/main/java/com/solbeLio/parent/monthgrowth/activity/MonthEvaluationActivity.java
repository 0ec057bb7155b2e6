/*
 * Shows a baby's monthly growth report: the current month, the baby's avatar and name, and a
 * single horizontal row of that baby's works fetched from the server. The baby record arrives as
 * the serializable "data" intent extra in onCreate. initView then reads it to fill the header,
 * wire the back and more-works buttons, set up the list and start the request. The request
 * callback appends results to mData, the list the adapter was built on. Tapping an item opens the
 * detail screen for the work at that position in mData.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.mylessons.activity.BabyWorkDetailActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkListActivity;
import com.solbeLio.parent.mylessons.model.Live_getBabyWorkListEn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 月度评价
 */

public class MonthEvaluationActivity extends MvpActivity implements MyItemClickListener {

    /**
     * The view fields below are assigned from the ButterKnife binding class in this package, so
     * they cannot be private.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_more_work)
    TextView mTvMoreWork;
    /**
     * Backing list handed to the adapter; it only grows, by appending each successful response,
     * and click positions index into it.
     */
    private List<Live_getBabyWorkListEn> mData = new ArrayList<>();
    private Calendar calendar;
    private BabySimpleWorkAdapter mAdapter;
    private Live_getClassBabyListEn mBabyEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_evaluation);
        // Must be read before initView, which uses mBabyEn for the header and the request; the
        // same object is later forwarded under the same "data" key to the works list.
        mBabyEn = (Live_getClassBabyListEn) getIntent().getSerializableExtra("data");
        initView();
    }


    private void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //月份
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added: in March get returns 2 and the label
        // reads "3月".
        tvMonth.setText((calendar.get(Calendar.MONTH) + 1) + "月");
        tvTitle.setText(getString(R.string.string_growth_report));
        // Without a head URL the default baby avatar is set directly; with one, the thumbnail form
        // of the URL is loaded and the default avatar drawable is passed along with it.
        if (!TextUtils.isEmpty(mBabyEn.HeadUrl)) {
            BitmapUtils.loadImage(OssUtil.getOssThumbHeadUrl(mBabyEn.HeadUrl), ivHead, getResources().getDrawable(R.drawable.ic_baby_header));
        } else {
            ivHead.setImageResource(R.drawable.ic_baby_header);
        }
        if (!TextUtils.isEmpty(mBabyEn.BabyName)) {
            tvName.setText(mBabyEn.BabyName);
        }

        mTvMoreWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //宝贝作品列表
                if (mBabyEn != null) {
                    Intent intent = new Intent(ctx, BabyWorkListActivity.class);
                    intent.putExtra("data", mBabyEn);
                    startActivity(intent);
                }
            }
        });

        // Span count 1 with horizontal orientation lays the works out as one row that scrolls
        // sideways.
        GridLayoutManager gridManager = new GridLayoutManager(this,1,GridLayoutManager.HORIZONTAL,false);
        gridManager.setOrientation(GridLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(gridManager);
            // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents
            // change.
            mRecyclerView.setHasFixedSize(true);
        }
        mAdapter = new BabySimpleWorkAdapter(mData, R.layout.grid_item_baby_simple_work);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        if (mBabyEn != null){
            // The request only starts when a baby record is present, and its BabyId selects whose
            // works are listed.
            getBabyWorkList(-1,mBabyEn.BabyId);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //获取宝贝作品列表
    public void getBabyWorkList(int id, int babyId) {
        // Builds the parameter map for the named API path, then adds Id and babyId; the call is
        // registered through addSubscription with a callback for success and failure.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/getBabyWorkList");
        requestMap.put("Id", id);
        requestMap.put("babyId", babyId);
        addSubscription(RxAppClient.retrofit().getTeacherBabyWorkList(requestMap), new RxSubscriber(
                new ApiAbsCallback<List<Live_getBabyWorkListEn>>() {
                    @Override
                    public void onSuccess(List<Live_getBabyWorkListEn> data, RxResponse responseData) {
                        if (data != null) {
                            // Appends rather than replaces, so a second successful call would add
                            // its items after the existing ones; a null list leaves the row
                            // unchanged.
                            mData.addAll(data);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures only surface as a toast, and only when the message is
                        // non-empty; the list stays as it was.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }
                }
        ));
    }

    //Grid点击事件
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(ctx, BabyWorkDetailActivity.class);
        // The position indexes mData directly, so it relies on the adapter showing mData in the
        // same order; the work's Id goes out as the "workId" extra.
        intent.putExtra("workId",mData.get(position).Id);
        startActivity(intent);
    }


}
