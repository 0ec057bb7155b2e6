/*
 * Binds a list of baby work entries into recycler rows showing the material name, the date, a
 * subject tag and a work photo thumbnail. A row tap sends its position to the listener set via
 * setOnItemClickListener, and each bind replaces the holder returned by getViewHolder.
 */
package com.solbeLio.parent.mylessons.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class BabyWorkAdapter extends BaseRecyclerViewAdapter<Live_getBabyWorkListEn>{
    private BaseViewHolder mViewHolder;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;

    public BabyWorkAdapter(List<Live_getBabyWorkListEn> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, Live_getBabyWorkListEn model,final int position) {
        TextView mTvType = holder.getView(R.id.tv_type);
        holder.setText(R.id.tv_work_name, model.CourseMaterialName);
        holder.setText(R.id.tv_time, model.DateDis);
        // The tag background is picked from the numeric SubjectId: three ids each have their own
        // drawable, and any other id leaves the background as it was. The tag text always comes
        // from SubjectName.
        if (model.SubjectId == 94){ //英语
            mTvType.setBackgroundResource(R.drawable.ic_type_english);
        } else if (model.SubjectId == 102){//艺术
            mTvType.setBackgroundResource(R.drawable.ic_type_yishu);
        } else if (model.SubjectId == 97){
            mTvType.setBackgroundResource(R.drawable.ic_type_xiwei);
        }
        mTvType.setText(model.SubjectName);

        SimpleDraweeView work = holder.getView(R.id.iv_home);
        // The photo is requested through OssUtil as a 300 by 300 thumbnail, with 90 passed as the
        // last argument. An empty or null WorkPhoto skips loading.
        if (!TextUtils.isEmpty(model.WorkPhoto)) {
            Phoenix.with(work).load(OssUtil.getOssThumbUrl(model.WorkPhoto, 300, 300, 90));
        }

        // A fresh click handler per bind captures this row's position, which is reported only when
        // a click listener has been set.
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
     * Holder of the last bound row, or null before any bind.
     */
    public BaseViewHolder getViewHolder() {return mViewHolder;}

    public void setOnItemClickListener(MyItemClickListener listener){
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        myItemLongClickListener = listener;
    }

}
