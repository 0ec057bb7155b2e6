/*
 * ButterKnife entry point for the ParentItemAdapter row holder: bind passes the target, finder and
 * source to a new ParentItemAdapter$ViewHolder_ViewBinding, which does the lookups and is returned
 * as the Unbinder.
 */
package com.solbeLio.parent.babyinfo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParentItemAdapter$ViewHolder_ViewBinder implements ViewBinder<ParentItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ParentItemAdapter.ViewHolder target, Object source) {
    return new ParentItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
