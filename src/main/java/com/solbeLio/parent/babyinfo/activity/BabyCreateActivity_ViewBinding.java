package com.solbeLio.parent.babyinfo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class BabyCreateActivity_ViewBinding<T extends BabyCreateActivity> implements Unbinder {
  protected T target;

  private View tvBirthView;

  private View btnFinishView;

  private View ivLeftView;

  private View llParentCallView;

  private View llSexView;

  private View llHeadView;

  public BabyCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEnglishName = finder.findRequiredViewAsType(source, R.id.et_english_name, "field 'etEnglishName'", EditText.class);
    target.etParentCall = finder.findRequiredViewAsType(source, R.id.et_parent_call, "field 'etParentCall'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'addBaby'");
    target.tvBirth = finder.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    tvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex_boy, "field 'tvSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'addBaby'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    target.tvHeadTip = finder.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'addBaby'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    view = finder.findRequiredView(source, R.id.ll_parent_call, "method 'addBaby'");
    llParentCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'addBaby'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head, "method 'addBaby'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.etName = null;
    target.etEnglishName = null;
    target.etParentCall = null;
    target.tvBirth = null;
    target.tvSex = null;
    target.btnFinish = null;
    target.tvHeadTip = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.lineBottom = null;

    tvBirthView.setOnClickListener(null);
    tvBirthView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llParentCallView.setOnClickListener(null);
    llParentCallView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;

    this.target = null;
  }
}
