/*
 * Displays images through Universal Image Loader behind the BaseImageLoader interface. Every
 * displayImage overload fills in defaults and ends in the seven-argument Drawable version. That
 * version adjusts one shared options builder, turns the path into a URI the loader accepts and
 * starts an asynchronous load. Its listener shows or hides an optional progress view and toasts
 * some failures. Because the builder is an instance field, each call must reset caching and the
 * loading placeholder before building.
 */
package com.solbeLio.parent.base.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.ZqwApplication;

public class UILImageLoader extends BaseImageLoader {

    /**
     * Mutable builder reused across calls; a call's options are fixed only when build() runs, so
     * all per-call settings must be applied before it.
     */
    private DisplayImageOptions.Builder mOptions;
    private Bitmap.Config mImageConfig;

    public UILImageLoader() {
        // RGB_565 stores 2 bytes per pixel, half of ARGB_8888, with no alpha channel.
        this(Bitmap.Config.RGB_565);
    }

    private UILImageLoader(Bitmap.Config config) {
        this.mImageConfig = config;
        mOptions = new DisplayImageOptions.Builder();
        // The caching flags set here are overwritten by every displayImage call, while bitmap
        // config, EXIF handling and EXACTLY scaling persist.
        mOptions.cacheOnDisk(true).cacheInMemory(false)
                .bitmapConfig(mImageConfig).considerExifParams(false);
        mOptions.imageScaleType(ImageScaleType.EXACTLY);
    }

    private void failurTip(View view, FailReason failReason) {
        String message = null;
        // Only these four failure types get a message; any other leaves message null, which is
        // logged and skips the toast.
        switch (failReason.getType()) {
            case DECODING_ERROR:
                message = "图片无法显示";
                break;
            case NETWORK_DENIED:
                message = "网络有问题，无法下载";
                break;
            case OUT_OF_MEMORY:
                message = "图片太大无法显示";
                break;
            case UNKNOWN:
                message = "未知的错误";
                break;
        }
        TLog.log("failReason:" + message);
        try {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearMemoryCache() {
        // Also clears the disk cache, not only memory.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * 把路径转换成ImageLoder可用的路径
     */
    private String realPath(String path) {
        String imageUrl = "";
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith(System.getProperty("parent.img.url", "http://img.example/") + "@0e_0o_0l_") || path.equals(System.getProperty("parent.img.url", "http://img.example/")) || path.equals(System.getProperty("parent.file.url", "http://files.example/")) || path.equals(System.getProperty("parent.app.url", "http://app.example/"))) {
                imageUrl = "drawable://" + R.drawable.pic_default_2;
            } else if (path.startsWith("http:/") || path.startsWith("https:/") || path.startsWith("drawable:/") || path.startsWith("file:/") || path.startsWith("content:/")) {
                imageUrl = path;
            } else {
                imageUrl = "file://" + path;
            }
        }
        return imageUrl;
    }

    @Override
    public void displayImage(String path, ImageView imageView) {
        // Width and height of -1 mean no explicit target size is passed to the loader.
        displayImage(path, imageView, null, true, null, -1, -1);
    }

    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable) {
        displayImage(path, imageView, defaultDrawable, true, null, -1, -1);
    }

    @Override
    public void displayImage(String path, ImageView imageView, int width, int height) {
        displayImage(path, imageView, null, true, null, width, height);
    }

    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        displayImage(path, imageView, defaultDrawable, true, null, width, height);
    }

    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable, View progress, int width, int height) {
        displayImage(path, imageView, defaultDrawable, true, progress, width, height);
    }

    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable, boolean enableCache, int width, int height) {
        displayImage(path, imageView, defaultDrawable, enableCache, null, width, height);
    }

    @Override
    public void displayImage(String path, ImageView imageView, int defaultResId, boolean enableCache, View progress, int width, int height) {
        Drawable defaultDrawable = null;
        // -1 means no placeholder; any other value is loaded as a drawable resource.
        if (defaultResId != -1) {
            defaultDrawable = ZqwApplication.getInstance().getResources().getDrawable(defaultResId);
        }
        displayImage(path, imageView, defaultDrawable, enableCache, progress, width, height);
    }


    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable, boolean enableCache, View progress, int width, int height) {
        // Memory and disk caching are switched on or off together.
        if (enableCache) {
            mOptions.cacheInMemory(true).cacheOnDisk(true);
        } else {
            mOptions.cacheInMemory(false).cacheOnDisk(false);
        }
        if (defaultDrawable != null) {
            mOptions.showImageOnLoading(defaultDrawable);
        } else {
            // Clearing is needed because the shared builder would otherwise keep the previous
            // call's placeholder.
            mOptions.showImageOnLoading(null);
        }
        ImageSize imageSize = null;
        // A target size is used only when both dimensions are positive; otherwise null is passed.
        if (width > 0 && height > 0) {
            imageSize = new ImageSize(width, height);
        }
        String imageUrl = realPath(path);
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(imageView), mOptions.build(), imageSize, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The progress view is shown on start and hidden on failure, completion and
                // cancellation.
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                failurTip(view, failReason);
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        }, null);
    }


}
