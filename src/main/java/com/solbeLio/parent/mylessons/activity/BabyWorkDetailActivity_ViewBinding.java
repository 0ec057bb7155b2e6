/*
 * The constructor looks up each view in source and stores it in the target activity's fields. The
 * views iv_work, btn_right and btn_left get click listeners that forward to target.onClick. Those
 * three views are kept in fields so unbind can detach their listeners and then clear every
 * reference, and a second unbind throws.
 */
package com.solbeLio.parent.mylessons.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class BabyWorkDetailActivity_ViewBinding<T extends BabyWorkDetailActivity> implements Unbinder {
  protected T target;

  private View view2131624136;

  private View view2131624474;

  private View view2131624145;

  public BabyWorkDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is absent from the layout or the view has a different
    // type.
    target.mTvtSubjectname = finder.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'mTvtSubjectname'", TextView.class);
    target.mTvMaterialname = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'mTvMaterialname'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_work, "field 'mIvWork' and method 'onClick'");
    target.mIvWork = finder.castView(view, R.id.iv_work, "field 'mIvWork'", ImageView.class);
    view2131624136 = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so onClick
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvCommentTip = finder.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'mTvCommentTip'", TextView.class);
    target.mTvBabyName = finder.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'mTvBabyName'", TextView.class);
    target.mTvSchoolName = finder.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.llComment = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = view;
    view2131624474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    view2131624145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is cleared, any further unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvtSubjectname = null;
    target.mTvMaterialname = null;
    target.mIvWork = null;
    target.mTvTime = null;
    target.mTvComment = null;
    target.mTvCommentTip = null;
    target.mTvBabyName = null;
    target.mTvSchoolName = null;
    target.llComment = null;
    target.ivRight = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624474.setOnClickListener(null);
    view2131624474 = null;
    view2131624145.setOnClickListener(null);
    view2131624145 = null;

    this.target = null;
  }
}
