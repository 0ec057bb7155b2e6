package com.solbeLio.parent.mylessons.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

/**
 * Fills the two tab titles and the tab indicator, and sends the back button's and both tabs' taps
 * to onClick.
 */
public class BabyWorkActivity_ViewBinding<T extends BabyWorkActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewTabLeft;

  private View viewTabRight;

  public BabyWorkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_left, "field 'mTvTabLeft' and method 'onClick'");
    target.mTvTabLeft = finder.castView(view, R.id.tv_tab_left, "field 'mTvTabLeft'", TextView.class);
    viewTabLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_right, "field 'mTvTabRight' and method 'onClick'");
    target.mTvTabRight = finder.castView(view, R.id.tv_tab_right, "field 'mTvTabRight'", TextView.class);
    viewTabRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mivOverTab = finder.findRequiredView(source, R.id.iv_overtab, "field 'mivOverTab'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTabLeft = null;
    target.mTvTabRight = null;
    target.mivOverTab = null;

    viewTabLeft.setOnClickListener(null);
    viewTabLeft = null;
    viewTabRight.setOnClickListener(null);
    viewTabRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
