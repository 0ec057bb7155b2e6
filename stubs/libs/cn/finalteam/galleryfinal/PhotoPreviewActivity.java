/*
 * Stand-in for GalleryFinal's preview screen (the library is served by no registry): shows one of
 * the given pictures full screen; a tap goes to the next one, past the last it closes.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class PhotoPreviewActivity extends Activity {

    static final String PHOTOS = "photos";
    static final String POSITION = "position";

    private List<PhotoInfo> photos;
    private int position;
    private ImageView imageView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = (List<PhotoInfo>) getIntent().getSerializableExtra(PHOTOS);
        position = getIntent().getIntExtra(POSITION, 0);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position++;
                show();
            }
        });
        setContentView(imageView);
        show();
    }

    private void show() {
        if (photos == null || position >= photos.size()) {
            finish();
            return;
        }
        GalleryFinal.getCoreConfig().getImageLoader().displayImage(photos.get(position).getPhotoPath(), imageView, null);
    }
}
