/*
 * Fills the activity's bound view fields from source and routes clicks on the back button to
 * target.onClick. unbind reverses both steps. Because target is null after the first unbind, a
 * second call throws IllegalStateException.
 */
package com.solbeLio.parent.mylessons.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;

public class BabyWorkListActivity_ViewBinding<T extends BabyWorkListActivity> implements Unbinder {
  protected T target;

  private View viewBtnLeft;

  public BabyWorkListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvMaterialname = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'mTvMaterialname'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // The back button has no field on the activity. It is kept here only so that unbind can remove
    // its listener.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    viewBtnLeft = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls onClick once.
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

    target.mTvMaterialname = null;
    target.mRecyclerView = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;

    this.target = null;
  }
}
