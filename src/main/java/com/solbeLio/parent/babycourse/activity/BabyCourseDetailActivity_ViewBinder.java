/*
 * Lets ButterKnife bind a BabyCourseDetailActivity by creating a
 * BabyCourseDetailActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.solbeLio.parent.babycourse.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyCourseDetailActivity_ViewBinder implements ViewBinder<BabyCourseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyCourseDetailActivity target, Object source) {
    return new BabyCourseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
