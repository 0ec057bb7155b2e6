package com.solbeLio.parent.babyinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class BabyRelevanceActivity_ViewBinding<T extends BabyRelevanceActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvSearchView;

  private View btnApplyView;

  public BabyRelevanceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'relevance'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relevance(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rvBaby = finder.findRequiredViewAsType(source, R.id.rv_baby, "field 'rvBaby'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_search, "method 'relevance'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relevance(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_apply, "method 'relevance'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relevance(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.rvBaby = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    this.target = null;
  }
}
