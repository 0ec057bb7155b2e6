/*
 * Fills rvBook and llEmpty from the source view when constructed, and unbind clears them.
 * findRequiredViewAsType fails, naming the quoted field, if an id is missing or has another type.
 */
package com.solbeLio.parent.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class HiCourseBookFragment_ViewBinding<T extends HiCourseBookFragment> implements Unbinder {
  protected T target;

  public HiCourseBookFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvBook = finder.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBook = null;
    target.llEmpty = null;

    this.target = null;
  }
}
