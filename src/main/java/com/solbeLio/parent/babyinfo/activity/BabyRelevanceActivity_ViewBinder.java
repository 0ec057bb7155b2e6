package com.solbeLio.parent.babyinfo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyRelevanceActivity_ViewBinder implements ViewBinder<BabyRelevanceActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyRelevanceActivity target, Object source) {
    return new BabyRelevanceActivity_ViewBinding<>(target, finder, source);
  }
}
