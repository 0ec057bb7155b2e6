package com.solbeLio.parent.babyinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class BabyInfoActivity_ViewBinding<T extends BabyInfoActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvRightView;

  private View tvBirthView;

  private View tvParentCallView;

  private View tvResentView;

  private View btnQuitClassView;

  private View tvAddClassView;

  private View tvSaveView;

  private View llSexView;

  private View llHeadView;

  private View llParentCallView;

  public BabyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'addParent'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'addParent'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSexBoy = finder.findRequiredViewAsType(source, R.id.tv_sex_boy, "field 'tvSexBoy'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'addParent'");
    target.tvBirth = finder.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    tvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.etEnglishName = finder.findRequiredViewAsType(source, R.id.et_english_name, "field 'etEnglishName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_parent_call, "field 'tvParentCall' and method 'addParent'");
    target.tvParentCall = finder.castView(view, R.id.tv_parent_call, "field 'tvParentCall'", EditText.class);
    tvParentCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.tvHeadTip = finder.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_resent, "field 'tvReSent' and method 'addParent'");
    target.tvReSent = finder.castView(view, R.id.tv_resent, "field 'tvReSent'", TextView.class);
    tvResentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.tvWaitExamine = finder.findRequiredViewAsType(source, R.id.tv_wait_examine, "field 'tvWaitExamine'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_quit_class, "field 'btnQuitClass' and method 'addParent'");
    target.btnQuitClass = finder.castView(view, R.id.btn_quit_class, "field 'btnQuitClass'", TextView.class);
    btnQuitClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_class, "field 'tvAddClass' and method 'addParent'");
    target.tvAddClass = finder.castView(view, R.id.tv_add_class, "field 'tvAddClass'", TextView.class);
    tvAddClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'addParent'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.llBabyInfo = finder.findRequiredViewAsType(source, R.id.ll_baby_info, "field 'llBabyInfo'", LinearLayout.class);
    target.llWaitExamine = finder.findRequiredViewAsType(source, R.id.ll_wait_examine, "field 'llWaitExamine'", LinearLayout.class);
    target.llClass = finder.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.llClassInfo = finder.findRequiredViewAsType(source, R.id.ll_class_info, "field 'llClassInfo'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'addParent'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head, "method 'addParent'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parent_call, "method 'addParent'");
    llParentCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHead = null;
    target.etName = null;
    target.tvSexBoy = null;
    target.tvBirth = null;
    target.etEnglishName = null;
    target.tvParentCall = null;
    target.mRecyclerView = null;
    target.lineBottom = null;
    target.tvHeadTip = null;
    target.tvClassName = null;
    target.tvReSent = null;
    target.tvWaitExamine = null;
    target.btnQuitClass = null;
    target.tvAddClass = null;
    target.tvSave = null;
    target.llBabyInfo = null;
    target.llWaitExamine = null;
    target.llClass = null;
    target.llClassInfo = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBirthView.setOnClickListener(null);
    tvBirthView = null;
    tvParentCallView.setOnClickListener(null);
    tvParentCallView = null;
    tvResentView.setOnClickListener(null);
    tvResentView = null;
    btnQuitClassView.setOnClickListener(null);
    btnQuitClassView = null;
    tvAddClassView.setOnClickListener(null);
    tvAddClassView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llParentCallView.setOnClickListener(null);
    llParentCallView = null;

    this.target = null;
  }
}
