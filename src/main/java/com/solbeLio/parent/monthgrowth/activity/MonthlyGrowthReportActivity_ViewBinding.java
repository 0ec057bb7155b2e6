/*
 * Binds MonthlyGrowthReportActivity's view fields and click handlers by resource id, and clears
 * them in unbind. The constructor finds each required view through the Finder and stores it in the
 * activity's field. It routes taps on the class spinner and the back button to the activity's
 * onClick. Those two views are also kept here so unbind can drop their listeners; unbind must be
 * called at most once.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.coverflow.RecyclerCoverFlow;

public class MonthlyGrowthReportActivity_ViewBinding<T extends MonthlyGrowthReportActivity> implements Unbinder {
  protected T target;

  private View llSpinerClassView;

  private View btnLeftView;

  public MonthlyGrowthReportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.ll_spiner_class, "field 'llSpinerClass' and method 'onClick'");
    target.llSpinerClass = view;
    llSpinerClassView = view;
    // DebouncingOnClickListener ignores further taps arriving before the current click is
    // processed, then forwards the tap to the activity's onClick, which switches on the view id.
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
    // Only the field is bound for the month spinner; its click listener is set by the activity in
    // initView.
    target.llSpinerMonth = finder.findRequiredView(source, R.id.ll_spiner_month, "field 'llSpinerMonth'");
    target.mRecyclerCoverFlow = finder.findRequiredViewAsType(source, R.id.RecyclerCoverFlow, "field 'mRecyclerCoverFlow'", RecyclerCoverFlow.class);
    target.mIvGrowth = finder.findRequiredViewAsType(source, R.id.iv_growth, "field 'mIvGrowth'", ImageView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    // The back button has no field in the activity; the local btnLeftView reference exists only so
    // unbind can remove its listener.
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
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSpinerClass = null;
    target.tvClassName = null;
    target.ivSpinerClassFlag = null;
    target.tvMonth = null;
    target.ivSpinerMonthFlag = null;
    target.llSpinerMonth = null;
    target.mRecyclerCoverFlow = null;
    target.mIvGrowth = null;
    target.ivHead = null;

    // Removing the listeners stops the kept views from calling into the activity after its fields
    // are nulled.
    llSpinerClassView.setOnClickListener(null);
    llSpinerClassView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    this.target = null;
  }
}
