/*
 * Fills BabyCourseActivity's tab bar, pager and back-button fields from the views in its layout,
 * and clears them again on unbind.
 */
package com.solbeLio.parent.babycourse.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class BabyCourseActivity_ViewBinding<T extends BabyCourseActivity> implements Unbinder {
  protected T target;

  public BabyCourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, when the view is missing from source.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.ivBack = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivBack = null;

    this.target = null;
  }
}
