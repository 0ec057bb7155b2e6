/*
 * Hands ButterKnife's finder, the HiCourseBookAdapter.ViewHolder and its source to a new
 * ViewBinding, which fills the holder's fields and later clears them.
 */
package com.solbeLio.parent.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseBookAdapter$ViewHolder_ViewBinder implements ViewBinder<HiCourseBookAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HiCourseBookAdapter.ViewHolder target, Object source) {
    return new HiCourseBookAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
