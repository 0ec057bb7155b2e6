/*
 * Creates the binding for a BabyRelevanceAdapter.ViewHolder; the returned Unbinder clears those
 * fields again when unbind is called.
 */
package com.solbeLio.parent.babyinfo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyRelevanceAdapter$ViewHolder_ViewBinder implements ViewBinder<BabyRelevanceAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BabyRelevanceAdapter.ViewHolder target, Object source) {
    return new BabyRelevanceAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
