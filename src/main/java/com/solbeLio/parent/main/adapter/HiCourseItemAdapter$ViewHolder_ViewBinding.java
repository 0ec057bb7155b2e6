/*
 * Looks up the tile's container layout and label in the holder's view and stores them in the
 * holder's fields; unbind clears those fields again.
 */
package com.solbeLio.parent.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class HiCourseItemAdapter$ViewHolder_ViewBinding<T extends HiCourseItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HiCourseItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type, and
    // the quoted field name is used in that error.
    target.llSubject = finder.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    target.tvSubject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSubject = null;
    target.tvSubject = null;

    this.target = null;
  }
}
