/*
 * Connects ButterKnife to MoreSettingActivity: each bind call returns a new
 * MoreSettingActivity_ViewBinding for the target, finder and source as its Unbinder.
 */
package com.solbeLio.parent.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreSettingActivity_ViewBinder implements ViewBinder<MoreSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreSettingActivity target, Object source) {
    return new MoreSettingActivity_ViewBinding<>(target, finder, source);
  }
}
