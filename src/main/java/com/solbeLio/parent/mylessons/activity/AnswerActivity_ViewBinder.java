/*
 * Butter Knife entry point that builds an AnswerActivity_ViewBinding to bind the activity's views
 * and button clicks from the given source.
 */
package com.solbeLio.parent.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerActivity_ViewBinder implements ViewBinder<AnswerActivity> {
  @Override public Unbinder bind(Finder finder, AnswerActivity target, Object source) {
    return new AnswerActivity_ViewBinding<>(target, finder, source);
  }
}
