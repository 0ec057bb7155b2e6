/*
 * Gives ButterKnife a factory for TeacherAddActivity that constructs a
 * TeacherAddActivity_ViewBinding from the finder, target and source.
 */
package com.solbeLio.parent.babyinfo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherAddActivity_ViewBinder implements ViewBinder<TeacherAddActivity> {
  @Override
  public Unbinder bind(Finder finder, TeacherAddActivity target, Object source) {
    return new TeacherAddActivity_ViewBinding<>(target, finder, source);
  }
}
