/*
 * Assigns the tab bar, pager and back icon of HiCourseBookActivity from required lookups, so a
 * missing or mistyped view fails at bind time. unbind nulls the three fields and the target, and
 * throws IllegalStateException if it is called again.
 */
package com.solbeLio.parent.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class HiCourseBookActivity_ViewBinding<T extends HiCourseBookActivity> implements Unbinder {
  protected T target;

  public HiCourseBookActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tl_top_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_view, "field 'viewPager'", ViewPager.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.ivBack = null;

    this.target = null;
  }
}
