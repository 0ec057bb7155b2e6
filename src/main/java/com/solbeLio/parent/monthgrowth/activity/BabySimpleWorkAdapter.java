/*
 * Recycler adapter that shows one Live_getBabyWorkListEn per item as a work photo. Each photo is
 * loaded through Phoenix from the 200 by 200 thumbnail URL that OssUtil builds from WorkPhoto.
 * Item clicks are forwarded with the bound position to the listener set through
 * setOnItemClickListener, and do nothing while no listener is set.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.mylessons.model.Live_getBabyWorkListEn;

import java.util.List;

public class BabySimpleWorkAdapter extends BaseRecyclerViewAdapter<Live_getBabyWorkListEn> {

    /**
     * Holds the holder from the most recent bindData call, overwritten on every bind, so it refers
     * to whichever row was bound last and is null before any bind.
     */
    private BaseViewHolder mViewHolder;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;

    public BabySimpleWorkAdapter(List<Live_getBabyWorkListEn> modelList, int layoutId) {
        super(modelList, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(final BaseViewHolder holder, final Live_getBabyWorkListEn model, final int position) {
        SimpleDraweeView work = (SimpleDraweeView) holder.getView(R.id.iv_work);

        // A null or empty WorkPhoto leaves the image view untouched, so a recycled row may still
        // show the previous item's photo.
        if (!TextUtils.isEmpty(model.WorkPhoto)) {
            Phoenix.with(work).load(OssUtil.getOssThumbUrl(model.WorkPhoto, 200, 200, 90));
        }

        mViewHolder = holder;

        // The click listener is set again on every bind so the captured position matches the item
        // now in this row; the listener field is read at click time, so one set after binding
        // still takes effect.
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });

    }

    public BaseViewHolder getViewHolder() {
        return mViewHolder;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        myItemLongClickListener = listener;
    }
}
