/*
 * Butter Knife binding for FragmentBaby: the constructor assigns each @BindView field from the
 * source, and unbind() clears them again. It keeps the target so that unbind can reach the fields,
 * and unbind can run only once.
 */
package com.solbeLio.parent.main.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class FragmentBaby_ViewBinding<T extends FragmentBaby> implements Unbinder {
  protected T target;

  /**
   * Required lookups make Butter Knife raise an error when an id is missing from the layout; the
   * text argument names the field in that error.
   */
  public FragmentBaby_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The three container views are taken as plain Views, while the rest are checked against
    // TextView or ImageView.
    target.rlLastCourse = finder.findRequiredView(source, R.id.rl_lastcourse, "field 'rlLastCourse'");
    target.rlContent = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.llEmpty = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDayFlag = finder.findRequiredViewAsType(source, R.id.tv_dayflag, "field 'tvDayFlag'", TextView.class);
    target.tvWeekday = finder.findRequiredViewAsType(source, R.id.tv_weekday, "field 'tvWeekday'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSubject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCourseMaterialName = finder.findRequiredViewAsType(source, R.id.tv_CourseMaterialName, "field 'tvCourseMaterialName'", TextView.class);
    target.tvEvaluation = finder.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_course_start, "field 'tvStart'", TextView.class);
    target.ivSmallclass = finder.findRequiredViewAsType(source, R.id.iv_smallclass, "field 'ivSmallclass'", ImageView.class);
    target.ivPreview = finder.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so that the fragment no longer holds its views.
    target.rlLastCourse = null;
    target.rlContent = null;
    target.llEmpty = null;
    target.tvDate = null;
    target.tvDayFlag = null;
    target.tvWeekday = null;
    target.tvTime = null;
    target.tvSubject = null;
    target.tvCourseMaterialName = null;
    target.tvEvaluation = null;
    target.tvStart = null;
    target.ivSmallclass = null;
    target.ivPreview = null;

    this.target = null;
  }
}
