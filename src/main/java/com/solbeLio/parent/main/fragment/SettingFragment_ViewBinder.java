/*
 * Entry point for binding SettingFragment: bind creates a SettingFragment_ViewBinding that fills
 * the fragment's fields and click handler.
 */
package com.solbeLio.parent.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
  @Override public Unbinder bind(Finder finder, SettingFragment target, Object source) {
    return new SettingFragment_ViewBinding<>(target, finder, source);
  }
}
