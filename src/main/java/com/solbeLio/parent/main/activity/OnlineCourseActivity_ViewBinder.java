/*
 * Implements ButterKnife's ViewBinder for OnlineCourseActivity by building a new
 * OnlineCourseActivity_ViewBinding for the given target and source and returning it as the
 * Unbinder.
 */
package com.solbeLio.parent.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineCourseActivity_ViewBinder implements ViewBinder<OnlineCourseActivity> {
  @Override public Unbinder bind(Finder finder, OnlineCourseActivity target, Object source) {
    return new OnlineCourseActivity_ViewBinding<>(target, finder, source);
  }
}
