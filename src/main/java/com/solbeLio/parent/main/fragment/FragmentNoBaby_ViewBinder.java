/*
 * Butter Knife binder that creates a FragmentNoBaby_ViewBinding for a FragmentNoBaby.
 */
package com.solbeLio.parent.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentNoBaby_ViewBinder implements ViewBinder<FragmentNoBaby> {
  @Override
  public Unbinder bind(Finder finder, FragmentNoBaby target, Object source) {
    return new FragmentNoBaby_ViewBinding<>(target, finder, source);
  }
}
