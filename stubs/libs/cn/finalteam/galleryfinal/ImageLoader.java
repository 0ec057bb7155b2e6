/*
 * Stand-in for GalleryFinal's image loader contract (the library is served by no registry):
 * only the members that the app calls.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(String path, ImageView imageView, Drawable defaultDrawable);

    void clearMemoryCache();
}
