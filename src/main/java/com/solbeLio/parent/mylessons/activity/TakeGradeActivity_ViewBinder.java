/*
 * Links TakeGradeActivity to its view binding: bind builds a TakeGradeActivity_ViewBinding over
 * source and returns it, so the caller can later release it through unbind.
 */
package com.solbeLio.parent.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeGradeActivity_ViewBinder implements ViewBinder<TakeGradeActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeGradeActivity target, Object source) {
    return new TakeGradeActivity_ViewBinding<>(target, finder, source);
  }
}
