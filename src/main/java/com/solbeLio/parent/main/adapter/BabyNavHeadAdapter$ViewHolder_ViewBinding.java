/*
 * Looks up the three views of a baby tile by id and stores them in the holder's fields. unbind
 * later nulls those fields and drops the target, so the holder no longer points at the views.
 */
package com.solbeLio.parent.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.parent.R;

public class BabyNavHeadAdapter$ViewHolder_ViewBinding<T extends BabyNavHeadAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BabyNavHeadAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source layout or the view is not
    // of the given class; the quoted text names the field in that failure's message.
    target.tvBabyName = finder.findRequiredViewAsType(source, R.id.tv_nav_menu_title, "field 'tvBabyName'", TextView.class);
    target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.simpleDraweeView = finder.findRequiredViewAsType(source, R.id.iv_nav_menu_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the first call nulls it at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBabyName = null;
    target.tvClassName = null;
    target.simpleDraweeView = null;

    this.target = null;
  }
}
