/*
 * Shows class work entries as recycler rows with the baby name, the material name and a thumbnail
 * of the work photo. A tapped row's position goes to the listener registered through
 * setOnItemClickListener, and every bind also stores its holder for getViewHolder.
 */
package com.solbeLio.parent.mylessons.adapter;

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
import com.solbeLio.parent.mylessons.model.Live_getClassWorkListEn;

import java.util.List;

public class HomeworkAdapter extends BaseRecyclerViewAdapter<Live_getClassWorkListEn>{
    private BaseViewHolder mViewHolder;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;

    public HomeworkAdapter(List<Live_getClassWorkListEn> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, Live_getClassWorkListEn model,final int position) {
        holder.setText(R.id.tv_baby, model.BabyName);
        holder.setText(R.id.tv_home, model.CourseMaterialName);

        SimpleDraweeView work = holder.getView(R.id.iv_home);
        // Loads a 300 by 300 thumbnail via OssUtil only when WorkPhoto has text; an empty or null
        // value loads nothing.
        if (!TextUtils.isEmpty(model.WorkPhoto)) {
            Phoenix.with(work).load(OssUtil.getOssThumbUrl(model.WorkPhoto, 300, 300, 90));
        }

        // Each bind installs a new handler that captures this position. Taps made before a
        // listener is set are ignored.
        mViewHolder = holder;
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Holder of whichever row was bound last, or null before the first bind.
     */
    public BaseViewHolder getViewHolder() {return mViewHolder;}

    public void setOnItemClickListener(MyItemClickListener listener){
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        myItemLongClickListener = listener;
    }

}
