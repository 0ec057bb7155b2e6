/*
 * Factory that connects a MonthlyGrowthReportActivity to its view bindings by returning a new
 * MonthlyGrowthReportActivity_ViewBinding.
 */
package com.solbeLio.parent.monthgrowth.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthlyGrowthReportActivity_ViewBinder implements ViewBinder<MonthlyGrowthReportActivity> {
  @Override public Unbinder bind(Finder finder, MonthlyGrowthReportActivity target, Object source) {
    return new MonthlyGrowthReportActivity_ViewBinding<>(target, finder, source);
  }
}
