package com.solbeLio.parent.babyinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class BabyAddActivity_ViewBinding<T extends BabyAddActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View ivCorrelatonBabyView;

  private View ivCreateBabyView;

  public BabyAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'next'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    view = finder.findRequiredView(source, R.id.iv_correlaton_baby, "method 'next'");
    ivCorrelatonBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_create_baby, "method 'next'");
    ivCreateBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.lineBottom = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCorrelatonBabyView.setOnClickListener(null);
    ivCorrelatonBabyView = null;
    ivCreateBabyView.setOnClickListener(null);
    ivCreateBabyView = null;

    this.target = null;
  }
}
