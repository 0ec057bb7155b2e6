package com.solbeLio.parent.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class FragmentNoBaby_ViewBinding<T extends FragmentNoBaby> implements Unbinder {
  protected T target;

  private View ivCreateBabyView;

  private View ivCorrelatonBabyView;

  public FragmentNoBaby_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_create_baby, "method 'next'");
    ivCreateBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_correlaton_baby, "method 'next'");
    ivCorrelatonBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    ivCreateBabyView.setOnClickListener(null);
    ivCreateBabyView = null;
    ivCorrelatonBabyView.setOnClickListener(null);
    ivCorrelatonBabyView = null;

    this.target = null;
  }
}
