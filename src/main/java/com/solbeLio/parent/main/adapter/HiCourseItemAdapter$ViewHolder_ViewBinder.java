/*
 * Supplies ButterKnife with the binding for a HiCourseItemAdapter view holder by creating the
 * matching ViewBinding, which does the view lookups.
 */
package com.solbeLio.parent.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseItemAdapter$ViewHolder_ViewBinder implements ViewBinder<HiCourseItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final HiCourseItemAdapter.ViewHolder target, Object source) {
    return new HiCourseItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
