/*
 * Shows a fixed set of three online course pictures chosen by position, not by the list's
 * contents. Each item is stretched to fill the parent both ways.
 */
package com.solbeLio.parent.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.solbeLio.parent.R;

import java.util.List;

public class OnlineCourseAdapter extends BaseRecyclerViewAdapter{

    public OnlineCourseAdapter(List TList, int layoutId) {
        super(TList, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the base holder creation and replaces only the layout params, so each item fills
        // the parent.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return holder;
    }

    @Override
    public void bindData(BaseViewHolder holder, Object o,int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_online_course);
        switch (position){
            case 0:
                imageView.setImageResource(R.drawable.ic_online_corse_01);
                break;
            case 1:
                imageView.setImageResource(R.drawable.ic_online_corse_02);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_online_corse_03);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_online_corse_01);
                break;
        }
    }
    @Override
    public int getItemCount() {
        // Fixed at three whatever list was passed in, matching the three cases above.
        return 3;
    }

}
