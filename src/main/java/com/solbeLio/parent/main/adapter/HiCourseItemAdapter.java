/*
 * Shows the opened books of one subject as a grid of labelled tiles, one per entry of OpenContent.
 * Entries that NoContent also contains are drawn at 60% opacity and only show a toast when tapped.
 * The other entries open HiCourseBookActivity for that book. The type flag picks the styling. In
 * mode 0 the label is tinted per subject and at most four tiles are shown. In mode 1 each subject
 * gets its own background drawable and white text, and every entry is shown.
 */
package com.solbeLio.parent.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.main.activity.HiCourseBookActivity;
import com.solbeLio.parent.main.model.SubjectEn;

public class HiCourseItemAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Source of the tiles: OpenContent gives the labels, NoContent marks entries that can't be
     * opened, and SubjectName picks the styling. A null subject gives zero items, so binding never
     * runs.
     */
    private SubjectEn.SubjectListEn subjectList;
    private int type; //0:首页显示 ； 1：详情显示


    public HiCourseItemAdapter(Context context,SubjectEn.SubjectListEn subjectList,int type) {
        this.context = context;
        this.subjectList = subjectList;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_hi_subject,parent,false);
        ViewHolder viewHolder =new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;


        // The size is reset to d12 on every bind because a recycled holder may still carry the
        // smaller d8 size set for the theme subject below.
        viewHolder.tvSubject.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.d12));
        // An entry is disabled when NoContent contains the label at this position in OpenContent.
        if(subjectList.NoContent.contains(subjectList.OpenContent.get(position))){
            viewHolder.llSubject.setBackgroundResource(R.drawable.ic_subject_color);
            viewHolder.llSubject.setAlpha(0.6f);

            viewHolder.llSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, StringUtil.getStringRes(R.string.string_no_upload), Toast.LENGTH_SHORT).show();

                }
            });
        }else{
            viewHolder.llSubject.setBackgroundResource(R.drawable.ic_subject_color);
            // Alpha goes back to full because this holder may have been faded for a disabled entry
            // before it was recycled.
            viewHolder.llSubject.setAlpha(1.0f);
            viewHolder.llSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the single flag set to true, the subject name and the label of the
                    // tapped entry to the book screen.
                    Intent intent = new Intent(context, HiCourseBookActivity.class);
                    intent.putExtra("single",true);
                    intent.putExtra("subjectName",subjectList.SubjectName);
                    intent.putExtra("book",subjectList.OpenContent.get(position));
                    context.startActivity(intent);
                }
            });
        }


        // Mode 0 keeps the shared background set above and varies only the text colour. A subject
        // name that matches none of the four course strings leaves the colour untouched.
        if(type ==0){
            if(subjectList.SubjectName.equals(context.getString(R.string.string_course_english))){
                viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.text_english));
            }else if(subjectList.SubjectName.equals(context.getString(R.string.string_course_math))){
                viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.text_math));
            }else if(subjectList.SubjectName.equals(context.getString(R.string.string_course_theme))){
                // The theme subject overrides the d12 size from the top with the smaller d8.
                viewHolder.tvSubject.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.d8));
                viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.text_theme));
            }else if(subjectList.SubjectName.equals(context.getString(R.string.string_course_read))){
                viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.text_read));
            }
        }else if(type ==1){
            // Mode 1 replaces the shared background with a drawable for the subject. Any other
            // type value skips this styling and keeps only the common background and alpha.
            viewHolder.tvSubject.setTextColor(context.getResources().getColor(R.color.white));
            if(subjectList.SubjectName.equals(context.getString(R.string.string_course_english))){
                viewHolder.llSubject.setBackgroundResource(R.drawable.ic_hi_subject_english);
            }else if(subjectList.SubjectName.equals(context.getString(R.string.string_course_math))){
                viewHolder.llSubject.setBackgroundResource(R.drawable.ic_hi_subject_math);
            }else if(subjectList.SubjectName.equals(context.getString(R.string.string_course_theme))){
                viewHolder.tvSubject.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.d8));
                viewHolder.llSubject.setBackgroundResource(R.drawable.ic_hi_subject_theme);
            }else if(subjectList.SubjectName.equals(context.getString(R.string.string_course_read))){
                viewHolder.llSubject.setBackgroundResource(R.drawable.ic_hi_subject_read);
            }
        }

        viewHolder.tvSubject.setText(subjectList.OpenContent.get(position));

    }

    @Override
    public int getItemCount() {
        int size =0;
        if (subjectList != null) {
            if(type ==0) {
                // Mode 0 caps the grid at four, so seven open entries show four tiles and three
                // entries show three. Any other type shows them all.
                if (subjectList.OpenContent.size() < 4) {
                    size = subjectList.OpenContent.size();
                }else{
                    size =4;
                }
            }else{
                size = subjectList.OpenContent.size();
            }
        }
        return size;
    }

    /**
     * Replaces the subject without notifying, so the caller must refresh the adapter to see the
     * new tiles.
     */
    public void setData(SubjectEn.SubjectListEn openContent) {
        this.subjectList = openContent;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.ll_subject)
        LinearLayout llSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
