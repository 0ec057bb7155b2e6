package com.solbeLio.parent.babycourse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.videocache.VideoCacheView;

public class PreviewCourseActivity_ViewBinding<T extends PreviewCourseActivity> implements Unbinder {
  protected T target;

  private View viewIvLeft;

  private View viewTvHomework;

  public PreviewCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTopMainView = finder.findRequiredView(source, R.id.top_main_view, "field 'mTopMainView'");
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
    target.tvVideoTitle = finder.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_homework, "field 'tvHomework' and method 'onClick'");
    target.tvHomework = finder.castView(view, R.id.tv_homework, "field 'tvHomework'", TextView.class);
    viewTvHomework = view;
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
    target.mTopMainView = null;
    target.mVideoCache = null;
    target.tvVideoTitle = null;
    target.tvRemark = null;
    target.tvHomework = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvHomework.setOnClickListener(null);
    viewTvHomework = null;

    this.target = null;
  }
}
