package com.solbeLio.parent.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 Do not modify!!!
 This is a generated view binder by Butterknife

 */
public final class MainNavigationActivity_ViewBinder implements ViewBinder<MainNavigationActivity> {
  @Override
  public Unbinder bind(Finder finder, MainNavigationActivity target, Object source) {
    return new MainNavigationActivity_ViewBinding<>(target, finder, source);
  }
}
