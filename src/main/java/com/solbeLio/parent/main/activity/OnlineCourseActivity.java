/*
 * Shows an online course screen that turns a three-item cover flow on a three-second loop and
 * takes a class code for the baby passed in through the intent. onCreate binds the layout, reads
 * intent extras in initView, fills the carousel and starts a Handler runnable that reposts itself
 * until onDestroy removes it. Tapping the confirm button checks the baby's class status and the
 * typed code, then passes the code and more intent extras to the AddClassPresenter.
 */
package com.solbeLio.parent.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.coverflow.RecyclerCoverFlow;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.login.presenter.AddClassPresenter;
import com.solbeLio.parent.main.adapter.OnlineCourseAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineCourseActivity extends MvpActivity<AddClassPresenter> implements IMvpView {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.RecyclerCoverFlow)
    RecyclerCoverFlow mRecyclerCoverFlow;
    @BindView(R.id.et_class_code)
    EditText etClassCode;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    /**
     * Read once from the intent; when true, back navigation goes to LoginActivity instead of
     * simply closing this screen.
     */
    private boolean isBabyCreat;
    BabyEn mBabyEn;

    Handler mHandler;
    /**
     * Index of the next carousel item to scroll to; onCreate sets it to 1, so the loop visits
     * items 1, 2, 0, 1, and so on.
     */
    int curPosition;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Wraps after index 2 to match the three items added in onCreate, e.g. when
            // curPosition is 3 it scrolls to 0.
            if (curPosition > 2) {
                curPosition = 0;
            }
            // Guards against the bound view field having been set to null, which the binding's
            // unbind does.
            if (mRecyclerCoverFlow != null) {
                mRecyclerCoverFlow.getCoverFlowLayout().smoothScrollToPosition(curPosition);
            }
            //开始执行当前位置+1并重新赋值
            curPosition++;
            //再次将自身延时3秒
            mHandler.postDelayed(this, 3000);
        }
    };

    @Override
    protected AddClassPresenter createPresenter() {
        return new AddClassPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinecourse);
        initView();
        List<String> datas = new ArrayList<>();
        datas.add("0");
        datas.add("1");
        datas.add("2");
        OnlineCourseAdapter courseAdapter = new OnlineCourseAdapter(datas, R.layout.layout_online_course_item);
        mRecyclerCoverFlow.setAdapter(courseAdapter);

        // The first tick runs three seconds after creation and scrolls to item 1, since item 0 is
        // already showing.
        mHandler = new Handler();
        curPosition++;
        mHandler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback ends the self-reposting loop, which would otherwise keep scrolling
        // and holding this activity after destruction.
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initView() {
        // Missing extras give false and null here; a null BabyEn is caught later when confirm is
        // tapped.
        isBabyCreat = getIntent().getBooleanExtra("isBabyCreat", false);
        mBabyEn = (BabyEn) getIntent().getSerializableExtra("BabyEn");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // From API 21 on, content is laid out behind a transparent status bar, so the top bar gets
        // a top margin to stay clear of it; older versions keep a zero margin.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.d10);
        } else {
            layoutParams.topMargin = 0;
        }
        rlTop.setLayoutParams(layoutParams);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("在线课程");
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_white_back);

        etClassCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.btn_sure})
    public void onClick(View v) {
        // Taps are ignored while FastClickUtil.isFastClick returns true, on top of the debouncing
        // listener the binding sets up.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.btn_sure:
                if (mBabyEn == null) {
                    ToastUtil.show("宝贝信息出错，请退出后重试");
                    return;
                }
                // A class id above 0 with status 0 or 2 stops the request with a message; any
                // other status, or no class, goes on to the code check.
                if (mBabyEn.ClassId > 0) {
                    if (mBabyEn.BabyClassStatus == 0) {
                        ToastUtil.show("宝贝已经加入班级，无需重复申请");
                        return;
                    } else if (mBabyEn.BabyClassStatus == 2) {
                        ToastUtil.show("宝贝入班申请正在审核，请勿再次添加");
                        return;
                    }
                }
                // The code is trimmed, so input made only of spaces counts as empty.
                String murl = etClassCode.getText().toString().trim();
                if (TextUtils.isEmpty(murl)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_class_code));
                    return;
                }
                // Missing extras reach the presenter as 0, null or false.
                mvpPresenter.getInfo(murl,
                        getIntent().getIntExtra("babyId", 0),
                        getIntent().getStringExtra("headUrl"),
                        getIntent().getBooleanExtra("sex", false),
                        getIntent().getIntExtra("type", 0));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isBabyCreat) {
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing LoginActivity in
            // the task and brings it forward, rather than stacking a new one.
            Intent intent = new Intent(OnlineCourseActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
