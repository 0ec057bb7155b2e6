/*
 * Fills and clears the view fields of one ParentItemAdapter row holder. The constructor looks up
 * each field by its resource id in the source, and unbind later nulls the same fields. Unbind
 * works once and throws on any later call.
 */
package com.solbeLio.parent.babyinfo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class ParentItemAdapter$ViewHolder_ViewBinding<T extends ParentItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ParentItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws when the id is missing from the row layout or
    // the view has another type, and the quoted field name goes into that error message.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.ivMainPrent = finder.findRequiredViewAsType(source, R.id.iv_main_parent, "field 'ivMainPrent'", ImageView.class);
    target.llMast = finder.findRequiredViewAsType(source, R.id.ll_mast, "field 'llMast'", LinearLayout.class);
    target.btnSetMast = finder.findRequiredViewAsType(source, R.id.btn_set_mast, "field 'btnSetMast'", TextView.class);
    target.btnDeleteFamily = finder.findRequiredViewAsType(source, R.id.btn_delete_family, "field 'btnDeleteFamily'", TextView.class);
    // The divider is a plain View, so the untyped required lookup is enough and no type check is
    // made.
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one clears the target reference at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhone = null;
    target.ivHead = null;
    target.ivMainPrent = null;
    target.llMast = null;
    target.btnSetMast = null;
    target.btnDeleteFamily = null;
    target.lineBottom = null;

    // The target is dropped last, so the null check above can detect a repeated unbind.
    this.target = null;
  }
}
