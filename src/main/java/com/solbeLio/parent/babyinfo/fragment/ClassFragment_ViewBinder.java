/*
 * ButterKnife entry point for ClassFragment: bind passes target, finder and source to a new
 * ClassFragment_ViewBinding and returns it as the Unbinder.
 */
package com.solbeLio.parent.babyinfo.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassFragment_ViewBinder implements ViewBinder<ClassFragment> {
  @Override
  public Unbinder bind(Finder finder, ClassFragment target, Object source) {
    return new ClassFragment_ViewBinding<>(target, finder, source);
  }
}
