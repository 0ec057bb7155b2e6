/*
 * Links MyLessonActivity to its view binding: bind builds a MyLessonActivity_ViewBinding over
 * source and returns it, so the caller can later release the bindings through unbind.
 */
package com.solbeLio.parent.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLessonActivity_ViewBinder implements ViewBinder<MyLessonActivity> {
  @Override
  public Unbinder bind(Finder finder, MyLessonActivity target, Object source) {
    return new MyLessonActivity_ViewBinding<>(target, finder, source);
  }
}
