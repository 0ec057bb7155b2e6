/*
 * Binds ClassBabyListActivity's views: it finds the RecyclerView for mRecyclerBaby and attaches
 * debouncing click listeners to ll_down and btn_left, both calling down. The clicked views are
 * kept in fields so unbind can detach their listeners and null each reference. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class ClassBabyListActivity_ViewBinding<T extends ClassBabyListActivity> implements Unbinder {
  protected T target;

  private View view2131624147;

  private View view2131624145;

  public ClassBabyListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required view that is missing makes the lookup fail, with the quoted field name in the
    // error.
    target.mRecyclerBaby = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerBaby'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_down, "method 'down'");
    view2131624147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_left, "method 'down'");
    view2131624145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerBaby = null;

    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624145.setOnClickListener(null);
    view2131624145 = null;

    this.target = null;
  }
}
