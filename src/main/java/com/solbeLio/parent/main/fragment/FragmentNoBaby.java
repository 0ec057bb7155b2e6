/*
 * Home fragment shown when no baby is present, with two image buttons. One opens
 * BabyCreateActivity, passing the isRegistered flag as an extra, and the other opens
 * BabyRelevanceActivity.
 */
package com.solbeLio.parent.main.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyCreateActivity;
import com.solbeLio.parent.babyinfo.activity.BabyRelevanceActivity;
import com.solbeLio.parent.base.base.BaseFragment;

/**
 * 首页fragment
 */
public class FragmentNoBaby extends BaseFragment {
    /**
     * Sent as the "isRegistered" extra when the create screen is opened.
     */
    private boolean isRegistered;//是否已经注册了

    @Override
    public int initView() {
        return R.layout.fragment_home_no_baby;
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_create_baby, R.id.iv_correlaton_baby})
    public void next(View view) {
        switch (view.getId()) {
            case R.id.iv_create_baby:
                Intent intent1 = new Intent(getActivity(), BabyCreateActivity.class);
                intent1.putExtra("isRegistered", isRegistered);
                startActivity(intent1);
                break;
            case R.id.iv_correlaton_baby:
                Intent intent = new Intent(getActivity(), BabyRelevanceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
