/*
 * Creates a MyClassActivity_ViewBinding for the given activity and source, which performs all view
 * lookups.
 */
package com.solbeLio.parent.babyinfo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyClassActivity_ViewBinder implements ViewBinder<MyClassActivity> {
  @Override public Unbinder bind(Finder finder, MyClassActivity target, Object source) {
    return new MyClassActivity_ViewBinding<>(target, finder, source);
  }
}
