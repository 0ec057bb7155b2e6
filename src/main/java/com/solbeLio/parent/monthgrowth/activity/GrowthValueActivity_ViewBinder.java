/*
 * Hooks GrowthValueActivity into ButterKnife's binder lookup by returning a new
 * GrowthValueActivity_ViewBinding for the given target and source.
 */
package com.solbeLio.parent.monthgrowth.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrowthValueActivity_ViewBinder implements ViewBinder<GrowthValueActivity> {
  @Override public Unbinder bind(Finder finder, GrowthValueActivity target, Object source) {
    return new GrowthValueActivity_ViewBinding<>(target, finder, source);
  }
}
