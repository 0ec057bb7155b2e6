/*
 * Binds the activity's layout views to its fields by ID and routes clicks on the class row and the
 * back button to target.onClick. Both click listeners extend ButterKnife's
 * DebouncingOnClickListener, so a second tap arriving right after the first is ignored. unbind
 * reverses every step and can succeed only once.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.monthgrowth.ui.HistogramView;

public class GrowthValueActivity_ViewBinding<T extends GrowthValueActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target
   * fields are nulled; btn_left has no target field.
   */
  private View llSpinerClassView;

  private View btnLeftView;

  public GrowthValueActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ll_spiner_class, "field 'llSpinerClass' and method 'onClick'");
    target.llSpinerClass = view;
    llSpinerClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.ivSpinerClassFlag = finder.findRequiredViewAsType(source, R.id.iv_spinner_class_flag, "field 'ivSpinerClassFlag'", ImageView.class);
    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.ivSpinerMonthFlag = finder.findRequiredViewAsType(source, R.id.iv_spinner_month_flag, "field 'ivSpinerMonthFlag'", ImageView.class);
    target.llSpinerMonth = finder.findRequiredView(source, R.id.ll_spiner_month, "field 'llSpinerMonth'");
    target.mNext = finder.findRequiredView(source, R.id.ll_bottom_next, "field 'mNext'");
    target.mIvGrowthHistogram = finder.findRequiredViewAsType(source, R.id.iv_growth_histogram, "field 'mIvGrowthHistogram'", HistogramView.class);
    target.mIvGrowth = finder.findRequiredViewAsType(source, R.id.iv_growth, "field 'mIvGrowth'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnLeftView = view;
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
    // A second unbind fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSpinerClass = null;
    target.tvClassName = null;
    target.ivSpinerClassFlag = null;
    target.tvMonth = null;
    target.ivSpinerMonthFlag = null;
    target.llSpinerMonth = null;
    target.mNext = null;
    target.mIvGrowthHistogram = null;
    target.mIvGrowth = null;

    // Listeners are removed so the views no longer hold a reference to the target activity.
    llSpinerClassView.setOnClickListener(null);
    llSpinerClassView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    this.target = null;
  }
}
