/*
 * Links BabyWorkListActivity to its view binding: bind builds a BabyWorkListActivity_ViewBinding
 * over source and returns it, so the caller can undo the binding later through unbind.
 */
package com.solbeLio.parent.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyWorkListActivity_ViewBinder implements ViewBinder<BabyWorkListActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyWorkListActivity target, Object source) {
    return new BabyWorkListActivity_ViewBinding<>(target, finder, source);
  }
}
