/*
 * Gives ButterKnife a factory for ParentNumberAddActivity that constructs a
 * ParentNumberAddActivity_ViewBinding.
 */
package com.solbeLio.parent.babyinfo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParentNumberAddActivity_ViewBinder implements ViewBinder<ParentNumberAddActivity> {
  @Override
  public Unbinder bind(Finder finder, ParentNumberAddActivity target, Object source) {
    return new ParentNumberAddActivity_ViewBinding<>(target, finder, source);
  }
}
