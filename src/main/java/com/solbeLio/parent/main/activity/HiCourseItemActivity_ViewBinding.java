/*
 * Binds the course-item screen's list, back icon, title and scan-course row to fields of the
 * target activity, and sends debounced clicks on that row to its scanCourse method. unbind undoes
 * every binding, and it may run only once per binding.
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

/**
 Do not modify!!!
 This is a generated view binder by Butterknife

 */
public class HiCourseItemActivity_ViewBinding<T extends HiCourseItemActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View llScanCourseView;

  public HiCourseItemActivity_ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rvSubject = finder.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
      target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // One lookup serves both the field and the click handler, so the description names both of
      // them.
      view = finder.findRequiredView(source, R.id.ll_scan_course, "field 'llScanCourse' and method 'scanCourse'");
      target.llScanCourse = finder.castView(view, R.id.ll_scan_course, "field 'llScanCourse'", LinearLayout.class);
      llScanCourseView = view;
      // The debouncing wrapper filters out rapid repeat clicks before it forwards the view to
      // scanCourse.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.scanCourse(p0);
        }
      });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSubject = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.llScanCourse = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    llScanCourseView.setOnClickListener(null);
    llScanCourseView = null;

    this.target = null;
  }
}
