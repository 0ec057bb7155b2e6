/*
 * Hands ButterKnife's finder, the HiCourseAdapter.ViewHolder and its source to a new ViewBinding,
 * which fills the holder's fields and later clears them.
 */
package com.solbeLio.parent.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseAdapter$ViewHolder_ViewBinder implements ViewBinder<HiCourseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HiCourseAdapter.ViewHolder target, Object source) {
    return new HiCourseAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
