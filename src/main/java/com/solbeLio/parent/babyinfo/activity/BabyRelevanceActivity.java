package com.solbeLio.parent.babyinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.adapter.BabyRelevanceAdapter;
import com.solbeLio.parent.babyinfo.model.NotifyBabyEvent;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.base.utils.Util;
import com.solbeLio.parent.mylessons.model.GetBabyListEn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关联宝贝: finds the babies of a parent by that parent's phone number, then applies to join the
 * chosen baby's family under a relation; the baby's main parent approves the application.
 */
public class BabyRelevanceActivity extends MvpActivity implements BabyRelevanceAdapter.OnItemClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rv_baby)
    RecyclerView rvBaby;
    private InputMethodManager imm;
    private BabyRelevanceAdapter adapter;
    private final List<GetBabyListEn> babyList = new ArrayList<>();
    private String phoneNo;
    private int selected = -1;
    private View selectedRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_baby);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_relevance_baby));
        rvBaby.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BabyRelevanceAdapter(this, babyList, imm);
        adapter.setOnItemClickListener(this);
        rvBaby.setAdapter(adapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_search, R.id.btn_apply})
    public void relevance(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_search:
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(R.string.string_empty_phone);
                } else if (!Util.isMobileNO(phone)) {
                    ToastUtil.show(R.string.string_illegal_phone);
                } else {
                    getBabyList(phone);
                }
                break;
            case R.id.btn_apply:
                if (selected < 0 || selectedRow == null) {
                    ToastUtil.show(R.string.string_select_baby);
                    break;
                }
                String parentNick = ((EditText) selectedRow.findViewById(R.id.et_parent_call)).getText().toString().trim();
                if (TextUtils.isEmpty(parentNick)) {
                    ToastUtil.show(R.string.string_empty_parent_nick);
                    break;
                }
                applyToBabyParent(babyList.get(selected), parentNick);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.setSelect(view, position);
        selected = position;
        selectedRow = view;
    }

    private void getBabyList(final String phone) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/getBabyListByPhone");
        requestMap.put("uid", Global.Uid);
        requestMap.put("phoneNo", phone);
        addSubscription(RxAppClient.retrofit().getBabyListByPhone(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<GetBabyListEn>>(dialogControl) {
                    @Override
                    public void onSuccess(List<GetBabyListEn> model, RxResponse response) {
                        phoneNo = phone;
                        babyList.clear();
                        if (model != null) {
                            babyList.addAll(model);
                        }
                        selected = -1;
                        selectedRow = null;
                        adapter.setCurrentPosition(-1);
                        adapter.notifyDataSetChanged();
                        if (babyList.isEmpty()) {
                            ToastUtil.show(R.string.string_no_baby_of_phone);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }
                }));
    }

    private void applyToBabyParent(final GetBabyListEn baby, String parentNick) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/applyToBabyParent");
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", baby.BabyId);
        map.put("parentNick", parentNick);
        map.put("phoneNo", phoneNo);
        map.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().applyToBabyParent(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(dialogControl) {
                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        EventBus.getDefault().post(new NotifyBabyEvent(NotifyBabyEvent.BABY, baby.BabyId));
                        DialogUtils.createSingleHasPhotoDialog(BabyRelevanceActivity.this, baby.Sex, baby.HeadUrl,
                                getString(R.string.string_join_family_examine), false, false,
                                getString(R.string.string_sure), new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }
                }));
    }
}
