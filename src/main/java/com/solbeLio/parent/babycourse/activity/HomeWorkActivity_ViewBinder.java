/*
 * Gives ButterKnife a factory that binds a HomeWorkActivity by building a
 * HomeWorkActivity_ViewBinding from the given finder and source.
 */
package com.solbeLio.parent.babycourse.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeWorkActivity_ViewBinder implements ViewBinder<HomeWorkActivity> {
  @Override public Unbinder bind(Finder finder, HomeWorkActivity target, Object source) {
    return new HomeWorkActivity_ViewBinding<>(target, finder, source);
  }
}
