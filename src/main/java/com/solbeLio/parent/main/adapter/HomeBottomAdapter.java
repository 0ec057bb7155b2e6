/*
 * Lays out the home screen's bottom row of shortcut items, each with an icon, a background and
 * text taken from a BottomEn. Taps are reported to the listener with the item's position and
 * entry. Each item is as wide as the screen, less a d3 margin, divided by the item count. With
 * more than three items the divisor is 3.1, so part of the fourth item shows. Two flags show a
 * badge: isNeedReview on the first item, and isNeedNewWork on a later item whose id is 2. Each
 * flag setter redraws the whole list.
 */
package com.solbeLio.parent.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.utils.ScreenUtils;

import java.util.List;

/**
 * 主页-底部
 */
public class HomeBottomAdapter extends RecyclerView.Adapter<HomeBottomAdapter.ViewHolder> {


    private List<BottomEn> mList;
    private OnMyClickListener<BottomEn> listener;

    /**
     * Minimum item height, converted from 70dp to pixels once when the adapter is created.
     */
    int height = ScreenUtils.dpTopx(70f);
    /**
     * Width shared by the row's items, read once when the adapter is created.
     */
    int screenWidth = ScreenUtils.getCurrentScreenWidth() - ZqwApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.d3);
    private boolean isNeedReview;
    private boolean isNeedNewWork;

    public void setIsNeedReview(boolean isNeedReview) {
        this.isNeedReview = isNeedReview;
        notifyDataSetChanged();
    }
    public void setIsNeedNewWork(boolean isNeedNewWork) {
        this.isNeedNewWork = isNeedNewWork;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the adapter. Item widths follow
     * the new count on the next bind.
     */
    public void setList(List<BottomEn> list) {
        mList = list;
    }

    public void setListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params from the XML, which is why explicit
        // params are set just below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_home_bottom, null);
        float div = getDiv();
        // For example, a 1080-pixel row with five items uses the divisor 3.1, giving 348-pixel
        // items; with two items each is 540.
        final int width = (int) ((float) screenWidth / div);
        view.setLayoutParams(new FrameLayout.LayoutParams(width,
                FrameLayout.LayoutParams.MATCH_PARENT));
        view.setMinimumHeight(height);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.setDiv(div);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        float div = getDiv();
        // A recycled holder sized for an earlier item count gets new layout params only when the
        // divisor has changed.
        if (holder.div!=div){
            holder.setDiv(div);
            // 根据条目数修改条目宽度 以达到充满屏幕的效果
            final int width = (int) ((float) screenWidth / div);
            holder.itemView.setLayoutParams(new FrameLayout.LayoutParams(width,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            holder.itemView.setMinimumHeight(height);
        }
        holder.ivIcon.setImageResource(mList.get(position).resId);
        holder.llBg.setBackgroundResource(mList.get(position).resBgId);
        holder.tvText.setText(mList.get(position).text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured when this holder was bound.
                    listener.onClick(v, position, mList.get(position));
                }
            }
        });
        // Later items hide the badge first, so a recycled holder does not keep one. Only the entry
        // with id 2 shows it, and only while isNeedNewWork is set.
        if (position>0){
            holder.ivReview.setVisibility(View.GONE);
            if (isNeedNewWork&&mList.get(position).id==2) {
                holder.ivReview.setImageResource(R.drawable.ic_home_new_work);
                holder.ivReview.setVisibility(View.VISIBLE);
            }
        }else  {
            // The first item's badge depends on isNeedReview alone and uses the same drawable as
            // the new-work badge.
            if (isNeedReview) {
                holder.ivReview.setImageResource(R.drawable.ic_home_new_work);
                holder.ivReview.setVisibility(View.VISIBLE);
            } else {
                holder.ivReview.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Width divisor: the item count up to three, and 3.1 above that. Zero items give 0, but then
     * no holder is ever created.
     */
    public float getDiv() {
        return (getItemCount() > 3) ? 3.1f : (float) getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        ImageView ivReview;
        TextView tvText;
        View llBg;
        /**
         * Divisor this holder was last sized with, compared during binding to skip needless
         * resizing.
         */
        float div;

        public void setDiv(float div) {
            this.div = div;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ivReview = (ImageView) itemView.findViewById(R.id.iv_review);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
            llBg = itemView.findViewById(R.id.ll_bg);
        }
    }

    /**
     * id drives the badge logic, with id 2 getting the new-work badge. resId is the icon drawable
     * and resBgId the background drawable.
     */
    public static class BottomEn {
        public int id;
        public int resId;
        public int resBgId;
        public String text;
    }

}
