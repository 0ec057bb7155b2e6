/*
 * Binds ImproveInfoActivity's views to its annotated fields and routes clicks on five views to its
 * single onClick method. The constructor looks up each view from the source through the Finder,
 * casts it and assigns it. It keeps the clickable views so that unbind can remove their listeners
 * and null every bound field. unbind must be called at most once.
 */
package com.solbeLio.parent.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class ImproveInfoActivity_ViewBinding<T extends ImproveInfoActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvSexView;

  private View btnSaveView;

  private View llHeadView;

  private View ivArrowDownView;

  /**
   * Each view is a required lookup, so a layout without one of these ids fails here rather than
   * leaving a null field. Views that are both a field and a click target are looked up once and
   * then cast, while ll_head and iv_arrow_down only get listeners. Each listener is a
   * DebouncingOnClickListener, which drops a click that arrives before the previous one has
   * finished posting, and then forwards it to target.onClick.
   */
  public ImproveInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvHeadTip = finder.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "method 'onClick'");
    ivArrowDownView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivLeft = null;
    target.lineBottom = null;
    target.ivHead = null;
    target.tvHeadTip = null;
    target.etName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.btnSave = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    ivArrowDownView.setOnClickListener(null);
    ivArrowDownView = null;

    this.target = null;
  }
}
