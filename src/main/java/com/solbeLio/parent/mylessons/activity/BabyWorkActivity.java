/*
 * Shows a baby's works in two tabs that share the fl_content container: the baby's own works
 * (fragment type 1) and class works (fragment type 2). On creation it calls
 * Global.setOpenWorkDetail for the current baby id and asks the presenter for the subject list of
 * the current baby's class. bindSubjectData stores that list and adds and shows the type-1
 * fragment. Tab clicks then move the indicator, recolor the labels, create the other fragment on
 * first use, and hide or show fragments. Tab switching does nothing until the subject list has
 * arrived, and a BabyWorkReadEvent is posted when the screen is destroyed.
 */
package com.solbeLio.parent.mylessons.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.BabyWorkReadEvent;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.base.utils.Util;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;
import com.solbeLio.parent.mylessons.fragment.BabyWorkFragment;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.parent.mylessons.model.Live_getWorkListEn;
import com.solbeLio.parent.mylessons.presenter.BabyWorkPresenter;
import com.solbeLio.parent.mylessons.view.BabyWorkView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 宝贝作品Activity
 */
public class BabyWorkActivity extends MvpActivity<BabyWorkPresenter> implements BabyWorkView {

    @BindView(R.id.tv_tab_left)
    TextView mTvTabLeft;
    @BindView(R.id.tv_tab_right)
    TextView mTvTabRight;
    /**
     * Indicator under the tabs; Translate slides it horizontally.
     */
    @BindView(R.id.iv_overtab)
    View mivOverTab;
    private List<Fragment> Fragments;
    private int screenWidth;
    /**
     * X offset the indicator was last animated to; each Translate starts from here and then
     * overwrites it.
     */
    private float fromPosition;
    /**
     * Holds the two tab labels added in initView.
     */
    private List<String> tabTopIndicators = new ArrayList<String>();
    /**
     * 0 means the left tab is selected and 1 the right; clicking the tab that is already selected
     * is ignored.
     */
    private int currentPosition = 0;
    /**
     * Type-1 fragment, normally created in bindSubjectData.
     */
    private BabyWorkFragment babyWorkFragment1;
    /**
     * Type-2 fragment, created only on the first switch to the right tab.
     */
    private BabyWorkFragment babyWorkFragment2;
    /**
     * Stays null until the presenter delivers subjects; both tab handlers return while it is null.
     */
    private List<Live_getSubjectListEn> mSubjectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_work);
        Global.setOpenWorkDetail(Global.BabyId,true);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Each time this screen is destroyed, EventBus subscribers receive a BabyWorkReadEvent.
        EventBus.getDefault().post(new BabyWorkReadEvent());
        super.onDestroy();
    }

    @Override
    protected BabyWorkPresenter createPresenter() {
        return new BabyWorkPresenter(this);
    }

    private void initView() {
        // Cached for calcPosition, which derives the indicator step from the screen width.
        screenWidth = Util.getScreenWidth(this);
        tabTopIndicators.add(StringUtil.getStringRes(R.string.baby_works));
        tabTopIndicators.add(StringUtil.getStringRes(R.string.string_class_works));
        // Without a current baby there is no class id to request, so mSubjectList stays null and
        // the tabs never switch.
        if (Global.CurrentBaby == null) {
            ToastUtil.show("抱歉数据出错啦~暂时不能查看");
            return;
        }
        mvpPresenter.getSubjectList(Global.CurrentBaby.ClassId);
    }

    /**
     * 滑动后的动画效果
     *
     * @param now     当前的位置
     * @param toTran  动画移动的大小（例如2表示移动两个tab的大小）
     */
    private void Translate(int now, float toTran) {//now当前页面所在位置
        // The target is start + (next slot − start) × toTran. For example, with a 1080 px screen
        // and d50 at 150 px the step is 465. Translate(1, -1) gives 465 − 465 = 0, the left tab,
        // and Translate(1, 0) gives 465, the right tab.
        int qishi = calcPosition(now);//起始的位置
        int jieshu = calcPosition(now + 1);//结束的位置
        int weiyi = jieshu - qishi;//需要过渡的位移大小
        float toPosition = qishi + weiyi * toTran;//目的移动的位置
        // Starting at fromPosition lets the bar move on from where the previous animation left it.
        TranslateAnimation tran = new TranslateAnimation(fromPosition, toPosition, 0, 0);
        tran.setDuration(10);//这个tran移动多长时间
        // A TranslateAnimation does not move the view's layout, so fill-after is what keeps the
        // bar drawn at its end position.
        tran.setFillAfter(true);
        mivOverTab.startAnimation(tran);
        fromPosition = toPosition;
    }

    /**
     * Returns positionId steps of (screenWidth − d50) / 2. The step is truncated to int before it
     * is summed, and any positionId of 0 or less returns 0.
     */
    private int calcPosition(int positionId) {
        int currentPosition = 0;
        int position = (int) ((screenWidth - getResources().getDimension(R.dimen.d50)) / 2);
        for (int i = 0; i < positionId; i++) {
            currentPosition += position;
        }
        return currentPosition;
    }

    @OnClick({R.id.iv_back, R.id.tv_tab_left, R.id.tv_tab_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab_left:
                // Ignores the click when the left tab is already selected or when subjects have
                // not loaded yet.
                if (currentPosition == 0 || mSubjectList == null) {
                    return;
                }
                currentPosition = 0;
                Translate(1, -1);
                mTvTabLeft.setTextColor(getResources().getColor(
                        R.color.text_orange));
                mTvTabRight.setTextColor(getResources().getColor(
                        R.color.text_black_999));
                // getBabyWorkFragment checks the type-1 tag first, so an instance already known to
                // the FragmentManager is reused.
                if (babyWorkFragment1 == null) {
                    babyWorkFragment1 = getBabyWorkFragment(1);
                    replaceFragment(babyWorkFragment1, BabyWorkFragment.class.getName() + 1);
                }
                // The type-2 fragment is hidden before type 1 is shown, so only one list is
                // visible in the shared container.
                if (babyWorkFragment2 != null && babyWorkFragment2.isVisible()) {
                    hideFragment(babyWorkFragment2);
                }
                if (!babyWorkFragment1.isVisible()) {
                    showFragment(babyWorkFragment1);
                }
                break;
            case R.id.tv_tab_right:
                if (Global.CurrentBaby == null) {
                    ToastUtil.show("抱歉数据出错啦~暂时不能查看");
                    return;
                }
                // Class works need BabyClassStatus 0 and a positive ClassId. Otherwise the
                // join-class dialog is shown, and this check runs even when the right tab is
                // already selected.
                if (Global.CurrentBaby.BabyClassStatus != 0 || Global.CurrentBaby.ClassId <= 0) {
                    showAddClassDialog(this);
                    return;
                }
                if (currentPosition == 1 || mSubjectList == null) {
                    return;
                }
                currentPosition = 1;
                // With the parameters (1, 0) the bar ends at calcPosition(1), under the right tab.
                Translate(1, 0);
                mTvTabLeft.setTextColor(getResources().getColor(
                        R.color.text_black_999));
                mTvTabRight.setTextColor(getResources().getColor(
                        R.color.text_orange));

                // The class-works fragment is added rather than replaced, so the type-1 fragment
                // stays in the container and can be shown again.
                if (babyWorkFragment2 == null) {
                    babyWorkFragment2 = getBabyWorkFragment(2);
                    addFragment(babyWorkFragment2, BabyWorkFragment.class.getName() + 2);
                }
                if (babyWorkFragment1 != null && babyWorkFragment1.isVisible()) {
                    hideFragment(babyWorkFragment1);
                }
                if (!babyWorkFragment2.isVisible()) {
                    showFragment(babyWorkFragment2);
                }
                break;
        }
    }

    /**
     * Each helper here opens and commits its own transaction. commit() only schedules the work, so
     * an isVisible() check made right after it may not reflect the change yet.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content, fragment, tag);
        transaction.commit();
    }

    private void addFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_content, fragment, tag);
        transaction.commit();
    }

    private void hideFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commit();
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * The tag is the class name plus the type, matching the tags given to add and replace. A new
     * instance receives mSubjectList, so the list must be set before this is called.
     */
    private BabyWorkFragment getBabyWorkFragment(int type) {
        BabyWorkFragment babyWorkFragment = (BabyWorkFragment) getSupportFragmentManager().findFragmentByTag(
                BabyWorkFragment.class.getName() + type);
        if (babyWorkFragment == null) {
            babyWorkFragment = BabyWorkFragment.newInstance(type, mSubjectList);
        }
        return babyWorkFragment;
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Override
    public void bindSubjectData(List<Live_getSubjectListEn> model) {
        mSubjectList = model;
        babyWorkFragment1 = getBabyWorkFragment(1);
        // The isAdded check keeps a repeated delivery from adding the same fragment twice; show
        // still runs every time.
        if (!babyWorkFragment1.isAdded()) {
            addFragment(babyWorkFragment1, BabyWorkFragment.class.getName() + 1);
        }
        showFragment(babyWorkFragment1);
    }

    @Override
    public void bindBabyData(List<Live_getWorkListEn> model) {

    }

    @Override
    public void bindBabyDataFail(String msg) {

    }

    /**
     * A status of 2 only shows a toast. Any other status opens a two-button dialog whose confirm
     * button opens OnlineCourseActivity with the current baby's id, object, head URL and sex as
     * extras.
     */
    public void showAddClassDialog(Context context) {
        if (Global.CurrentBaby != null && Global.CurrentBaby.BabyClassStatus == 2) {
            ToastUtil.show("正在等待班主任审核，暂时无法查看班级作品");
            return;
        }
        DialogUtils.createDoubtnDialog(context,
                "宝贝还未加入班级，无法查看班级作品，快去加入班级吧",
                true, true, "去加入",
                new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores rapid repeat taps, and checks the current baby again because
                        // this runs only when the button is pressed.
                        if (FastClickUtil.isFastClick() || Global.CurrentBaby == null)
                            return;
                        Intent intent = new Intent(context, OnlineCourseActivity.class);
                        intent.putExtra("babyId", Global.CurrentBaby.BabyId);
                        intent.putExtra("BabyEn", Global.CurrentBaby);
                        intent.putExtra("headUrl", Global.CurrentBaby.HeadUrl);
                        intent.putExtra("sex", Global.CurrentBaby.Sex);
                        startActivity(intent);
                    }
                },
                "取消", null);
    }
}
