/*
 * Creates the view binding that connects a BabyWorkActivity to its views.
 */
package com.solbeLio.parent.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyWorkActivity_ViewBinder implements ViewBinder<BabyWorkActivity> {
  @Override public Unbinder bind(Finder finder, BabyWorkActivity target, Object source) {
    return new BabyWorkActivity_ViewBinding<>(target, finder, source);
  }
}
