/*
 * Gives Butter Knife a binder for UpdatePasswordActivity: each bind call builds a fresh
 * UpdatePasswordActivity_ViewBinding over the given source.
 */
package com.solbeLio.parent.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePasswordActivity_ViewBinder implements ViewBinder<UpdatePasswordActivity> {
  @Override public Unbinder bind(Finder finder, UpdatePasswordActivity target, Object source) {
    return new UpdatePasswordActivity_ViewBinding<>(target, finder, source);
  }
}
