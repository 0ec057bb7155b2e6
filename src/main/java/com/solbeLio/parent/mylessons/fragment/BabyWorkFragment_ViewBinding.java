/*
 * Binds the tab layout and pager fields of a BabyWorkFragment to views found by id in the given
 * source, and sets them back to null on unbind.
 */
package com.solbeLio.parent.mylessons.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class BabyWorkFragment_ViewBinding<T extends BabyWorkFragment> implements Unbinder {
  protected T target;

  public BabyWorkFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field name is passed for the error message, so a missing or mistyped view fails at bind
    // time.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
