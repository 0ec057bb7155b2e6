/*
 * Lets a parent pick one of their children and one of the last six calendar months, then shows
 * that child's monthly growth scores as a histogram, or a placeholder image for the current month
 * or when there is no data. initView builds the month list and both dropdown popups. Choosing a
 * child, or a month other than the current one, sends babyId and monthYear to
 * GrowthValuePresenter, which answers through setBabyMonthGrowRep. The selection fields babyId,
 * CurrentBaby, monthName, monthYear, selectPosition and babySelectPosition are seeded from intent
 * extras. The bottom button hands them out under the same keys when it opens
 * MonthlyGrowthReportActivity. Picking a child also runs checkBabyClass, which offers a join-class
 * dialog at most once per child id.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.ui.SpinerPopWindow;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;
import com.solbeLio.parent.monthgrowth.model.MonthEn;
import com.solbeLio.parent.monthgrowth.presenter.GrowthValuePresenter;
import com.solbeLio.parent.monthgrowth.ui.HistogramView;
import com.solbeLio.parent.monthgrowth.ui.TypeInfoEn;
import com.solbeLio.parent.monthgrowth.view.IGrowValueView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GrowthValueActivity extends MvpActivity<GrowthValuePresenter> implements IGrowValueView{
    @BindView(R.id.ll_spiner_class)
    View llSpinerClass;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.iv_spinner_class_flag)
    ImageView ivSpinerClassFlag;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_spinner_month_flag)
    ImageView ivSpinerMonthFlag;
    @BindView(R.id.ll_spiner_month)
    View llSpinerMonth;
    @BindView(R.id.ll_bottom_next)
    View mNext;
    @BindView(R.id.iv_growth_histogram)
    HistogramView mIvGrowthHistogram;
    @BindView(R.id.iv_growth)
    ImageView mIvGrowth;

    /**
     * Dropdown of the six most recent months; index 0 is the current month and index 1 the
     * previous one.
     */
    private SpinerPopWindow<MonthEn> mSpinerPopWindowMonth;
    String monthName;
    /**
     * Selected month encoded as year*100+month, the form the presenter receives.
     */
    private int monthYear;
    private Calendar calendar;
    private int curMonth;
    private int curYear;
    /**
     * Index of the selected month in the month popup; defaults to 1, the previous month.
     */
    int selectPosition;
    /**
     * Current month in the same year*100+month form, compared with monthYear to decide whether to
     * request data.
     */
    private int curMonthYear;
    /**是孩子班级弹出框**/
    private SpinerPopWindow<BabyEn> mSpinerPopWindow;
    private int babyId;
    List<BabyEn> mBabyList;
    /**
     * Index of the selected child within mBabyList, the filtered list, not within Global.BabyList.
     */
    int babySelectPosition;
    String CurrentBaby;
    /**
     * Child ids that have already been given the join-class prompt during this activity instance.
     */
    private HashMap<Integer,Boolean> isRemindAddClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value);
        initView();
    }
    @Override
    protected GrowthValuePresenter createPresenter() {
        return new GrowthValuePresenter(this);
    }

    /**
     * Builds all selection state and both popups; runs from onCreate after the layout is set.
     */
    private void initView() {
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to get months 1 to 12.
        curMonth = calendar.get(Calendar.MONTH)+1;
        curYear =calendar.get(Calendar.YEAR);
        curMonthYear = curYear*100+curMonth;
        List<MonthEn> monthEnList = new ArrayList<>();
        // Walks back six months from the current one, wrapping across a year boundary: with
        // curMonth 2, i=3 gives month -1, which becomes 11 of the previous year, stored as
        // (year-1)*100+11.
        for(int i=0;i<6;i++){
            int  month = curMonth-i;
            int  year = curYear;
            if(month<=0){
                month = 12+month;
                year -=1;
            }
            MonthEn monthEn = new MonthEn();
            monthEn.month = month+"月";
            monthEn.monthYear = year*100+month;
            monthEnList.add(monthEn);
        }
        // Defaults to the previous month at index 1; an intent extra may replace it further down.
        monthYear = monthEnList.get(1).monthYear;
        babyId = getIntent().getIntExtra("babyId", Global.BabyId);
        CurrentBaby = getIntent().getStringExtra("CurrentBaby");
        // Child name precedence: the intent extra, then the global current child, then empty text.
        if (!TextUtils.isEmpty(CurrentBaby)) {
            tvClassName.setText(CurrentBaby);
        } else if (Global.CurrentBaby != null) {
            tvClassName.setText(Global.CurrentBaby.BabyName);
        } else {
            tvClassName.setText("");
        }

        monthName = getIntent().getStringExtra("monthName");
        if(!TextUtils.isEmpty(monthName)){
            tvMonth.setText(monthName);
        }else{
            monthName = monthEnList.get(1).month;
            tvMonth.setText(monthName);
        }
        // Read after the month list exists so an intent value overrides the previous-month
        // default; the label, value and index come from three separate extras and are not checked
        // against each other.
        monthYear = getIntent().getIntExtra("monthYear",monthYear);
        selectPosition = getIntent().getIntExtra("selectPosition",1);

        mSpinerPopWindowMonth = new SpinerPopWindow<>(this, monthEnList,R.drawable.ic_spiner_growth_classlist_bg, R.drawable.spiner_item_main_btn, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String month = monthEnList.get(i).month;
                monthName = month;
                monthYear = monthEnList.get(i).monthYear;
                selectPosition = i;
                tvMonth.setText(month);
                mSpinerPopWindowMonth.setSelectedPosition(i);
                mSpinerPopWindowMonth.dismiss();
                // The current month is never requested from the presenter; it always shows the
                // fixed current-month image instead.
                if(monthYear ==curMonthYear){
                    mIvGrowth.setVisibility(View.VISIBLE);
                    mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
                    mIvGrowthHistogram.setVisibility(View.GONE);
                }else {
                    mvpPresenter.getBabyMonthGrowRep(babyId, monthYear);
                }
            }
        }, new SpinerPopWindow.ISpinerPopWindowCallBack<MonthEn>() {
            @Override
            public String getItemName(int m, MonthEn entity) {
                return entity == null ? "" : entity.month;
            }

            @Override
            public int ItemNameColor(int m, MonthEn entity) {
                return Color.WHITE;
            }
        });
        mSpinerPopWindowMonth.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSpinerMonthFlag.setImageResource(R.drawable.ic_growthvalue_spiner_down);
            }
        });

        llSpinerMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinerPopWindowMonth != null) {
                    mSpinerPopWindowMonth.setWidth(llSpinerMonth.getWidth());
                    mSpinerPopWindowMonth.showAsDropDown(llSpinerMonth);
                    ivSpinerMonthFlag.setImageResource(R.drawable.ic_growthvalue_spiner_up);
                }
            }
        });
        mSpinerPopWindowMonth.setSelectedPosition(selectPosition);
        // The screen starts with the current-month image whatever month is selected, until a
        // selection handler requests data.
        mIvGrowth.setVisibility(View.VISIBLE);
        mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
        mIvGrowthHistogram.setVisibility(View.GONE);

        // Passes the whole selection under the same extra keys initView reads, then finishes this
        // screen so it is replaced rather than stacked.
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx,MonthlyGrowthReportActivity.class);
                intent.putExtra("babyId",babyId);
                intent.putExtra("CurrentBaby",CurrentBaby);
                intent.putExtra("babySelectPosition",babySelectPosition);
                intent.putExtra("selectPosition",selectPosition);
                intent.putExtra("monthName",monthName);
                intent.putExtra("monthYear",monthYear);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });

        // Keeps only children whose BabyParentStatus is 0 and records where the global current
        // child lands in that filtered list; if it is not found, babySelectPosition stays 0.
        if(mBabyList == null) {
            mBabyList = new ArrayList<>();
            if (Global.BabyList != null && Global.BabyList.size() > 0) {
                for (BabyEn data : Global.BabyList) {
                    if (data.BabyParentStatus == 0) {
                        mBabyList.add(data);
                        if (Global.CurrentBaby != null && data.BabyId == Global.CurrentBaby.BabyId) {
                            babySelectPosition = mBabyList.size() - 1;
                        }
                    }
                }
            }
        }
        // An intent value wins over the position computed from Global.CurrentBaby.
        babySelectPosition = getIntent().getIntExtra("babySelectPosition", babySelectPosition);
        mSpinerPopWindow = new SpinerPopWindow<>(this, mBabyList,R.drawable.ic_spiner_growth_classlist_bg, R.drawable.spiner_item_main_btn, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                babyId = mBabyList.get(i).BabyId;
                CurrentBaby = mBabyList.get(i).BabyName;
                // Runs before the state fields are updated; the join-class check does not block
                // the selection, it may only show a dialog.
                checkBabyClass(mBabyList.get(i));
                babySelectPosition = i;
                tvClassName.setText(CurrentBaby);
                mSpinerPopWindow.setSelectedPosition(i);
                mSpinerPopWindow.dismiss();

                // Same rule as the month popup: a request goes out only for a month other than the
                // current one, using the newly chosen babyId.
                if(monthYear ==curMonthYear){
                    mIvGrowth.setVisibility(View.VISIBLE);
                    mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
                    mIvGrowthHistogram.setVisibility(View.GONE);
                }else {
                    mvpPresenter.getBabyMonthGrowRep(babyId, monthYear);
                }
            }
        }, new SpinerPopWindow.ISpinerPopWindowCallBack<BabyEn>() {
            @Override
            public String getItemName(int m, BabyEn entity) {
                return entity == null ? "" : entity.BabyName;
            }

            @Override
            public int ItemNameColor(int m, BabyEn entity) {
                return Color.WHITE;
            }
        });
        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSpinerClassFlag.setImageResource(R.drawable.ic_growthvalue_spiner_down);
            }
        });
        // Must come last, after babySelectPosition is final and the child popup with its item
        // listener exists.
        mSpinerPopWindow.performItemClick(babySelectPosition);

    }

    /**
     * The back button closes the screen; the class row opens the child dropdown at the row's width
     * and flips its arrow, which the dismiss listener resets. The month row is wired separately in
     * initView.
     */
    @OnClick({R.id.ll_spiner_class, R.id.btn_left})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_spiner_class:
                if (mSpinerPopWindow != null) {
                    mSpinerPopWindow.setWidth(llSpinerClass.getWidth());
                    mSpinerPopWindow.showAsDropDown(llSpinerClass);
                    ivSpinerClassFlag.setImageResource(R.drawable.ic_growthvalue_spiner_up);
                }
                break;
        }
    }

    @Override
    public void setBabyMonthGrowRep( List<TypeInfoEn> list) {

        try {
            if (list == null || list.size() == 0) {
                mIvGrowth.setVisibility(View.VISIBLE);
                mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_empty);
                mIvGrowthHistogram.setVisibility(View.GONE);

            } else {
                mIvGrowth.setVisibility(View.GONE);
                mIvGrowthHistogram.setVisibility(View.VISIBLE);
                float maxScore = 0;
                for (TypeInfoEn data : list) {
                    maxScore = Math.max(data.Score, maxScore);
                    maxScore = Math.max(data.AvgScore, maxScore);
                }
                mIvGrowthHistogram.setListData(list, maxScore);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    /**
     * Decides whether to prompt a child to join a class: null shows an error toast; a child with
     * BabyClassStatus 0 and a positive ClassId needs nothing; otherwise the prompt is requested
     * only the first time that BabyId is seen here.
     */
    public void checkBabyClass(BabyEn baby) {
        if(baby == null){
            ToastUtil.show("抱歉数据出错啦~暂时不能查看");
            return ;
        }
        if (baby.BabyClassStatus == 0 && baby.ClassId > 0) {
            return;
        }
        if (isRemindAddClass == null) {
            isRemindAddClass = new HashMap<>();
        }
        if (isRemindAddClass.containsKey(baby.BabyId) && isRemindAddClass.get(baby.BabyId)) {
            return;
        }
        // Marked before the dialog is requested, so even a child that showAddClassDialog skips
        // (status 2) is not checked again.
        isRemindAddClass.put(baby.BabyId, true);
        showAddClassDialog(this, baby);
    }

    /**
     * Shows a two-button dialog whose confirm button opens OnlineCourseActivity for the child;
     * children with BabyClassStatus 2 get no dialog. The cancel button has no listener.
     */
    public void showAddClassDialog(Context context, final BabyEn baby) {
        if(baby != null && baby.BabyClassStatus == 2) {
            return;
        }
        DialogUtils.createDoubtnDialog(context, "宝贝还未加入班级，快去加入班级吧", true, true,
                "去加入", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores rapid repeat taps so OnlineCourseActivity is not started twice.
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        // checkBabyClass never passes null, but this method is public and accepts
                        // null.
                        if(baby == null){
                            return ;
                        }
                        // The intent carries the whole BabyEn plus its id, head image URL and sex
                        // as separate extras.
                        Intent intent = new Intent(context, OnlineCourseActivity.class);
                        intent.putExtra("babyId",baby.BabyId);
                        intent.putExtra("BabyEn", baby);
                        intent.putExtra("headUrl",baby.HeadUrl);
                        intent.putExtra("sex",baby.Sex);
                        startActivity(intent);
                    }
                }, "取消", null);
    }
}
