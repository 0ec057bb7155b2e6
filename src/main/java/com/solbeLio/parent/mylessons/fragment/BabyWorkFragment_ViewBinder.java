/*
 * Lets ButterKnife bind a BabyWorkFragment by building a BabyWorkFragment_ViewBinding for the
 * given target and view source and returning it as the Unbinder.
 */
package com.solbeLio.parent.mylessons.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyWorkFragment_ViewBinder implements ViewBinder<BabyWorkFragment> {
  @Override
  public Unbinder bind(Finder finder, BabyWorkFragment target, Object source) {
    return new BabyWorkFragment_ViewBinding<>(target, finder, source);
  }
}
