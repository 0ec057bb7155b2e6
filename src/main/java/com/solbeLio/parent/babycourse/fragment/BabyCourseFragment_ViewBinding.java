package com.solbeLio.parent.babycourse.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;

public class BabyCourseFragment_ViewBinding<T extends BabyCourseFragment> implements Unbinder {
  protected T target;

  public BabyCourseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEmpty = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmpty = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
