/*
 * Binds a list of babies, each with a name, a head photo and an optional answer, into recycler
 * rows, and reports row taps to the listener set through setOnItemClickListener. bindData fills
 * each row from its model and installs the click handler. cleanAnswer wipes every model's answer
 * and rebinds, so the answer views disappear. getViewHolder exposes whichever holder was bound
 * most recently.
 */
package com.solbeLio.parent.mylessons.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.mylessons.model.Live_getEvaListEn;

import java.util.List;

public class BabyAdapter extends BaseRecyclerViewAdapter<Live_getEvaListEn.BabyListEn>{
    private BaseViewHolder mViewHolder;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    private int mSelected = -1;

    public BabyAdapter(List<Live_getEvaListEn.BabyListEn> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, Live_getEvaListEn.BabyListEn model,final int position) {
        holder.setText(R.id.tv_baby, model.BabyName);
        SimpleDraweeView babyPhoto = holder.getView(R.id.iv_baby);
        // The raw HeadUrl goes through OssUtil to get a thumbnail address. When that comes back
        // empty, the local default head drawable is set instead of loading anything.
        String headUrl = OssUtil.getOssThumbHeadUrl(model.HeadUrl);
        if (!TextUtils.isEmpty(headUrl)) {
            Phoenix.with(babyPhoto).load(headUrl);
        } else {
            babyPhoto.setActualImageResource(R.drawable.ic_baby_header);
        }

        ImageView ivBabyAnswer = holder.getView(R.id.iv_answer);
        TextView tvBabyAnswer = holder.getView(R.id.tv_answer);
        // The answer icon and text are switched together: an empty or null Answer hides both,
        // otherwise both show with the answer text.
        if (TextUtils.isEmpty(model.Answer)) {
            ivBabyAnswer.setVisibility(View.GONE);
            tvBabyAnswer.setVisibility(View.GONE);
        } else {
            ivBabyAnswer.setVisibility(View.VISIBLE);
            tvBabyAnswer.setVisibility(View.VISIBLE);
            tvBabyAnswer.setText(model.Answer);
        }

        // A new listener is built on each bind so it carries this bind's position. A tap reports
        // that position, and nothing happens while no click listener has been set.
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
     * Returns the holder from the latest bindData call, which may belong to any row rather than a
     * fixed position, or null before the first bind.
     */
    public BaseViewHolder getViewHolder() {return mViewHolder;}

    public void setOnItemClickListener(MyItemClickListener listener){
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        myItemLongClickListener = listener;
    }

    /**
     * Resets every model's Answer to empty and AnswerId to 0, then refreshes all rows so bindData
     * hides their answer views. With a null or empty list nothing is changed or refreshed.
     */
    public void cleanAnswer() {
        if (mTList != null && mTList.size() > 0) {
            for (Live_getEvaListEn.BabyListEn babyAnswer : mTList) {
                babyAnswer.Answer = "";
                babyAnswer.AnswerId = 0;
            }
            notifyDataSetChanged();
        }
    }


}
