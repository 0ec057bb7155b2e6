/*
 * Builds one clickable date tab that shows a month-day and a weekday, sized from the screen
 * height. The constructor inflates the layout and wires the click. setCourse then supplies the
 * callback, the index and the resource whose text fills the tab. setTabSelected recolours both
 * labels.
 */
package com.solbeLio.parent.mylessons.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.model.Live_getResourceEn;
import com.solbeLio.parent.base.utils.ScreenUtils;

public class DateTabView extends LinearLayout {

    private TextView tvDate;
    private TextView tvWeek;

    private ITabOption mTabClick;
    private int tabIndex;
    private Live_getResourceEn mCourseResourceEn;

    public interface ITabOption {
        void tabClick(int position, boolean isTodayData);
    }

    public DateTabView(Context context) {
        super(context);
        View mMainView = LayoutInflater.from(context).inflate(R.layout.layout_date_tab, null);
        tvDate = (TextView) mMainView.findViewById(R.id.tv_date);
        tvWeek = (TextView) mMainView.findViewById(R.id.tv_week);
        setPadding(10, 0, 0, 10);
        // The height is one eighth of the screen height minus d20 and 80 px, truncated to int, so
        // a 1920 px screen with d20 at 40 px gives (1920 - 40 - 80) / 8 = 225.
        int hig = (int) (ScreenUtils.getCurrentScreenHeight() - context.getResources().getDimensionPixelOffset(R.dimen.d20) - 80) / 8;
        int widd = context.getResources().getDimensionPixelOffset(R.dimen.d30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widd, hig);
        addView(mMainView, params);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setCourse are ignored because the callback is still null, and
                // every click reports isTodayData as false.
                if (mTabClick != null) {
                    mTabClick.tabClick(tabIndex, false);
                }
            }
        });
    }


    public void setCourse(ITabOption mTabClick, int tabIndex, Live_getResourceEn mCourseResourceEn) {
        this.mTabClick = mTabClick;
        this.tabIndex = tabIndex;
        this.mCourseResourceEn = mCourseResourceEn;


        // An empty MonthDay or WeekDay leaves that label's existing text, and the resource itself
        // must be non-null because it is read here.
        if (!TextUtils.isEmpty(mCourseResourceEn.MonthDay))
            tvDate.setText(mCourseResourceEn.MonthDay);

        if (!TextUtils.isEmpty(mCourseResourceEn.WeekDay))
            tvWeek.setText(mCourseResourceEn.WeekDay);

    }

    public void setTabSelected(boolean isSelected) {
        // Sets the selected state and gives both labels the selected or the unselected text color
        // together.
        setSelected(isSelected);

        if (isSelected) {
            tvDate.setTextColor(Color.parseColor("#ff8006"));
            tvWeek.setTextColor(Color.parseColor("#ff8006"));
        } else {
            tvDate.setTextColor(Color.parseColor("#999999"));
            tvWeek.setTextColor(Color.parseColor("#999999"));
        }
    }
}
