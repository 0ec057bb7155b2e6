/*
 * Binds the four views of a course row, namely the nested list, the type container and two
 * CustomTextViews, into the holder's fields. unbind nulls them all and drops the target, and it
 * may run only once.
 */
package com.solbeLio.parent.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.CustomTextView;

public class HiCourseAdapter$ViewHolder_ViewBinding<T extends HiCourseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HiCourseAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view is not of the stated
    // class; the quoted field name goes into that failure's message.
    target.rvSubject = finder.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.llType = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvSubjectName = finder.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", CustomTextView.class);
    target.tvMoreSubject = finder.findRequiredViewAsType(source, R.id.tv_more_subject, "field 'tvMoreSubject'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSubject = null;
    target.llType = null;
    target.tvSubjectName = null;
    target.tvMoreSubject = null;

    this.target = null;
  }
}
