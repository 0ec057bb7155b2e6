/*
 * Looks up the activity's views in the source and assigns them to the target's fields, and wires
 * four clickable views to addParent. The clickable views are kept in private fields so unbind can
 * detach their listeners. unbind also clears the target's view fields and its own target
 * reference, and a second call throws IllegalStateException.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class ParentNumberAddActivity_ViewBinding<T extends ParentNumberAddActivity> implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null to detect a repeated unbind.
   */
  protected T target;

  /**
   * Each of the four clickable views is kept so unbind can remove its listener; ll_parent_call and
   * ll_head are only click targets, not activity fields.
   */
  private View view2131624209;

  private View view2131624472;

  private View view2131624094;

  private View view2131624436;

  public ParentNumberAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the required
    // view is absent.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'addParent'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624209 = view;
    // Each listener is a DebouncingOnClickListener that forwards the clicked view to addParent,
    // whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'addParent'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131624472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.etParentCall = finder.findRequiredViewAsType(source, R.id.et_parent_call, "field 'etParentCall'", EditText.class);
    target.etParentPhone = finder.findRequiredViewAsType(source, R.id.et_parent_phone, "field 'etParentPhone'", EditText.class);
    target.tvHeadTip = finder.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    // lineBottom is bound as a plain View, so no cast is needed.
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    view = finder.findRequiredView(source, R.id.ll_parent_call, "method 'addParent'");
    view2131624094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head, "method 'addParent'");
    view2131624436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etParentCall = null;
    target.etParentPhone = null;
    target.tvHeadTip = null;
    target.ivHead = null;
    target.lineBottom = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    view2131624209.setOnClickListener(null);
    view2131624209 = null;
    view2131624472.setOnClickListener(null);
    view2131624472 = null;
    view2131624094.setOnClickListener(null);
    view2131624094 = null;
    view2131624436.setOnClickListener(null);
    view2131624436 = null;

    this.target = null;
  }
}
