/*
 * Entry point for binding HiCourseBookFragment: bind creates a HiCourseBookFragment_ViewBinding
 * that fills the fragment's view fields from source.
 */
package com.solbeLio.parent.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseBookFragment_ViewBinder implements ViewBinder<HiCourseBookFragment> {
  @Override public Unbinder bind(Finder finder, HiCourseBookFragment target, Object source) {
    return new HiCourseBookFragment_ViewBinding<>(target, finder, source);
  }
}
