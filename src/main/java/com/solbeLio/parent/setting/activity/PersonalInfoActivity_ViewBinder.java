/*
 * Connects ButterKnife to PersonalInfoActivity: each bind call returns a new
 * PersonalInfoActivity_ViewBinding for the target, finder and source as its Unbinder.
 */
package com.solbeLio.parent.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoActivity_ViewBinder implements ViewBinder<PersonalInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoActivity target, Object source) {
    return new PersonalInfoActivity_ViewBinding<>(target, finder, source);
  }
}
