/*
 * Binder entry that ButterKnife calls for MonthEvaluationActivity; it just builds a
 * MonthEvaluationActivity_ViewBinding from the given target, finder and source.
 */
package com.solbeLio.parent.monthgrowth.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthEvaluationActivity_ViewBinder implements ViewBinder<MonthEvaluationActivity> {
  @Override public Unbinder bind(Finder finder, MonthEvaluationActivity target, Object source) {
    return new MonthEvaluationActivity_ViewBinding<>(target, finder, source);
  }
}
