/*
 * Shows a baby's course timetable as three swipeable tabs for last week, this week and next week.
 * Each tab is a BabyCourseFragment given its week offset (-1, 0 or 1) under a "week" argument.
 * onCreate sets the layout and, when a baby is selected, stores the course tip flag in Global.
 * initView then wires the back button, builds the fragments and adapter in initContent, styles the
 * tabs in initTab, and may prompt the user to join a class. Tab titles and fragments sit in two
 * parallel lists that ContentPagerAdapter reads by position, and closing the screen posts a
 * CourseReadEvent on the default EventBus.
 */
package com.solbeLio.parent.babycourse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babycourse.fragment.BabyCourseFragment;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.CourseReadEvent;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.ScreenUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 课程表
 */
public class BabyCourseActivity extends MvpActivity {
    /**
     * Filled from the layout by BabyCourseActivity_ViewBinding; null before binding runs and after
     * unbind.
     */
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;

    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    @BindView(R.id.iv_back)//左侧返回图标
            View ivBack;
    private ContentPagerAdapter contentAdapter;
    /**
     * Tab titles in page order; their count drives ContentPagerAdapter.getCount and the choice
     * between fixed and scrollable tab mode.
     */
    private List<String> tabIndicators;
    /**
     * Fragments in the same order as tabIndicators; getItem indexes this list by position, so both
     * lists must stay the same length.
     */
    private List<Fragment> tabFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_course);
        // Guarded because Global.CurrentBaby may be null; the flag is stored per BabyId.
        if (Global.CurrentBaby != null) {
            Global.setOpenBabyCourseTips(Global.CurrentBaby.BabyId, true);//不再显示红点
        }
        initView();

    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, so subscribers hear about it each time this screen
        // closes.
        EventBus.getDefault().post(new CourseReadEvent());
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 布局初始化
     */
    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initContent();
        // The content is built before this check, so the tabs already exist behind the dialog. The
        // prompt appears when the class status is non-zero or ClassId is not positive; for
        // example, status 0 with ClassId 0 still prompts.
        if (Global.CurrentBaby != null && (Global.CurrentBaby.BabyClassStatus != 0 || Global.CurrentBaby.ClassId <= 0)) {//无班级
            showAddClassDialog(BabyCourseActivity.this);
        }
    }


    /**
     * 描述：初始化选项卡
     */
    private void initTab() {
        // initContent builds three titles, so the size is 3 and MODE_FIXED is used; only more than
        // five titles switch to scrolling.
        if (tabIndicators != null && tabIndicators.size() > 5) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        }
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.text_black_999),
                ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.text_orange));
        // Must follow mViewPager.setAdapter, so tabs are created for every adapter page and
        // getTabAt below returns one for each index.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < contentAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // The custom layout replaces the default tab view, so the title is copied into its
            // tv_tab_title by hand.
            tab.setCustomView(R.layout.layout_item_tab1);

            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            textView.setText(contentAdapter.getPageTitle(i));
        }


        //字数不够时，居中布局
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mTabLayout != null) {
                        // Reads TabLayout's private mTabStrip container by reflection. If the
                        // field is absent, the NoSuchFieldException is caught below and the tabs
                        // keep their default sizes.
                        Field mTabStripField = mTabLayout.getClass().getDeclaredField("mTabStrip");
                        mTabStripField.setAccessible(true);
                        LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(mTabLayout);
                        int tabMargin = ScreenUtils.dpTopx(getResources().getDimension(R.dimen.d3));

                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);

                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);

                            TextView mTextView = (TextView) mTextViewField.get(tabView);

                            // Each tab is shrunk to its text width with equal side margins, so
                            // short titles sit together in the middle instead of stretching across
                            // the bar.
                            tabView.setPadding(0, 0, 0, 0);

                            int width = mTextView.getWidth();
                            // A text view not yet laid out reports width 0. measure(0, 0) passes
                            // UNSPECIFIED specs, so it reports its natural text width instead.
                            if (width == 0) {
                                mTextView.measure(0, 0);
                                width = mTextView.getMeasuredWidth();
                            }

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            params.width = width;
                            params.leftMargin = tabMargin;
                            params.rightMargin = tabMargin;
                            tabView.setLayoutParams(params);

                            tabView.invalidate();
                        }


                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 描述：数据初始化
     */
    private void initContent() {
        // The titles are last week, this week and next week; their order must match the fragments
        // added below.
        tabIndicators = new ArrayList<>();
        tabIndicators.add("上周");
        tabIndicators.add("本周");
        tabIndicators.add("下周");

        tabFragments = new ArrayList<>();
        Bundle bundle0 = new Bundle();
        // Week offset matching the title at the same index: -1 for last week, 0 for this week and
        // 1 for next week.
        bundle0.putSerializable("week", -1);
        BabyCourseFragment mFragment0 = new BabyCourseFragment();
        mFragment0.setArguments(bundle0);
        tabFragments.add(mFragment0);

        Bundle bundle = new Bundle();
        bundle.putSerializable("week", 0);
        BabyCourseFragment mFragment = new BabyCourseFragment();
        mFragment.setArguments(bundle);
        tabFragments.add(mFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("week", 1);
        BabyCourseFragment mFragment2 = new BabyCourseFragment();
        mFragment2.setArguments(bundle2);
        tabFragments.add(mFragment2);

        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(contentAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Index 1 is the this-week page, so the screen opens on the current week.
        mViewPager.setCurrentItem(1);
        //初始化
        initTab();


    }

    /**
     * Serves the pre-built fragments and titles by position from the activity's two lists.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);

        }

        @Override
        public int getCount() {

            // Returns 0 while tabIndicators is still null.
            return tabIndicators == null ? 0 : tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position).toString();
        }
    }

    /**
     * 弹出添加班级提示框
     */
    public void showAddClassDialog(final Context context) {
        // Status 2 shows only a toast saying the head teacher's approval is pending. Any other
        // case opens a two-button dialog: its confirm button leads to OnlineCourseActivity and its
        // cancel button has no listener.
        if (Global.CurrentBaby != null && Global.CurrentBaby.BabyClassStatus == 2) {
            ToastUtil.show("正在等待班主任审核，暂时无法查看宝贝课程");
        } else {
            DialogUtils.createDoubtnDialog(context, "宝贝还未加入班级，无法查看宝贝课程，快去加入班级吧", true, true, "去加入", new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    // The fast-click check stops double taps from opening OnlineCourseActivity twice.
                    // The current baby is checked again because the dialog may outlive the state
                    // seen when it opened.
                    if (!FastClickUtil.isFastClick()) {
                        if (Global.CurrentBaby != null) {
                            // The baby id, the whole baby object, its head image URL and its sex
                            // are passed as extras under these keys.
                            Intent intent = new Intent(context, OnlineCourseActivity.class);
                            intent.putExtra("babyId", Global.CurrentBaby.BabyId);
                            intent.putExtra("BabyEn", Global.CurrentBaby);
                            intent.putExtra("headUrl", Global.CurrentBaby.HeadUrl);
                            intent.putExtra("sex", Global.CurrentBaby.Sex);
                            startActivity(intent);

                        }
                    }
                }
            }, "取消", null);
        }
    }

}
