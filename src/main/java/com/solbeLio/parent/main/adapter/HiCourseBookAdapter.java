/*
 * Shows one row per BookEn with a cover image, a unit name and a lesson name. Tapping a row's
 * container opens WebViewActivity, with the lesson name as title and the H5Page value as url.
 * Covers load through Phoenix from OssUtil's thumbnail URL, or fall back to a fixed drawable when
 * that URL is empty. setList swaps the list and redraws.
 */
package com.solbeLio.parent.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.main.activity.WebViewActivity;
import com.solbeLio.parent.main.model.BookEn;

import java.util.List;

public class HiCourseBookAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BookEn> model;

    public HiCourseBookAdapter(Context context, List<BookEn> model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hi_course_book, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A null or empty thumbnail URL makes the cover show ic_baby_header instead of loading, so
        // a recycled row never keeps the previous book's cover.
        String url = OssUtil.getOssThumbHeadUrl(model.get(position).CoverPageImageUrl);
        if (!TextUtils.isEmpty(url)) {
            Phoenix.with(viewHolder.ivCover).load(url);
        } else {
            viewHolder.ivCover.setActualImageResource(R.drawable.ic_baby_header);
        }

        // The listener reads model when tapped, using the bound position, so the extras come from
        // whichever list is current at that moment.
        viewHolder.llCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", model.get(position).LessonName);
                intent.putExtra("url", model.get(position).H5Page);
                context.startActivity(intent);
            }
        });
        viewHolder.tvUnitName.setText(model.get(position).UnitName);
        viewHolder.tvLessonName.setText(model.get(position).LessonName);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the constructor and setList may be given null.
        return model != null ? model.size() : 0;
    }


    /**
     * Keeps the given reference rather than a copy and rebinds every row.
     */
    public void setList(List<BookEn> model) {
        this.model = model;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        SimpleDraweeView ivCover;

        @BindView(R.id.tv_unit_name)
        TextView tvUnitName;

        @BindView(R.id.tv_lesson_name)
        TextView tvLessonName;

        @BindView(R.id.ll_course)
        LinearLayout llCourse;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
