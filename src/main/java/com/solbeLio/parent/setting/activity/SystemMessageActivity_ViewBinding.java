/*
 * Finds the activity's views by id, stores them in its fields, and wires the back arrow to onClick
 * through a debouncing listener. unbind undoes all of this. findRequiredView fails when a view is
 * missing and names the field in its message. After unbind the target is null, so a second call
 * throws.
 */
package com.solbeLio.parent.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-arrow view so that unbind can remove its click listener after the activity's
   * fields are cleared.
   */
  private View view2131624209;

  public SystemMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single lookup both fills ivLeft and supplies the view that receives the click listener.
    target.ivLeft = finder.castView(view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'"), R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmpty = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mRecyclerView = null;
    target.mEmpty = null;

    view2131624209.setOnClickListener(null);
    view2131624209 = null;

    this.target = null;
  }
}
