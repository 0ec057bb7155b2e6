/*
 * Lets ButterKnife bind a BabyWorkDetailFragment by building a BabyWorkDetailFragment_ViewBinding
 * for the given target and view source and returning it as the Unbinder.
 */
package com.solbeLio.parent.mylessons.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyWorkDetailFragment_ViewBinder implements ViewBinder<BabyWorkDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, BabyWorkDetailFragment target, Object source) {
    return new BabyWorkDetailFragment_ViewBinding<>(target, finder, source);
  }
}
