/*
 * Binds the cover image, the unit and lesson text views and the clickable container of a book row
 * into the holder's fields. unbind nulls them and drops the target, and it may run only once.
 */
package com.solbeLio.parent.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.parent.R;

public class HiCourseBookAdapter$ViewHolder_ViewBinding<T extends HiCourseBookAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HiCourseBookAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view is not of the stated
    // class; the quoted field name appears in that failure's message.
    target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", SimpleDraweeView.class);
    target.tvUnitName = finder.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvLessonName = finder.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.llCourse = finder.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvUnitName = null;
    target.tvLessonName = null;
    target.llCourse = null;

    this.target = null;
  }
}
