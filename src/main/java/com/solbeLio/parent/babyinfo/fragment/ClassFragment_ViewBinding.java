package com.solbeLio.parent.babyinfo.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class ClassFragment_ViewBinding<T extends ClassFragment> implements Unbinder {
  protected T target;

  public ClassFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvClassCode = finder.findRequiredViewAsType(source, R.id.tv_classcode, "field 'tvClassCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClassCode = null;

    this.target = null;
  }
}
