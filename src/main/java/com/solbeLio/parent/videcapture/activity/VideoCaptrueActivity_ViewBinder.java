package com.solbeLio.parent.videcapture.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoCaptrueActivity_ViewBinder implements ViewBinder<VideoCaptrueActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoCaptrueActivity target, Object source) {
    return new VideoCaptrueActivity_ViewBinding<>(target, finder, source);
  }
}
