/*
 * Lets ButterKnife bind a BabyCourseActivity by creating a BabyCourseActivity_ViewBinding, which
 * is returned as the Unbinder.
 */
package com.solbeLio.parent.babycourse.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyCourseActivity_ViewBinder implements ViewBinder<BabyCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyCourseActivity target, Object source) {
    return new BabyCourseActivity_ViewBinding<>(target, finder, source);
  }
}
