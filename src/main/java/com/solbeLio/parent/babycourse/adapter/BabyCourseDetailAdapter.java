package com.solbeLio.parent.babycourse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.FastClickUtil;

import java.util.List;

/**
 * Detail adapter listing single videos; colour and label follow ResourceType, 1 review, 2 preview,
 * 3 small school, 4 homework.
 */
public class BabyCourseDetailAdapter extends BaseRecyclerViewAdapter<BabyCourseEn.VideoListOneEn> {
    private Context mContext;

    public void setMyItemClickListener(OnMyClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    private OnMyClickListener myItemClickListener;

    public BabyCourseDetailAdapter(List<BabyCourseEn.VideoListOneEn> TList, int layoutId) {
        super(TList, layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_babycourse_detail, parent, false);
        viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final BabyCourseEn.VideoListOneEn listEn, final int position) {
        View llContent = holder.getView(R.id.ll_content);
        // Any other ResourceType keeps the label and background left from the previous row bound
        // to this reused view.
        switch (listEn.ResourceType) {
            case 1://复习
                holder.setText(R.id.tv_course_type, "复习");
                llContent.setBackground(mContext.getResources().getDrawable(R.drawable.blue_radius));
                break;
            case 2://预习
                holder.setText(R.id.tv_course_type, "预习");
                llContent.setBackground(mContext.getResources().getDrawable(R.drawable.purple_radius));
                break;
            case 3://小学堂
                holder.setText(R.id.tv_course_type, "小学堂");
                llContent.setBackground(mContext.getResources().getDrawable(R.drawable.green_radius));
                break;
            case 4://作业
                holder.setText(R.id.tv_course_type, "作业");
                llContent.setBackground(mContext.getResources().getDrawable(R.drawable.orange_radius));
                break;
        }
        // Types 1 to 3 use IsDone for the unread mark; homework counts as done only when Homework
        // has a non-empty WorkPhoto.
        if (listEn.ResourceType != 4) {//复预习，小学堂
            if (listEn.IsDone) {
                holder.getView(R.id.iv_no_read).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_no_read).setVisibility(View.VISIBLE);
            }
        } else {
            if (listEn.Homework != null && !TextUtils.isEmpty(listEn.Homework.WorkPhoto)) {//作业
                holder.getView(R.id.iv_no_read).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_no_read).setVisibility(View.VISIBLE);
            }
        }
        RoundedImageView ivCover = (RoundedImageView) holder.getView(R.id.iv_cover);
        // With no cover URL a default image is set so a reused view does not keep the previous
        // row's picture.
        if (TextUtils.isEmpty(listEn.CoverUrl)) {
            ivCover.setImageResource(R.drawable.ic_default_cover);
        } else {
            ImageLoader.getInstance().displayImage(listEn.CoverUrl, ivCover);
        }

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped so the listener is not called twice for one
                // action.
                if (FastClickUtil.isFastClick())
                    return;
                // The listener is optional; with none set, taps do nothing.
                if (myItemClickListener != null) {
                    myItemClickListener.onClick(v, position, listEn);
                }


            }
        });
    }
}
