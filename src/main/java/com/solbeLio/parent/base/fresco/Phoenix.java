package com.solbeLio.parent.base.fresco;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads pictures into Fresco's views: Phoenix.with(view).load(url).
 */
public class Phoenix {

    private final SimpleDraweeView view;

    private Phoenix(SimpleDraweeView view) {
        this.view = view;
    }

    public static Phoenix with(SimpleDraweeView view) {
        return new Phoenix(view);
    }

    /**
     * Shows the picture at url; no address leaves the view's placeholder.
     */
    public void load(String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
        } else {
            view.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Drops the cached copies of a picture, so that it is read again.
     */
    public static void evictFromCache(Uri uri) {
        Fresco.getImagePipeline().evictFromCache(uri);
    }
}
