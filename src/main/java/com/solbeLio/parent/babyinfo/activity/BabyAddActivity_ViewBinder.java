/*
 * Binds BabyAddActivity's views and clicks by building a BabyAddActivity_ViewBinding over the
 * target and source, returned as the Unbinder.
 */
package com.solbeLio.parent.babyinfo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyAddActivity_ViewBinder implements ViewBinder<BabyAddActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyAddActivity target, Object source) {
    return new BabyAddActivity_ViewBinding<>(target, finder, source);
  }
}
