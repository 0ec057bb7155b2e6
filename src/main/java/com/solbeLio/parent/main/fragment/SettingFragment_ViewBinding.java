/*
 * Fills SettingFragment's five view fields from the source view and wires iv_right's click to
 * target.onClick. unbind reverses this: it nulls the fields, removes the listener and drops the
 * target. A second unbind throws because target is already null.
 */
package com.solbeLio.parent.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind nulls target.ivRight but still has to remove the click listener
   * from this view.
   */
  private View ivRightView;

  public SettingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Fetched once as a plain View so the same instance can be cast for the field and given the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap starts
    // MoreSettingActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvEmail = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
