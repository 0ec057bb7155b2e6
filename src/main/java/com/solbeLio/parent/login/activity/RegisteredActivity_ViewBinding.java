/*
 * Wires the registration screen's views into a RegisteredActivity. The constructor finds each
 * required view by resource id through the Finder and assigns it to the target's fields. Clicks on
 * tv_right, btn_getcode and btn_registered are routed to target.onClick. unbind() reverses all of
 * this, so it must follow the constructor and may run only once.
 */
package com.solbeLio.parent.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
  /**
   * Held until unbind() clears it; a null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Raw references to the three clickable views, kept apart from the target's fields so unbind()
   * can still detach their listeners after those fields are nulled.
   */
  private View tvRightView;

  private View btnGetCodeView;

  private View btnRegisteredView;

  public RegisteredActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The plain View is fetched first so it can be both cast into the field and kept in
    // tvRightView; the description string names the field and method that need this id if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, which has to tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.ivPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivCode = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getcode, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGetCode = finder.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
    target.ivPassword = finder.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_registered, "field 'btnRegistered' and method 'onClick'");
    target.btnRegistered = finder.castView(view, R.id.btn_registered, "field 'btnRegistered'", TextView.class);
    btnRegisteredView = view;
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
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTop = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.ivCode = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.tvGetCode = null;
    target.ivPassword = null;
    target.etPassword = null;
    target.btnRegistered = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnRegisteredView.setOnClickListener(null);
    btnRegisteredView = null;

    this.target = null;
  }
}
