/*
 * Looks up the five views of MyClassActivity by id and stores them in the activity's fields, cast
 * to TabLayout, ViewPager or ViewStub where the field needs that type. The lookups are required,
 * so a missing id makes binding fail. unbind sets those fields and the target reference back to
 * null.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class MyClassActivity_ViewBinding<T extends MyClassActivity> implements Unbinder {
  protected T target;

  public MyClassActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.ivBack = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivAdd = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.viewStubEmpty = finder.findRequiredViewAsType(source, R.id.viewstub_empty, "field 'viewStubEmpty'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivBack = null;
    target.ivAdd = null;
    target.viewStubEmpty = null;

    this.target = null;
  }
}
