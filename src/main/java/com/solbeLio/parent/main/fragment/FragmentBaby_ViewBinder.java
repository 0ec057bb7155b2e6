/*
 * Butter Knife binder that creates a FragmentBaby_ViewBinding to fill a FragmentBaby's bound view
 * fields.
 */
package com.solbeLio.parent.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentBaby_ViewBinder implements ViewBinder<FragmentBaby> {
  @Override
  public Unbinder bind(Finder finder, FragmentBaby target, Object source) {
    return new FragmentBaby_ViewBinding<>(target, finder, source);
  }
}
