package com.solbeLio.parent.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

/**
 * Binds the title bar, the cache and version labels, and routes every item's click to target.onClick.
 */
public class MoreSettingActivity_ViewBinding<T extends MoreSettingActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View llMorePasswordModifyView;

  private View llMoreVersionView;

  private View btnCacheView;

  private View btnExitView;

  public MoreSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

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
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.tvCache = finder.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_cache, "field 'btnCache' and method 'onClick'");
    target.btnCache = finder.castView(view, R.id.btn_cache, "field 'btnCache'", TextView.class);
    btnCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersionState = finder.findRequiredViewAsType(source, R.id.tv_version_state, "field 'mTvVersionState'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_more_password_modify, "method 'onClick'");
    llMorePasswordModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_version, "method 'onClick'");
    llMoreVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    btnExitView = view;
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

    target.ivLeft = null;
    target.tvTitle = null;
    target.lineBottom = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.btnCache = null;
    target.mTvVersionState = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llMorePasswordModifyView.setOnClickListener(null);
    llMorePasswordModifyView = null;
    llMoreVersionView.setOnClickListener(null);
    llMoreVersionView = null;
    btnCacheView.setOnClickListener(null);
    btnCacheView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;

    this.target = null;
  }
}
