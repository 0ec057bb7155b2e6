/*
 * Lists babies as pickable recycler rows showing the name, the seat number, a mark for those that
 * already have a photo, and a head image, with the row at the stored position marked selected.
 * setSelected moves the highlight and rebinds every row. getNextPickPosition finds the next baby
 * without a photo, wrapping to the start. Row taps report their position to the listener set
 * through setOnItemClickListener.
 */
package com.solbeLio.parent.mylessons.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.mylessons.model.NoWorkBabyListEn;

import java.util.List;

public class PickPhotoAdapter extends BaseRecyclerViewAdapter<NoWorkBabyListEn> {
    private BaseViewHolder mViewHolder;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    /**
     * Position of the highlighted row; the constructor value replaces the 0 default.
     */
    private int mSelected = 0;
    private Context mContext;

    public PickPhotoAdapter(List<NoWorkBabyListEn> data, int layoutId, int selected) {
        super(data, layoutId);
        mSelected = selected;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, NoWorkBabyListEn model,final int position) {
        holder.setText(R.id.tv_baby, model.BabyName);
        // SeatNumber is turned into a string before it is displayed.
        holder.setText(R.id.iv_num, model.SeatNumber + "");

        ImageView hasPhoto = holder.getView(R.id.iv_pick);
        if (model.hasPhoto) {
            hasPhoto.setVisibility(View.VISIBLE);
        } else {
            hasPhoto.setVisibility(View.GONE);
        }

        SimpleDraweeView ivBaby = holder.getView(R.id.iv_baby);
        // HeadUrl is loaded as given, without going through OssUtil. An empty or null value falls
        // back to the default head drawable.
        if (!TextUtils.isEmpty(model.HeadUrl)) {
            Phoenix.with(ivBaby).load(model.HeadUrl);
        } else {
            ivBaby.setActualImageResource(R.drawable.ic_baby_header);
        }

        mViewHolder = holder;
        // Each bind sets the row's selected state explicitly, so a recycled view drops any
        // highlight left from its earlier position.
        if (mSelected == position) {
            mViewHolder.getConvertView().setSelected(true);
        } else {
            mViewHolder.getConvertView().setSelected(false);
        }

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
     * Rebinds every row so the old highlighted row clears and the new one is marked.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    /**
     * Looks after lastPosition for the first baby without a photo, then searches again from index
     * 0. It returns -1 if every baby has a photo or the list is null. Example: with hasPhoto
     * [true, false, true, false] and lastPosition 1, the result is 3. With lastPosition 3, the
     * first pass finds nothing and the second returns 1.
     */
    public int getNextPickPosition(int lastPosition) {
        if (mTList != null) {
            for (int position = lastPosition + 1; position < mTList.size(); position++) {
                if (!mTList.get(position).hasPhoto)
                    return position;
            }
            int i = 0;
            for (NoWorkBabyListEn babyList : mTList) {
                if (!babyList.hasPhoto) {
                    return i;
                }
                i++;
            }
            // Once the wrap-around loop finishes, i equals the list size, so this returns -1.
            if (i >= mTList.size()) {
                return -1;
            }
        }

        return -1;
    }

    public BaseViewHolder getViewHolder() {return mViewHolder;}

    public void setOnItemClickListener(MyItemClickListener listener){
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        myItemLongClickListener = listener;
    }
}
