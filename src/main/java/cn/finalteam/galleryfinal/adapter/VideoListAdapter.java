/*
 * Binds a list of VideoInfo entries to grid rows showing a thumbnail, a formatted date and a check
 * mark, and reports taps through a VideoSelectListener. Selection is single-choice: a tap records
 * its row in selectPosition, toggles that item's flag and forces a full rebind. During that rebind
 * every other row clears its item's flag. Thumbnails load through the image loader from
 * GalleryFinal's core config, with a default drawable for items that have no thumbnail path.
 */
package cn.finalteam.galleryfinal.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.R;
import cn.finalteam.galleryfinal.VideoSelectListener;
import cn.finalteam.galleryfinal.model.VideoInfo;
import cn.finalteam.galleryfinal.utils.Utils;
import cn.finalteam.galleryfinal.widget.GFImageView;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import java.util.List;
import java.util.Map;

public class VideoListAdapter extends ViewHolderAdapter<VideoListAdapter.VideoViewHolder, VideoInfo> {
    private VideoSelectListener videoSelectListener;
    /**
     * Position of the last tapped row; -1 means no tap yet, so no row can show a check.
     */
    private int selectPosition = -1;
    private Activity mActivity;

    public VideoListAdapter(Activity activity, List<VideoInfo> datas, Map<String, VideoInfo> selectList) {
        super(activity, datas);
        this.mActivity = activity;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.gf_adapter_video_list_item, parent);
        VideoViewHolder holder = new VideoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        // Falls back to an empty path so rows without a thumbnail take the default-image branch
        // below.
        final VideoInfo item = getDatas().get(position);
        String path = "";
        if (item != null) {
            path = item.getUri_thumb();
        }

        // Only the last tapped row may show a check, and only while its flag is on, so a second
        // tap on the same row hides it. Each other row clears its item's flag as it binds, which
        // keeps the selection to the last tapped row.
        if (selectPosition == position) {
            if (item.isSelected()) {
                holder.mIvCheck.setVisibility(View.VISIBLE);
                holder.mIvCheck.setImageResource(R.drawable.ic_gf_check);
            } else {
                holder.mIvCheck.setVisibility(View.GONE);
            }
        } else {
            item.setSelected(false);
            holder.mIvCheck.setVisibility(View.GONE);
        }

        // videoCreateTime holds seconds as text, so it is scaled to milliseconds before
        // formatting; for example "1500000000" becomes 1500000000000 ms and is shown as
        // yyyy.MM.dd. Text that is not a number makes Long.valueOf throw.
        holder.mTvDurtion.setText(Utils.getTime(Long.valueOf(item.getVideoCreateTime()) * 1000, "yyyy.MM.dd"));

        // Clears any animation left on a recycled row view.
        holder.mView.setAnimation(null);

        if (path.equals("")) {
            holder.mIvThumb.setImageResource(R.drawable.ic_gf_default_photo);
        } else {
            // The default drawable also serves as the placeholder while the loader fetches the
            // thumbnail.
            GalleryFinal.getCoreConfig().getImageLoader().displayImage(path, holder.mIvThumb, mActivity.getResources().getDrawable(R.drawable.ic_gf_default_photo));
        }

        holder.mLlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the row, toggles the item, passes it to the listener, then rebinds every
                // row so other rows clear their checks.
                selectPosition = position;
                item.setSelected(!item.isSelected());
                videoSelectListener.selectListener(item);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Must be set before any row is tapped, as the click handler calls the listener without a null
     * check.
     */
    public void setVideoSelectListener(VideoSelectListener videoSelectListener) {
        this.videoSelectListener = videoSelectListener;
    }

    /**
     * Caches the row's child views once per inflated row, so binding avoids repeated lookups.
     */
    public static class VideoViewHolder extends ViewHolderAdapter.ViewHolder {
        View mView;
        public GFImageView mIvThumb;
        public ImageView mIvCheck;
        public TextView mTvDurtion;
        public LinearLayout mLlVideo;

        public VideoViewHolder(View view) {
            super(view);
            mView = view;
            mIvThumb = (GFImageView) view.findViewById(R.id.iv_thumb);
            mIvCheck = (ImageView) view.findViewById(R.id.iv_check);
            mTvDurtion = (TextView) view.findViewById(R.id.tv_durtion);
            mLlVideo = (LinearLayout) view.findViewById(R.id.ll_video);

        }
    }
}
