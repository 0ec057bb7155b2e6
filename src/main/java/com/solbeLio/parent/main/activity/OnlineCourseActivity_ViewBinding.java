/*
 * Looks up the views of an OnlineCourseActivity by id and stores them in its fields, and routes
 * clicks on the back icon and confirm button to the activity's onClick. The two clickable views
 * are also kept here so unbind can remove their listeners before it nulls every field and the
 * target.
 */
package com.solbeLio.parent.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.coverflow.RecyclerCoverFlow;

public class OnlineCourseActivity_ViewBinding<T extends OnlineCourseActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the activity's
   * fields are nulled.
   */
  private View ivLeftView;

  private View btnSureView;

  public OnlineCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One required lookup serves both the field and the click handler; castView then fails if the
    // view is not an ImageView.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the last one, and only
    // then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerCoverFlow = finder.findRequiredViewAsType(source, R.id.RecyclerCoverFlow, "field 'mRecyclerCoverFlow'", RecyclerCoverFlow.class);
    target.etClassCode = finder.findRequiredViewAsType(source, R.id.et_class_code, "field 'etClassCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTop = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.mRecyclerCoverFlow = null;
    target.etClassCode = null;
    target.btnSure = null;

    // Removing the listeners drops the anonymous classes that refer to the target, so the views no
    // longer keep the activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
