/*
 * Creates the ImproveInfoActivity_ViewBinding for the activity and returns it as the Unbinder that
 * later undoes those bindings.
 */
package com.solbeLio.parent.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImproveInfoActivity_ViewBinder implements ViewBinder<ImproveInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ImproveInfoActivity target, Object source) {
    return new ImproveInfoActivity_ViewBinding<>(target, finder, source);
  }
}
