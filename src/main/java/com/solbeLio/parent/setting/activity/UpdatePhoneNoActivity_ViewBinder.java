/*
 * Gives Butter Knife a binder for UpdatePhoneNoActivity that creates a new
 * UpdatePhoneNoActivity_ViewBinding for each bind call.
 */
package com.solbeLio.parent.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePhoneNoActivity_ViewBinder implements ViewBinder<UpdatePhoneNoActivity> {
  @Override public Unbinder bind(Finder finder, UpdatePhoneNoActivity target, Object source) {
    return new UpdatePhoneNoActivity_ViewBinding<>(target, finder, source);
  }
}
