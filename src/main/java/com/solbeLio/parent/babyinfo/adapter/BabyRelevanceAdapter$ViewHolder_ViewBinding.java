/*
 * Looks up the seven views of one relevance list item and stores each one in its ViewHolder field,
 * cast to the declared type. A missing id or a wrong type stops construction with an exception.
 * unbind nulls the fields and may run only once, because a second call finds target null and
 * throws. No click listeners are attached here; the adapter adds them itself.
 */
package com.solbeLio.parent.babyinfo.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class BabyRelevanceAdapter$ViewHolder_ViewBinding<T extends BabyRelevanceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BabyRelevanceAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup searches from source, which is the item view handed to ButterKnife.bind.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.ivBabySelect = finder.findRequiredViewAsType(source, R.id.iv_baby_select, "field 'ivBabySelect'", ImageView.class);
    target.etParentCall = finder.findRequiredViewAsType(source, R.id.et_parent_call, "field 'etParentCall'", EditText.class);
    target.llBady = finder.findRequiredViewAsType(source, R.id.ll_baby, "field 'llBady'", LinearLayout.class);
    target.ivSelect = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llParentNick = finder.findRequiredViewAsType(source, R.id.ll_parent_nick, "field 'llParentNick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivHead = null;
    target.ivBabySelect = null;
    target.etParentCall = null;
    target.llBady = null;
    target.ivSelect = null;
    target.llParentNick = null;

    this.target = null;
  }
}
