/*
 * Connects UpdatePhoneNoActivity's annotated fields to its layout views and sends back, save and
 * get-code clicks to its single onClick method. The constructor looks up every view at once and
 * attaches a debouncing listener to each of the three clickable ones. unbind clears those fields
 * and listeners, and then drops the target, which makes this binding single-use.
 */
package com.solbeLio.parent.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class UpdatePhoneNoActivity_ViewBinding<T extends UpdatePhoneNoActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can remove the listeners it attached.
   */
  private View ivLeftView;

  private View tvRightView;

  private View btnGetCodeView;

  public UpdatePhoneNoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws, and the description string
    // names the field and method in the error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The listener drops taps that come too soon after the last one, so a fast double tap calls
    // onClick once. The activity then applies its own FastClickUtil check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.etNewPhoneNo = finder.findRequiredViewAsType(source, R.id.et_new_phoneno, "field 'etNewPhoneNo'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The get-code control is cast to TextView, which matches the field's declared type, and the
    // cast fails if the layout uses another class.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getcode, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // All three listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGetCode = finder.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.etNewPhoneNo = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.tvGetCode = null;
    target.etPassword = null;

    // The listeners hold the target, so detaching them stops the views from keeping the activity
    // reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;

    // This is cleared last because it is the marker that the check at the top of unbind tests.
    this.target = null;
  }
}
