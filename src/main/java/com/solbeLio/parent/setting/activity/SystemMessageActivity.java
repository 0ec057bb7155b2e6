/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, lets the user agree to
 * or refuse some requests, and records which messages were read. The presenter fetches pages and
 * answers through handleList, auditHandle, recyclerViewHandler and recyclerViewFailHandler. Each
 * of these ends the list's spinner through mHandler, where what 0 ends a refresh and what 1 ends a
 * load-more. Paging passes the Id of the last loaded item as the cursor, and 0 asks for the first
 * page. mCount adds up the count reported for each page, is shown in the right-hand title text,
 * and drops by one for each successful audit.
 */
package com.solbeLio.parent.setting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.MessageReadEvent;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.model.EventListEn;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.setting.adapter.SystemMessageAdapter;
import com.solbeLio.parent.setting.presenter.SystemMessagePresenter;
import com.solbeLio.parent.setting.view.SystemMessageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageActivity extends MvpActivity<SystemMessagePresenter> implements SystemMessageView {
    /**
     * Codes compared against EventListEn.EventType in the agree and refuse listeners. Only
     * EventType_BabyParent leads to a presenter call; the other two cases do nothing.
     */
    public static final int EventType_Class = 2;
    public static final int EventType_BabyClass = 7;
    public static final int EventType_BabyParent = 8;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    View mEmpty;
    private SystemMessageAdapter mAdapter;
    /**
     * Set to false when a request fails while the network is up, which blocks further load-more
     * requests. The next pull-to-refresh sets it back to true, as can the presenter through
     * setIsCanPull.
     */
    private boolean isCanPull = true;
    /**
     * Handed to the adapter by setData. It is replaced by the first page and appended to by later
     * pages, so it stays null until a first page arrives.
     */
    private List<EventListEn> mList;
    private int mCount = 0;
    /**
     * Ends the list's spinners on the main thread. Every path through onRefresh, onLoadMore and
     * the presenter callbacks sends one of these messages; otherwise the spinner would keep
     * turning.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mRecyclerView.refreshComplete();
                    break;
                case 1:
                    mRecyclerView.loadMoreComplete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        Global.setOpenMail(true);
        initView();
    }

    @Override
    protected SystemMessagePresenter createPresenter() {
        return new SystemMessagePresenter(this, this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_system_message));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setTextColor(getResources().getColor(R.color.text_black_999));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging, so a failure that blocked load-more no longer
                // applies.
                isCanPull = true;
                if (NetUtil.isNetConnected(SystemMessageActivity.this)) {
                    // Cursor 0 asks for the first page; handleList then receives isFirst true and
                    // replaces mList.
                    mvpPresenter.getSystemInfo(0);
                } else {
                    ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                    // With no connection no request is sent, so the refresh spinner has to be
                    // closed here directly.
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onLoadMore() {
                if (isCanPull) {
                    if (NetUtil.isNetConnected(SystemMessageActivity.this)) {
                        // The next page is asked for after the Id of the last loaded item; for
                        // example, if the list ends with Id 57, getSystemInfo(57) is called. With
                        // a null or empty list there is no cursor, so only the load-more spinner
                        // is closed.
                        if (mList != null && mList.size() > 0) {
                            mvpPresenter.getSystemInfo(mList.get(mList.size() - 1).Id);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }

                    } else {
                        ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    // Load-more is blocked after a failure, so only the spinner is closed.
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
        mRecyclerView.setEmptyView(mEmpty);
        mAdapter = new SystemMessageAdapter();
        mAdapter.setOnItemListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, int position, Object object) {
                // Tapping an item only marks it read locally; see setIsRead.
                setIsRead(position);
            }
        });
        mAdapter.setOnItemRefuseListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, int position, Object object) {
                // FastClickUtil drops repeated quick taps, so an audit is not sent again by a
                // double tap.
                if (!FastClickUtil.isFastClick()) {
                    switch (((EventListEn) object).EventType) {
                        case EventType_Class:
                            break;
                        case EventType_BabyClass:
                            break;
                        case EventType_BabyParent:
                            // Refuse sends status 0 with the message Id and its position;
                            // auditHandle later uses that position to update the row.
                            mvpPresenter.auditChildToParent(0, ((EventListEn) object).Id, position);
                            break;
                    }
                }

            }
        });
        mAdapter.setOnItemAgreeListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, int position, Object object) {
                if (!FastClickUtil.isFastClick()) {
                    switch (((EventListEn) object).EventType) {
                        case EventType_Class:
                            break;
                        case EventType_BabyClass:
                            break;
                        case EventType_BabyParent:
                            // Agree sends status 1 and otherwise follows the same path as refuse.
                            mvpPresenter.auditChildToParent(1, ((EventListEn) object).Id, position);
                            break;
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void handleList(List<EventListEn> list, boolean isFirst, int count) {
        if (isFirst) {
            mCount = count;
            mList = list;
            mHandler.sendEmptyMessage(0);
        } else {
            mCount = mCount + count;
            // This relies on a first page having arrived, because onLoadMore only asks for more
            // when mList is non-empty.
            mList.addAll(list);
            mHandler.sendEmptyMessage(1);
        }
        if (mCount > 0) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(String.format(StringUtil.getStringRes(R.string.string_system_message_tip), mCount));
        } else {
            tvRight.setVisibility(View.GONE);
        }
        mAdapter.setData(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void auditHandle(int position, int status) {
        ToastUtil.show(StringUtil.getStringRes(R.string.string_audit_success));
        mCount--;
        if (mCount == 0) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setText(String.format(StringUtil.getStringRes(R.string.string_system_message_tip), mCount));
        }
        // The new status is written to both the activity's list and the adapter's list.
        mList.get(position).Status = status;
        mAdapter.getmList().get(position).Status = status;
        // The adapter row is one past the list index, which matches the refresh header the list
        // places before the items.
        mAdapter.notifyItemChanged(position + 1);
    }

    @Override
    public void recyclerViewHandler(boolean isFirst) {
        if (isFirst) {
            mHandler.sendEmptyMessage(0);
        } else {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void recyclerViewFailHandler(boolean isFirst) {
        if (NetUtil.isNetConnected(this)) {
            isCanPull = false;
        }
        if (isFirst) {
            mHandler.sendEmptyMessage(0);
        } else {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void setIsCanPull(boolean isCanPull) {
        this.isCanPull = isCanPull;
    }

    /**
     * Marks the row read in memory and appends its Id to a comma-separated string stored under
     * Global.Uid + "read_status". For example, stored "12,15" plus a tap on Id 20 gives
     * "12,15,20", and an empty stored value gives "20". Ids are not checked for duplicates, so
     * tapping again appends the same Id again.
     */
    public void setIsRead(int position) {
        mList.get(position).isRead = true;
        String str = (String) SPUtils.get(Global.Uid + "read_status", "");
        if (TextUtils.isEmpty(str)) {
            str = mList.get(position).Id + "";
        } else {
            str = str + "," + mList.get(position).Id;
        }
        SPUtils.put(Global.Uid + "read_status", str);
    }


    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        // The back arrow is the only view bound to this handler.
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }


    @Override
    protected void onDestroy() {
        // Posts MessageReadEvent(false) when the screen goes away, before the base class teardown
        // runs.
        EventBus.getDefault().post(new MessageReadEvent(false));
        super.onDestroy();
    }
}
