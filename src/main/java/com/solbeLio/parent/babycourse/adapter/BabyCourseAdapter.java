package com.solbeLio.parent.babycourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.activity.BabyCourseDetailActivity;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;
import com.solbeLio.parent.base.utils.StringUtil;

import java.util.List;

/**
 * Course list adapter for one week; each row is either a date header (itemType 1) or a course (any
 * other itemType, forced to 0).
 */
public class BabyCourseAdapter extends BaseRecyclerViewAdapter<BabyCourseEn.CourseListEn> {
    private Context mContext;
    private int mWeekIndex;

    public BabyCourseAdapter(List<BabyCourseEn.CourseListEn> TList, int layoutId, int weekIndex) {
        super(TList, layoutId);
        mWeekIndex = weekIndex;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // The context is kept from the parent so bindCourse can load drawables; binding always
        // follows creation, so it is set by then.
        mContext = parent.getContext();
        View view = null;
        switch (viewType) {
            case 0://普通课程
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.list_item_babycourse_normal, null, false);
                // Width is set explicitly because inflating with a null parent drops the layout
                // root's size parameters.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new BaseViewHolder(view);
                break;
            case 1://日期
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_babycourse_date, null, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new BaseViewHolder(view);
                break;

            default:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.list_item_babycourse_normal, null, false);
                viewHolder = new BaseViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final BabyCourseEn.CourseListEn listEn, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                bindDate(holder, listEn, position);
                break;
            default:
                bindCourse(holder, listEn, position);
                break;
        }

    }


    /**
     * 绑定当前日期
     *
     * @param holder
     * @param listEn
     */
    private void bindDate(BaseViewHolder holder, BabyCourseEn.CourseListEn listEn, int position) {
        holder.setText(R.id.tv_MonthDay, listEn.MonthDay);
        holder.setText(R.id.tv_WeekDay, listEn.WeekDay);
        ImageView ivCurrentday = (ImageView) holder.getView(R.id.iv_currentday);

        // A non-empty DayFlag replaces the dot with text; otherwise the dot is gray for
        // ClassStatus 2 and orange for any other value.
        if (!TextUtils.isEmpty(listEn.DayFlag)) {
            holder.getView(R.id.tv_currentday).setVisibility(View.VISIBLE);
            ivCurrentday.setVisibility(View.GONE);
            holder.setText(R.id.tv_currentday, listEn.DayFlag);
        } else {
            ivCurrentday.setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_currentday).setVisibility(View.GONE);
            if (listEn.ClassStatus == 2) {
                ivCurrentday.setImageResource(R.drawable.gray_radius);
            } else {
                ivCurrentday.setImageResource(R.drawable.orange_radius);
            }
        }

    }

    /**
     * 绑定当前日期下的课
     *
     * @param holder
     * @param listEn
     */
    private void bindCourse(BaseViewHolder holder, final BabyCourseEn.CourseListEn listEn, int position) {
        holder.setText(R.id.tv_ClassTime, listEn.ClassTime);
        holder.setText(R.id.tv_SubjectName, listEn.SubjectName);
        holder.setText(R.id.tv_CourseMaterialName, listEn.CourseMaterialName);
        boolean isVisibility = isBottomLineVisible(position);
        // Between two course rows only the thin line shows; the course row just before a date
        // header, and the final row, show the bottom block instead.
        if (isVisibility) {
            holder.getView(R.id.bottom).setVisibility(View.GONE);
            holder.getView(R.id.iv_line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottom).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_line).setVisibility(View.GONE);
        }
        // Every badge and frame is hidden first because views are reused; only the resource types
        // found in VideoList turn theirs back on.
        if (listEn.VideoList != null && listEn.VideoList.size() > 0) {
            holder.getView(R.id.ll_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.fl_small_school).setVisibility(View.GONE);
            holder.getView(R.id.fl_preview).setVisibility(View.GONE);
            holder.getView(R.id.fl_review).setVisibility(View.GONE);
            holder.getView(R.id.fl_homework).setVisibility(View.GONE);
            boolean isSmallSchool = false;
            boolean isPreView = false;
            boolean isReView = false;
            boolean isHomeWork = false;
            for (BabyCourseEn.VideoListEn videoListEn : listEn.VideoList) {
                switch (videoListEn.ResourceType) {
                    case 1://复习
                        holder.getView(R.id.fl_review).setVisibility(View.VISIBLE);
                        if (videoListEn.IsDone) {
                            holder.getView(R.id.iv_no_read_review).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_no_read_review).setVisibility(View.VISIBLE);
                            isReView = true;
                        }
                        break;
                    case 2://预习
                        holder.getView(R.id.fl_preview).setVisibility(View.VISIBLE);
                        if (videoListEn.IsDone) {
                            holder.getView(R.id.iv_no_read_preview).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_no_read_preview).setVisibility(View.VISIBLE);
                            isPreView = true;
                        }
                        break;
                    case 3://小学堂
                        holder.getView(R.id.fl_small_school).setVisibility(View.VISIBLE);
                        if (videoListEn.IsDone) {
                            holder.getView(R.id.iv_no_read_small_school).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_no_read_small_school).setVisibility(View.VISIBLE);
                            isSmallSchool = true;
                        }
                        break;
                    case 4://作业
                        // A homework entry with a null or empty Videos list hides the homework
                        // frame and never sets isHomeWork.
                        if (videoListEn.Videos != null && videoListEn.Videos.size() > 0) {
                            holder.getView(R.id.fl_homework).setVisibility(View.VISIBLE);
                            boolean isNoRead = false;
                            for (BabyCourseEn.VideoListOneEn videoListOneEn : videoListEn.Videos) {
                                // One video with no Homework or an empty WorkPhoto is enough to
                                // mark the homework as not done; the scan stops there.
                                if (videoListOneEn.Homework == null || TextUtils.isEmpty(videoListOneEn.Homework.WorkPhoto)) {
                                    isNoRead = true;
                                    break;
                                }
                            }
                            if (isNoRead) {
                                holder.getView(R.id.iv_no_read_homework).setVisibility(View.VISIBLE);
                                isHomeWork = true;
                            } else {
                                holder.getView(R.id.iv_no_read_homework).setVisibility(View.GONE);
                            }
                        } else {
                            holder.getView(R.id.fl_homework).setVisibility(View.GONE);
                        }
                        break;
                }
            }
            //控制ll_go显示
            if (isHomeWork) {
                holder.getView(R.id.ll_go).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_go).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.orange_radius));
                holder.setText(R.id.tv_go_tip, StringUtil.getStringRes(R.string.string_do_homework));
            } else if (isReView) {
                holder.getView(R.id.ll_go).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_go).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.blue_radius));
                holder.setText(R.id.tv_go_tip, StringUtil.getStringRes(R.string.string_go_review));
            } else if (isPreView) {
                // With ClassStatus 2 an unfinished preview gives no preview button; it falls back
                // to small school if that is also not done, otherwise hides the button.
                if (listEn.ClassStatus == 2) {
                    if (isSmallSchool) {//小学堂
                        holder.getView(R.id.ll_go).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_go).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.green_radius));
                        holder.setText(R.id.tv_go_tip, StringUtil.getStringRes(R.string.string_small_school));
                    } else {
                        holder.getView(R.id.ll_go).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.ll_go).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_go).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.purple_radius));
                    holder.setText(R.id.tv_go_tip, StringUtil.getStringRes(R.string.string_go_preview));
                }
            } else if (isSmallSchool) {
                holder.getView(R.id.ll_go).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_go).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.green_radius));
                holder.setText(R.id.tv_go_tip, StringUtil.getStringRes(R.string.string_small_school));
            } else {
                holder.getView(R.id.ll_go).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.ll_tip).setVisibility(View.GONE);
            holder.getView(R.id.ll_go).setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without videos get a listener that does nothing, so only rows with content
                // open the detail screen.
                if (listEn.VideoList != null && listEn.VideoList.size() > 0) {
                    Intent intent = new Intent(v.getContext(), BabyCourseDetailActivity.class);
                    intent.putExtra("CourseListEn", listEn);
                    intent.putExtra("weekIndex", mWeekIndex);
                    v.getContext().startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Any itemType other than 1 is rewritten to 0 in the list itself, so after the first call
        // every row is 0 or 1 and only those two view types reach onCreateViewHolder.
        if (mTList.get(position).itemType != 1) {
            mTList.get(position).itemType = 0;
        }
        return mTList.get(position).itemType;
    }


    /**
     * True when the next row has the same view type, e.g. course followed by course; the last row
     * and a course followed by a date header get false.
     */
    private boolean isBottomLineVisible(int position) {
        boolean isShowA = false;
        if ((position + 1) < getItemCount()) {
            int currentType = getItemViewType(position);
            int nextType = getItemViewType(position + 1);
            if (currentType == nextType) {
                isShowA = true;
            }
        }
        return isShowA;
    }
}
