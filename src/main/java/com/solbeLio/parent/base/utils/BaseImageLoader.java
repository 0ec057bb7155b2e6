package com.solbeLio.parent.base.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The ways the app loads an image into a view; the picture picker draws through it too.
 */
public abstract class BaseImageLoader implements ImageLoader {

    public abstract void displayImage(String path, ImageView imageView);

    public abstract void displayImage(String path, ImageView imageView, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable, View progress, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable, boolean enableCache, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, int defaultResId, boolean enableCache, View progress, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable, boolean enableCache, View progress, int width, int height);
}
