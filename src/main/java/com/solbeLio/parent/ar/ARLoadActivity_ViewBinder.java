/*
 * Lets Butter Knife bind ARLoadActivity by building an ARLoadActivity_ViewBinding for the given
 * target, finder and source, and returning it as the Unbinder.
 */
package com.solbeLio.parent.ar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ARLoadActivity_ViewBinder implements ViewBinder<com.solbeLio.parent.ar.ARLoadActivity> {
  @Override
  public Unbinder bind(Finder finder, com.solbeLio.parent.ar.ARLoadActivity target, Object source) {
    return new com.solbeLio.parent.ar.ARLoadActivity_ViewBinding<>(target, finder, source);
  }
}
