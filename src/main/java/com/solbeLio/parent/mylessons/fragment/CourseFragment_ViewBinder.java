package com.solbeLio.parent.mylessons.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills the class works grid of the panel.
 */
public final class CourseFragment_ViewBinder implements ViewBinder<CourseFragment> {
  @Override
  public Unbinder bind(Finder finder, CourseFragment target, Object source) {
    return new CourseFragment_ViewBinding<>(target, finder, source);
  }
}
