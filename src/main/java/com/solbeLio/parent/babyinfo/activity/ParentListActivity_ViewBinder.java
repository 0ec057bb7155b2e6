/*
 * Creates a ParentListActivity_ViewBinding for the given activity and source, which performs all
 * view lookups and click wiring.
 */
package com.solbeLio.parent.babyinfo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParentListActivity_ViewBinder implements ViewBinder<ParentListActivity> {
  @Override public Unbinder bind(Finder finder, ParentListActivity target, Object source) {
    return new ParentListActivity_ViewBinding<>(target, finder, source);
  }
}
