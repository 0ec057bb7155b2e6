/*
 * Connects HiCourseActivity's annotated fields to views found in the source, and routes taps on
 * the back icon and scan button to the activity's onClick. Every lookup is required, so a missing
 * id or a wrong view type fails during binding rather than later. unbind reverses the work: it
 * nulls the fields, removes the click listeners and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.solbeLio.parent.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.videocache.VideoCacheView;

public class HiCourseActivity_ViewBinding<T extends HiCourseActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131624209;

  private View view2131624170;

  public HiCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624209 = view;
    // DebouncingOnClickListener passes a tap on to doClick, which forwards it to the activity's
    // shared onClick; that method switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCourse = finder.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.llUnOpenSubject = finder.findRequiredViewAsType(source, R.id.ll_unopen_subject, "field 'llUnOpenSubject'", LinearLayout.class);
    target.ivCourse = finder.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvCourse = finder.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.mTopTitle = finder.findRequiredView(source, R.id.top_main_view, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.ll_scan_course, "field 'llScanCourse' and method 'onClick'");
    target.llScanCourse = finder.castView(view, R.id.ll_scan_course, "field 'llScanCourse'", LinearLayout.class);
    view2131624170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target doubles as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivLeft = null;
    target.rvCourse = null;
    target.llUnOpenSubject = null;
    target.ivCourse = null;
    target.tvCourse = null;
    target.mTopTitle = null;
    target.llScanCourse = null;
    target.mVideoCache = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the finished activity.
    view2131624209.setOnClickListener(null);
    view2131624209 = null;
    view2131624170.setOnClickListener(null);
    view2131624170 = null;

    this.target = null;
  }
}
