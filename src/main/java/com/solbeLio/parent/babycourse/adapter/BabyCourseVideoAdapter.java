package com.solbeLio.parent.babycourse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.utils.ScreenUtils;

import java.util.List;

/**
 * Video tile adapter; bindData fills nothing, so every tile shows its layout as inflated.
 */
public class BabyCourseVideoAdapter extends BaseRecyclerViewAdapter<BabyCourseEn.VideoListEn> {
    private OnMyClickListener<BabyCourseEn.VideoListEn> listener;
    /**
     * The screen width is read once, when the adapter is created, and reused for every tile.
     */
    int screenWidth = ScreenUtils.getCurrentScreenWidth();

    public void setClickListener(OnMyClickListener<BabyCourseEn.VideoListEn> listener) {
        this.listener = listener;
    }

    public BabyCourseVideoAdapter(List<BabyCourseEn.VideoListEn> TList, int layoutId) {
        super(TList, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, null, false);
        // Three tiles fit across the screen at 16:9; for a 1080 px screen each tile is 360 by 202
        // px, with integer division rounding down.
        int width = screenWidth / 3;
        int height = 9 * width / 16;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final BabyCourseEn.VideoListEn listEn, final int position) {

    }


}
