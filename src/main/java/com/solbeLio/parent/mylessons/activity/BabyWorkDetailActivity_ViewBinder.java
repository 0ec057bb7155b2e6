/*
 * Creates the view binding that connects a BabyWorkDetailActivity to its views.
 */
package com.solbeLio.parent.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyWorkDetailActivity_ViewBinder implements ViewBinder<BabyWorkDetailActivity> {
  @Override public Unbinder bind(Finder finder, BabyWorkDetailActivity target, Object source) {
    return new BabyWorkDetailActivity_ViewBinding<>(target, finder, source);
  }
}
