/*
 * Looks up every view field of TakeGradeActivity in source and assigns it, checking the type where
 * a concrete class is named. Two image buttons, the left button and the pick-back image, send
 * their clicks to target.onClick. unbind clears each field, detaches both listeners and drops
 * target; a second call throws IllegalStateException because target is already null.
 */
package com.solbeLio.parent.mylessons.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.camera.CameraSurfaceView;
import com.solbeLio.parent.base.fresco.zoomable.ZoomableDraweeView;

public class TakeGradeActivity_ViewBinding<T extends TakeGradeActivity> implements Unbinder {
  protected T target;

  /**
   * Both click views are kept here as well as on the activity, because unbind clears the activity
   * fields first and still needs these views to remove their listeners.
   */
  private View viewBtnLeft;

  private View viewPickBack;

  public TakeGradeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view is an ImageView before it is assigned.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = finder.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    viewBtnLeft = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvtSubjectname = finder.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'mTvtSubjectname'", TextView.class);
    target.mTvMaterialname = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'mTvMaterialname'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // mTopLayout, mFlCamarelay and mFlBabyPhoto are bound as plain View with no type check, unlike
    // the fields around them.
    target.mTopLayout = finder.findRequiredView(source, R.id.fl_top, "field 'mTopLayout'");
    target.mTvPickProgress = finder.findRequiredViewAsType(source, R.id.tv_pick_progress, "field 'mTvPickProgress'", TextView.class);
    target.mCameraSfv = finder.findRequiredViewAsType(source, R.id.surface, "field 'mCameraSfv'", CameraSurfaceView.class);
    // Like the left button, this image gets both a field and the shared onClick handler.
    view = finder.findRequiredView(source, R.id.iv_take_pick_back, "field 'mPickBack' and method 'onClick'");
    target.mPickBack = finder.castView(view, R.id.iv_take_pick_back, "field 'mPickBack'", ImageView.class);
    viewPickBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTakePick = finder.findRequiredViewAsType(source, R.id.iv_take_pick, "field 'mTakePick'", ImageView.class);
    target.mFlCamarelay = finder.findRequiredView(source, R.id.camarelay, "field 'mFlCamarelay'");
    target.mFlBabyPhoto = finder.findRequiredView(source, R.id.fl_baby_photo, "field 'mFlBabyPhoto'");
    target.mIvBabyPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvBabyPhoto'", ZoomableDraweeView.class);
    target.mRePickBtn = finder.findRequiredViewAsType(source, R.id.iv_repick, "field 'mRePickBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order matters: fields are cleared before the listeners are detached, and this works only
    // because the click views are also held locally.
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvtSubjectname = null;
    target.mTvMaterialname = null;
    target.mRecyclerView = null;
    target.mTopLayout = null;
    target.mTvPickProgress = null;
    target.mCameraSfv = null;
    target.mPickBack = null;
    target.mTakePick = null;
    target.mFlCamarelay = null;
    target.mFlBabyPhoto = null;
    target.mIvBabyPhoto = null;
    target.mRePickBtn = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewPickBack.setOnClickListener(null);
    viewPickBack = null;

    this.target = null;
  }
}
