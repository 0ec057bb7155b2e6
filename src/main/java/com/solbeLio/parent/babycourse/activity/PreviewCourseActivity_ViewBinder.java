package com.solbeLio.parent.babycourse.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewCourseActivity_ViewBinder implements ViewBinder<PreviewCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, PreviewCourseActivity target, Object source) {
    return new PreviewCourseActivity_ViewBinding<>(target, finder, source);
  }
}
