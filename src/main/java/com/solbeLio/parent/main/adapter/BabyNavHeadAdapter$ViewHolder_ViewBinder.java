/*
 * Entry point ButterKnife calls to bind a BabyNavHeadAdapter.ViewHolder: bind hands the finder,
 * holder and source view to a new ViewBinding, which fills the fields and later clears them.
 */
package com.solbeLio.parent.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyNavHeadAdapter$ViewHolder_ViewBinder implements ViewBinder<BabyNavHeadAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BabyNavHeadAdapter.ViewHolder target, Object source) {
    return new BabyNavHeadAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
