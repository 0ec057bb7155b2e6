/*
 * Creates the HiCourseBookActivity_ViewBinding for a target; that object looks up the views and
 * later clears them on unbind.
 */
package com.solbeLio.parent.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseBookActivity_ViewBinder implements ViewBinder<HiCourseBookActivity> {
  @Override
  public Unbinder bind(Finder finder, HiCourseBookActivity target, Object source) {
    return new HiCourseBookActivity_ViewBinding<>(target, finder, source);
  }
}
