/*
 * Looks up ParentListActivity's seven views by id and assigns them to its fields, casting where a
 * field needs a specific type. The back icon and the right text each get a click listener that
 * calls addParent with the clicked view, and addParent tells them apart by id. Those two views are
 * also kept in this binding's own fields so unbind can detach their listeners. unbind clears the
 * activity's fields, removes both listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class ParentListActivity_ViewBinding<T extends ParentListActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvRightView;

  public ParentListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is found once and serves both as the field value and as the click source for
    // addParent.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'addParent'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Forwards the click to addParent, which for iv_left finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'addParent'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Forwards the click to addParent, which for tv_right opens the add-parent screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.rvBabyList = finder.findRequiredViewAsType(source, R.id.rv_baby_list, "field 'rvBabyList'", RecyclerView.class);
    target.rvFamilyList = finder.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvFamilyList'", RecyclerView.class);
    target.mEmpty = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.rvBabyList = null;
    target.rvFamilyList = null;
    target.mEmpty = null;

    // The listeners hold the target, so removing them releases the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
