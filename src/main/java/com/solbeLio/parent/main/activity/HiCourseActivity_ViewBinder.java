/*
 * Creates the HiCourseActivity_ViewBinding for a target, which performs all view lookups and
 * returns the Unbinder that later clears them.
 */
package com.solbeLio.parent.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseActivity_ViewBinder implements ViewBinder<HiCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, HiCourseActivity target, Object source) {
    return new HiCourseActivity_ViewBinding<>(target, finder, source);
  }
}
