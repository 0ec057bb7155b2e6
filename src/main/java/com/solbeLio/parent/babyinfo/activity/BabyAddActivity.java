/*
 * Screen offering two ways to add a baby: linking an existing one or creating a new one, each
 * opened as its own activity. onCreate fills in the shared title bar: it shows the title, shows
 * the back icon and hides the bottom line. One ButterKnife click handler then routes the three
 * tapped views to their destinations, or closes the screen.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.presenter.BabyAddPresenter;
import com.solbeLio.parent.babyinfo.view.BabyAddView;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.StringUtil;

/**
 * Describe: --宝贝添加
 */
public class BabyAddActivity extends MvpActivity implements BabyAddView {
    private BabyAddPresenter babyAddPresenter;
    private InputMethodManager imm;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_bottom)
    View lineBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_baby);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_add_baby));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Stores the presenter in a field as well as returning it to the base class, so both refer
        // to the same instance.
        babyAddPresenter = new BabyAddPresenter(this, this);
        return babyAddPresenter;
    }

    /**
     * One handler serves all three bound ids. The switch on the view id picks the action, and any
     * other id falls to default and does nothing.
     */
    @OnClick({R.id.iv_left, R.id.iv_correlaton_baby, R.id.iv_create_baby})
    public void next(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_correlaton_baby://关联宝贝
                intent = new Intent(this, BabyRelevanceActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_create_baby://创建宝贝
                intent = new Intent(this, BabyCreateActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_left:
                // The back arrow only finishes this activity; no result is set for the caller.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        // Exposes the dialogControl field from the base activity through the BabyAddView contract.
        return dialogControl;
    }
}
