/*
 * Shows a monthly growth report for one of the parent's babies, chosen with two bottom-sheet
 * pickers: one for the baby and one for the latest six months. initView builds the month list and
 * reads the starting baby and month from intent extras, falling back to global state. It then
 * selects the baby through onItemClassClick. Both picker handlers write the shared fields babyId
 * and monthYear. They then either show a current-month placeholder image or ask the presenter for
 * the report, which setBabyMonthGrowRep draws into the cover-flow list or the empty image.
 * Selecting a baby without a class also raises a once-per-baby prompt that opens
 * OnlineCourseActivity.
 */
package com.solbeLio.parent.monthgrowth.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.ui.SpinerPopWindow;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.coverflow.RecyclerCoverFlow;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;
import com.solbeLio.parent.monthgrowth.adapter.MonthlyAdapter;
import com.solbeLio.parent.monthgrowth.model.MonthEn;
import com.solbeLio.parent.monthgrowth.presenter.GrowthValuePresenter;
import com.solbeLio.parent.monthgrowth.ui.TypeInfoEn;
import com.solbeLio.parent.monthgrowth.view.IGrowValueView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MonthlyGrowthReportActivity extends MvpActivity<GrowthValuePresenter> implements IGrowValueView  {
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
    @BindView(R.id.RecyclerCoverFlow)
    RecyclerCoverFlow mRecyclerCoverFlow;
    @BindView(R.id.iv_growth)
    ImageView mIvGrowth;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;

    /**
     * curMonthYear and monthYear use the encoding year * 100 + month, so two months compare as
     * plain ints; monthYear is the selected month and equals curMonthYear only when the current
     * month is chosen.
     */
    private int curYear;
    private int curMonth;
    /**
     * Id sent with every report request; onItemClassClick overwrites it whenever the baby list is
     * non-empty.
     */
    private int babyId;
    int babySelectPosition;
    private Calendar calendar;
    private int monthYear;
    private int curMonthYear;
    private SpinerPopWindow<MonthEn> mSpinerPopWindowMonth;
    List<BabyEn> mBabyList;
    private SpinerPopWindow<BabyEn> mSpinerPopWindow;
    private Dialog dialogClass;
    private Dialog dialogMonth;
    /**
     * Babies already shown the join-class prompt during this activity instance, keyed by BabyId;
     * created on first need.
     */
    private HashMap<Integer,Boolean> isRemindAddClass;
    String monthName;
    String CurrentBaby;
    /**
     * Index of the chosen entry in the six-month list, set at start from an extra and then by
     * onItemMonthClick.
     */
    int  selectPosition;
    private MonthlyAdapter monthlyAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_growth_report);
        // initView reads bound views and intent extras, so it must follow setContentView.
        initView();
    }

    @Override
    protected GrowthValuePresenter createPresenter() {
        return new GrowthValuePresenter(this);
    }
    public void setHeadUrl(String headUrl,boolean sex) {
        if (TextUtils.isEmpty(headUrl)) {
            ivHead.setImageURI(Uri.parse("res://" + ivHead.getContext().getPackageName() + "/" + HeadUtil.getBabySexId(sex)));
        } else{
            Phoenix.with(ivHead).load(OssUtil.getOssThumbHeadUrl(headUrl));
        }
    }
    private void initView() {
        calendar = Calendar.getInstance();
        curMonth = calendar.get(Calendar.MONTH) + 1;
        curYear = calendar.get(Calendar.YEAR);
        // For example, year Y and month 3 give Y*100+3; because month is 1..12, a larger value is
        // always a later month.
        curMonthYear = curYear * 100 + curMonth;
        List<MonthEn> monthEnList = new ArrayList<>();
        // Builds six entries, newest first: index 0 is the current month, index i is i months
        // back.
        for (int i = 0; i < 6; i++) {
            int month = curMonth - i;
            int year = curYear;
            // With curMonth 2 and i = 3 the month is -1, which becomes 11 of the previous year;
            // the lowest month reached is -4 (curMonth 1, i = 5), so a single wrap of 12 always
            // suffices.
            if (month <= 0) {
                month += 12;
                year = curYear - 1;
            }
            MonthEn monthEn = new MonthEn();
            monthEn.month = year + "." + month;
            monthEn.monthText = month+"月";
            monthEn.monthYear = year * 100 + month;
            monthEnList.add(monthEn);
        }
        int defaultMonthPositon = 1;//默认是上月
        // Default query month is the entry at index 1, one month before the current one.
        monthYear = monthEnList.get(defaultMonthPositon).monthYear;
         // Falls back to Global.BabyId when no extra is passed; used as is only when the filtered
         // baby list is empty.
         babyId = getIntent().getIntExtra("babyId", Global.BabyId);
        CurrentBaby = getIntent().getStringExtra("CurrentBaby");
        if(!TextUtils.isEmpty(CurrentBaby)){
            tvClassName.setText(CurrentBaby);
        }else{
            if(Global.CurrentBaby!=null) {
                tvClassName.setText(Global.CurrentBaby.BabyName);
            }else{
                tvClassName.setText("");
            }
        }
        monthName = getIntent().getStringExtra("monthName");
        if(!TextUtils.isEmpty(monthName)){
            tvMonth.setText(monthName);
        }else{
            monthName = monthEnList.get(defaultMonthPositon).month;
            tvMonth.setText(monthName);
        }
        // The label comes from monthName and the query from monthYear, each read from its own
        // extra, so a caller must pass both for the two to match.
        monthYear = getIntent().getIntExtra("monthYear",monthYear);
        selectPosition = getIntent().getIntExtra("selectPosition",defaultMonthPositon);
        // The month picker is built lazily on the first tap and then reused.
        llSpinerMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSpinerMonthFlag.setImageResource(R.drawable.ic_main_class_spiner_up);
                initMonthDialogIfNeed(monthEnList);
                dialogMonth.show();
            }
        });
        // The empty image stays until a report arrives, and stays for good when no baby qualifies,
        // since no request is sent then.
        mIvGrowth.setVisibility(View.VISIBLE);
        mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_empty);
        mRecyclerCoverFlow.setVisibility(View.GONE);
        int def = 0;
        // mBabyList is still null here on creation, so the filter below always runs once per
        // activity instance.
        if(mBabyList==null) {
            mBabyList = new ArrayList<>();
            if(Global.BabyList!=null && Global.BabyList.size()>0) {
                for (BabyEn babyEn : Global.BabyList) {
                    // The babies whose parent link is accepted are offered, the list that
                    // GrowthValueActivity's babySelectPosition indexes; one without a class gets
                    // the join prompt of checkBabyClass. def tracks the global current baby's
                    // index within this filtered list.
                    if(babyEn.BabyParentStatus==0) {
                        mBabyList.add(babyEn);
                        if(Global.CurrentBaby!=null && babyEn.BabyId == Global.CurrentBaby.BabyId){
                            def = mBabyList.size()-1;
                        }
                    }
                }
            }
        }
        // A babySelectPosition extra outside the list makes the following onItemClassClick throw
        // on get(position).
        babySelectPosition = getIntent().getIntExtra("babySelectPosition", def);
        // The arrow shows only when there is more than one baby to switch to, matching the guard
        // in onClick.
        if(mBabyList!=null && mBabyList.size()>1) {
            ivSpinerClassFlag.setVisibility(View.VISIBLE);
        }else{
            ivSpinerClassFlag.setVisibility(View.GONE);
        }
        // With no babies, nothing is selected, no head image is set and babyId keeps its fallback
        // value.
        if(mBabyList!=null && mBabyList.size()>0) {
            onItemClassClick(babySelectPosition);
        }
    }

    @OnClick({R.id.ll_spiner_class, R.id.btn_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_spiner_class:
                // With one baby or none, the tap does nothing, so the class picker is never built.
                if(mBabyList!=null && mBabyList.size()>1){
                    ivSpinerClassFlag.setImageResource(R.drawable.ic_main_class_spiner_up);
                    initClassDialogIfNeed(mBabyList);
                    dialogClass.show();
                }
                break;
            case R.id.btn_left:
            finish();
            break;
            default:
                break;
        }
    }
    /**
     * Builds the dialog only once; later calls reuse it, and its adapter keeps the list passed on
     * the first call.
     */
    public void initClassDialogIfNeed(List<BabyEn> mBabyList) {
        if (dialogClass == null) {
            ArrayAdapter<BabyEn> adapter = new ArrayAdapter<>(this, R.layout.list_item_bottom_dialog, R.id.tv_text, mBabyList);
            //创建底部dialog
            dialogClass = new Dialog(this, R.style.CustomBottomDialog);
            Window window = dialogClass.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background lets the popup layout supply its own background.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View popView = getLayoutInflater().inflate(R.layout.layout_listview_bottom_dialog, null);
            ListView listView = (ListView) popView.findViewById(R.id.list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // FastClickUtil.isFastClick drops a second tap that comes too soon, so the
                    // same baby is not selected twice.
                    if(FastClickUtil.isFastClick())return;
                    onItemClassClick(position);
                }
            });
            TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogClass != null) dialogClass.dismiss();
                    ivSpinerClassFlag.setImageResource(R.drawable.ic_main_class_spiner_down);
                }
            });
            dialogClass.setCanceledOnTouchOutside(true);
            dialogClass.setContentView(popView);
            // Covers every way the dialog closes (outside tap, cancel, item choice), so the arrow
            // always returns to the down state.
            dialogClass.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ivSpinerClassFlag.setImageResource(R.drawable.ic_main_class_spiner_down);
                }
            });
        }
    }

    /**
     * position must be a valid index into mBabyList. The method stores the baby's id and name,
     * runs the join-class check and loads the head image. It then loads the report for the month
     * already chosen.
     */
    public void onItemClassClick(int position) {
        if(dialogClass!=null)dialogClass.dismiss();
        babyId = mBabyList.get(position).BabyId;
        CurrentBaby =  mBabyList.get(position).BabyName;
        checkBabyClass(mBabyList.get(position));
        setHeadUrl(mBabyList.get(position).HeadUrl,mBabyList.get(position).Sex);
        babySelectPosition = position;
        tvClassName.setText(CurrentBaby);
           // The current month has no report yet, so the placeholder image replaces a request; any
           // other month goes to the presenter with the new babyId.
           if(monthYear==curMonthYear) {
               mIvGrowth.setVisibility(View.VISIBLE);
               mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
               mRecyclerCoverFlow.setVisibility(View.GONE);
           }else {
               mvpPresenter.getBabyMonthGrowRep(babyId, monthYear);
           }
    }
    /**
     * Same lazy build as initClassDialogIfNeed; monthEnList is final so the item listener can pass
     * it back to onItemMonthClick.
     */
    public void initMonthDialogIfNeed(final List<MonthEn> monthEnList) {
        if (dialogMonth == null) {
            final ArrayAdapter<MonthEn> adapter = new ArrayAdapter<>(this, R.layout.list_item_bottom_dialog, R.id.tv_text, monthEnList);
            //创建底部dialog
            dialogMonth = new Dialog(this, R.style.CustomBottomDialog);
            Window window = dialogMonth.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View popView = getLayoutInflater().inflate(R.layout.layout_listview_bottom_dialog, null);
            ListView listView = (ListView) popView.findViewById(R.id.list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(FastClickUtil.isFastClick())return;
                    onItemMonthClick(monthEnList, position);
                }
            });
            TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogMonth != null) dialogMonth.dismiss();
                    ivSpinerMonthFlag.setImageResource(R.drawable.ic_main_class_spiner_down);
                }
            });
            dialogMonth.setCanceledOnTouchOutside(true);
            dialogMonth.setContentView(popView);
            dialogMonth.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ivSpinerMonthFlag.setImageResource(R.drawable.ic_main_class_spiner_down);
                }
            });
        }
    }
    /**
     * Draws a report list: a null or empty list shows the empty image, otherwise the cover-flow
     * view is shown with the list handed to the adapter.
     */
    @Override
    public void setBabyMonthGrowRep(List<TypeInfoEn> list) {
        try {


        if(list==null || list.size()==0){
            mIvGrowth.setVisibility(View.VISIBLE);
            mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_empty);
            mRecyclerCoverFlow.setVisibility(View.GONE);
        }else {
            mIvGrowth.setVisibility(View.GONE);
            mRecyclerCoverFlow.setVisibility(View.VISIBLE);
            float maxValue = 0;
            for(TypeInfoEn typeInfoEn : list){
                maxValue = Math.max(typeInfoEn.Score,maxValue);
                maxValue = Math.max(typeInfoEn.AvgScore,maxValue);
            }
            // The adapter is created and attached once; later reports replace its data and refresh
            // it.
            if(monthlyAdapter==null) {
                monthlyAdapter = new MonthlyAdapter();
                mRecyclerCoverFlow.setAdapter(monthlyAdapter);
            }
            monthlyAdapter.setListData(list);
            monthlyAdapter.notifyDataSetChanged();
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 月份点击
     */
    public void onItemMonthClick(List<MonthEn> monthEnList,int position) {
        // Keeps the current babyId and changes only the month; the flow mirrors onItemClassClick,
        // with an early return for the current month.
        if(dialogMonth!=null)dialogMonth.dismiss();
         String month = monthEnList.get(position).month;
         monthName = month;
         monthYear = monthEnList.get(position).monthYear;
         selectPosition = position;
        tvMonth.setText(month);
        if (monthYear == curMonthYear) {
            mIvGrowth.setVisibility(View.VISIBLE);
            mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
            mRecyclerCoverFlow.setVisibility(View.GONE);
            return;
        }
        mvpPresenter.getBabyMonthGrowRep(babyId,monthYear);
    }
    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
    /**
     * A null baby shows an error toast. A baby whose BabyClassStatus is non-zero or whose ClassId
     * is not positive gets the join-class prompt. A baby in a class passes without action.
     */
    public void checkBabyClass(BabyEn babyEn) {
        if (babyEn == null) {
            ToastUtil.show("抱歉数据出错啦~暂时不能查看");
            return;
        }
        if((babyEn.BabyClassStatus != 0 || babyEn.ClassId <=0) ){
            if(isRemindAddClass==null)isRemindAddClass = new HashMap<>();
            // The entry is stored as true before the dialog opens, so selecting the same baby
            // again later in this activity does not prompt again.
            if(!isRemindAddClass.containsKey(babyEn.BabyId)|| !isRemindAddClass.get(babyEn.BabyId)) {
                isRemindAddClass.put(babyEn.BabyId, true);
                showAddClassDialog(this, babyEn);
            }
            return;
        }
    }

    /**
     * A baby with BabyClassStatus 2 gets no dialog, although checkBabyClass has already marked it
     * as reminded.
     */
    public void showAddClassDialog(Context context, final BabyEn babyEn) {
        if (babyEn != null && babyEn.BabyClassStatus==2)
            return;
        DialogUtils.createDoubtnDialog(context, "宝贝还未加入班级，快去加入班级吧", true, true, "去加入", new OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces the confirm button so OnlineCourseActivity is not started twice.
                if(FastClickUtil.isFastClick())return;
                if (babyEn != null) {
                    // OnlineCourseActivity receives the whole BabyEn plus its id, head URL and sex
                    // as separate extras.
                    Intent intent = new Intent(context, OnlineCourseActivity.class);
                    intent.putExtra("babyId", babyEn.BabyId);
                    intent.putExtra("BabyEn", babyEn);
                    intent.putExtra("headUrl", babyEn.HeadUrl);
                    intent.putExtra("sex", babyEn.Sex);
                    startActivity(intent);
                }
            }
        }, "取消", null);
    }
}
