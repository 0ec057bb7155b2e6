/*
 * Lists course subjects, one row per SubjectListEn, each with a name, a subject-specific
 * background and a horizontal nested list of its OpenContent built by HiCourseItemAdapter. Rows
 * with more than four content items show a more view that opens HiCourseItemActivity with the
 * whole subject as an extra. Rows whose content is null or empty hide the nested list. setData
 * swaps the subject list and redraws all rows.
 */
package com.solbeLio.parent.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.ui.CustomTextView;
import com.solbeLio.parent.main.activity.HiCourseItemActivity;
import com.solbeLio.parent.main.model.SubjectEn;

import java.io.Serializable;
import java.util.List;

public class HiCourseAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SubjectEn.SubjectListEn> subjectList;
    private int type;
    /**
     * Keeps the list reference as passed; setData later replaces it, and a null list simply shows
     * no rows.
     */
    public HiCourseAdapter(Context context, List<SubjectEn.SubjectListEn> sujectList){
        this.context = context;
        this.subjectList = sujectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and attachToRoot false so the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hi_course,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvSubjectName.setText(subjectList.get(position).SubjectName);
        // The background is chosen by matching the name against localized strings; a name that
        // matches none of the four leaves whatever background the layout or a recycled row already
        // had.
        if(subjectList.get(position).SubjectName.equals(context.getString(R.string.string_course_english))){
            viewHolder.llType.setBackgroundResource(R.drawable.ic_hi_course_english);
        }else if(subjectList.get(position).SubjectName.equals(context.getString(R.string.string_course_math))){
            viewHolder.llType.setBackgroundResource(R.drawable.ic_hi_course_math);
        }else if(subjectList.get(position).SubjectName.equals(context.getString(R.string.string_course_theme))){
            viewHolder.llType.setBackgroundResource(R.drawable.ic_hi_course_theme);
        }else if(subjectList.get(position).SubjectName.equals(context.getString(R.string.string_course_read))){
            viewHolder.llType.setBackgroundResource(R.drawable.ic_hi_course_read);
        }

        // A null or empty OpenContent hides the nested list; with content, a new horizontal
        // LinearLayoutManager and a new adapter are set on each bind.
        if(null != subjectList.get(position).OpenContent && subjectList.get(position).OpenContent.size() > 0){
            viewHolder.rvSubject.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rvSubject.setLayoutManager(linearLayoutManager);
            // Four or fewer items hide the more view, so 4 items hide it and 5 show it.
            if(subjectList.get(position).OpenContent.size() <= 4){
                viewHolder.tvMoreSubject.setVisibility(View.GONE);
            }else {
                viewHolder.tvMoreSubject.setVisibility(View.VISIBLE);
                viewHolder.tvMoreSubject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,HiCourseItemActivity.class);
                        // The subject travels as a Serializable extra, so SubjectListEn must
                        // implement Serializable or this cast throws when the view is tapped.
                        intent.putExtra("subject", (Serializable) subjectList.get(position));
                        context.startActivity(intent);
                    }
                });
            }
            // A new adapter per bind keeps the nested list from sharing state with the subject the
            // recycled row showed before.
            HiCourseItemAdapter mAdapter = new HiCourseItemAdapter(context,subjectList.get(position),0);
            mAdapter.setData(subjectList.get(position));
            viewHolder.rvSubject.setAdapter(mAdapter);
        }else {
            viewHolder.rvSubject.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder is never called with it.
        return subjectList != null ? subjectList.size() : 0;
    }

    public void setData(List<SubjectEn.SubjectListEn> sujectList) {
        this.subjectList = sujectList;
        notifyDataSetChanged();
    }

    /**
     * Holds the four views ButterKnife binds from item_hi_course in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_subject)
        RecyclerView rvSubject;

        @BindView(R.id.ll_type)
        LinearLayout llType;

        @BindView(R.id.tv_subject_name)
        CustomTextView tvSubjectName;

        @BindView(R.id.tv_more_subject)
        CustomTextView tvMoreSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
