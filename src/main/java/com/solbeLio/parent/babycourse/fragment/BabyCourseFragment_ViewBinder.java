/*
 * ButterKnife binder that creates the generated view binding, which fills this fragment's
 * annotated views.
 */
package com.solbeLio.parent.babycourse.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyCourseFragment_ViewBinder implements ViewBinder<BabyCourseFragment> {
  @Override
  public Unbinder bind(Finder finder, BabyCourseFragment target, Object source) {
    return new BabyCourseFragment_ViewBinding<>(target, finder, source);
  }
}
