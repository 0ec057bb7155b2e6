/*
 * Creates the HiCourseItemActivity_ViewBinding for a target, which looks up the views and returns
 * the Unbinder that clears them.
 */
package com.solbeLio.parent.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseItemActivity_ViewBinder implements ViewBinder<HiCourseItemActivity> {
  @Override
  public Unbinder bind(Finder finder, HiCourseItemActivity target, Object source) {
    return new HiCourseItemActivity_ViewBinding<>(target, finder, source);
  }
}
