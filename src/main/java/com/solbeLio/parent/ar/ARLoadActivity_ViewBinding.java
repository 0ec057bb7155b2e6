package com.solbeLio.parent.ar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class ARLoadActivity_ViewBinding<T extends ARLoadActivity> implements Unbinder {
  protected T target;

  public ARLoadActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.loadingTextView = finder.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingTextView = null;

    this.target = null;
  }
}
