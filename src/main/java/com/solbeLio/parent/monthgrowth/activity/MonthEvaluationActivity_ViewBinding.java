/*
 * Looks up each annotated view of MonthEvaluationActivity by its resource id and assigns it to the
 * matching field, then clears those fields again on unbind. The finder and source let the same
 * lookup run against whichever root the caller passes. Unbind can succeed only once, since it
 * drops the target reference.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class MonthEvaluationActivity_ViewBinding<T extends MonthEvaluationActivity> implements Unbinder {
  protected T target;

  public MonthEvaluationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name is
    // used in that error.
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMoreWork = finder.findRequiredViewAsType(source, R.id.tv_more_work, "field 'mTvMoreWork'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvMonth = null;
    target.ivHead = null;
    target.tvName = null;
    target.mRecyclerView = null;
    target.mTvMoreWork = null;

    this.target = null;
  }
}
