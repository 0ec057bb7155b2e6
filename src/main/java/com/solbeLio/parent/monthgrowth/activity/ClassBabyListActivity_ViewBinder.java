/*
 * Binder entry point that creates a ClassBabyListActivity_ViewBinding for the target, which
 * performs every view lookup and click wiring and is returned as the Unbinder.
 */
package com.solbeLio.parent.monthgrowth.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassBabyListActivity_ViewBinder implements ViewBinder<ClassBabyListActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassBabyListActivity target, Object source) {
    return new ClassBabyListActivity_ViewBinding<>(target, finder, source);
  }
}
