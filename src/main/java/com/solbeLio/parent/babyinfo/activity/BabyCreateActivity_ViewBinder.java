/*
 * Binds BabyCreateActivity's views and clicks by building a BabyCreateActivity_ViewBinding over
 * the target and source, returned as its Unbinder.
 */
package com.solbeLio.parent.babyinfo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyCreateActivity_ViewBinder implements ViewBinder<BabyCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyCreateActivity target, Object source) {
    return new BabyCreateActivity_ViewBinding<>(target, finder, source);
  }
}
