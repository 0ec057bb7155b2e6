/*
 * Recycler adapter that shows one Live_getClassBabyListEn per item with its BabyName and head
 * photo, and is used by ClassBabyListActivity. A non-empty HeadUrl is loaded through Phoenix from
 * OssUtil's head thumbnail URL; otherwise the ic_baby_header drawable is shown. Item clicks pass
 * the bound position to the listener set with setOnItemClickListener, and do nothing while none is
 * set.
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

import java.util.List;

public class ClassBabyAdapter extends BaseRecyclerViewAdapter<Live_getClassBabyListEn> {

    private BaseViewHolder mViewHolder;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;


    public ClassBabyAdapter(List<Live_getClassBabyListEn> modelList, int layoutId) {
        super(modelList, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(final BaseViewHolder holder, final Live_getClassBabyListEn model, final int position) {
        holder.setText(R.id.tv_baby, model.BabyName);
        SimpleDraweeView babyPhoto = (SimpleDraweeView) holder.getView(R.id.iv_baby);

        if (!TextUtils.isEmpty(model.HeadUrl)) {
            Phoenix.with(babyPhoto).load(OssUtil.getOssThumbHeadUrl(model.HeadUrl));
        } else {
            babyPhoto.setActualImageResource(R.drawable.ic_baby_header);
        }
        // Overwritten on each bind, so getViewHolder returns the holder bound last, or null before
        // any bind.
        mViewHolder = holder;

        // Attached again on every bind so the captured position follows row recycling; the
        // listener field is read at click time.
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
