/*
 * Fills HomeWorkActivity's eight view fields from the layout and clears them again on unbind. The
 * constructor looks up each id once through the Finder. unbind nulls the same fields and then
 * drops the target, so a second call fails.
 */
package com.solbeLio.parent.babycourse.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.videocache.VideoCacheView;

public class HomeWorkActivity_ViewBinding<T extends HomeWorkActivity> implements Unbinder {
  protected T target;

  public HomeWorkActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups throw when an id is absent, so each of these views must exist in
    // the source layout.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mTopMainView = finder.findRequiredView(source, R.id.top_main_view, "field 'mTopMainView'");
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
    target.rlBottom = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.ivHomeworkSend = finder.findRequiredView(source, R.id.iv_homework_send, "field 'ivHomeworkSend'");
    target.ivHomeworkBack = finder.findRequiredView(source, R.id.iv_homework_back, "field 'ivHomeworkBack'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it twice is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.mTopMainView = null;
    target.mVideoCache = null;
    target.rlBottom = null;
    target.ivHomeworkSend = null;
    target.ivHomeworkBack = null;

    this.target = null;
  }
}
