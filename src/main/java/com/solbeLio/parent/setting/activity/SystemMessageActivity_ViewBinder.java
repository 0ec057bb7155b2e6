/*
 * Gives ButterKnife a binder for SystemMessageActivity by building a
 * SystemMessageActivity_ViewBinding over the given finder and source.
 */
package com.solbeLio.parent.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMessageActivity_ViewBinder implements ViewBinder<SystemMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemMessageActivity target, Object source) {
    return new SystemMessageActivity_ViewBinding<>(target, finder, source);
  }
}
