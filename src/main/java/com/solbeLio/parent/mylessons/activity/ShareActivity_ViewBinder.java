/*
 * Links ShareActivity to its view binding: bind builds a ShareActivity_ViewBinding over source and
 * returns it, so the caller can undo the binding through unbind.
 */
package com.solbeLio.parent.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareActivity target, Object source) {
    return new ShareActivity_ViewBinding<>(target, finder, source);
  }
}
