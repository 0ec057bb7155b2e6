package com.solbeLio.parent.mylessons.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

/**
 * Fills the subject tabs, their pager and the class and period selectors, and sends the back
 * button's and the selectors' taps to onClick.
 */
public class MyLessonActivity_ViewBinding<T extends MyLessonActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewSpinerClass;

  private View viewSpinerWeek;

  public MyLessonActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.ll_spiner_class, "field 'mSpinerClass' and method 'onClick'");
    target.mSpinerClass = view;
    viewSpinerClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mIvSpinerClassFlag = finder.findRequiredViewAsType(source, R.id.iv_spinner_class_flag, "field 'mIvSpinerClassFlag'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_spiner_week, "field 'mSpinerWeek' and method 'onClick'");
    target.mSpinerWeek = view;
    viewSpinerWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWeekName = finder.findRequiredViewAsType(source, R.id.tv_week_name, "field 'mTvWeekName'", TextView.class);
    target.mIvSpinerWeekFlag = finder.findRequiredViewAsType(source, R.id.iv_spinner_week_flag, "field 'mIvSpinerWeekFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSpinerClass = null;
    target.mTvClassName = null;
    target.mIvSpinerClassFlag = null;
    target.mSpinerWeek = null;
    target.mTvWeekName = null;
    target.mIvSpinerWeekFlag = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSpinerClass.setOnClickListener(null);
    viewSpinerClass = null;
    viewSpinerWeek.setOnClickListener(null);
    viewSpinerWeek = null;

    this.target = null;
  }
}
