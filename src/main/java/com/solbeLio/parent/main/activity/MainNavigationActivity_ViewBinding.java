/*
 * Copies nine views of a MainNavigationActivity into its fields, looking each one up by id in the
 * given source when the binding is built. unbind later sets those same fields back to null and
 * drops the stored target, so it can run only once per binding.
 */
package com.solbeLio.parent.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.AdsBar;

public class MainNavigationActivity_ViewBinding<T extends MainNavigationActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids makes the constructor fail
   * instead of leaving a null field; the four-letter frame and layout fields are bound as plain
   * views with no cast.
   */
  public MainNavigationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvBabyName = finder.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.ivRed = finder.findRequiredViewAsType(source, R.id.iv_new_red, "field 'ivRed'", ImageView.class);
    target.adsbar = finder.findRequiredViewAsType(source, R.id.adsbar, "field 'adsbar'", AdsBar.class);
    target.flNoBaby = finder.findRequiredView(source, R.id.fl_no_baby, "field 'flNoBaby'");
    target.flBaby = finder.findRequiredView(source, R.id.fl_baby, "field 'flBaby'");
    target.flNoClassBaby = finder.findRequiredView(source, R.id.fl_no_class_baby, "field 'flNoClassBaby'");
    target.flNoPass = finder.findRequiredView(source, R.id.fl_no_pass, "field 'flNoPass'");
    target.llBabyMain = finder.findRequiredView(source, R.id.ll_baby_main, "field 'llBabyMain'");
  }

  @Override
  public void unbind() {
    // The local copy keeps the null check and the clearing on one reference; a second call finds
    // target null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvBabyName = null;
    target.ivRed = null;
    target.adsbar = null;
    target.flNoBaby = null;
    target.flBaby = null;
    target.flNoClassBaby = null;
    target.flNoPass = null;
    target.llBabyMain = null;

    // Clearing the target marks this binding as spent and stops it from holding the activity after
    // unbinding.
    this.target = null;
  }
}
