/*
 * Shows the user's classes as tabs, one ClassFragment page per class, and offers an add menu for
 * teachers, babies and classes. onCreate leads to getClassList, which fetches the class list
 * asynchronously. Success, failure and error all end in initContent, which builds the pages and
 * tabs or, when there are no classes, shows the empty stub. Tapping the add icon first runs
 * initTabSelected, which picks one of three menu lists from the current class's IsMast flag and
 * stores its size in menuCount. The popup's row drawing and click handling use menuCount to map
 * rows onto three fixed actions. curTab follows page changes, and ExchangeMastEvent updates
 * IsMast, so both shape the menu the next time it opens.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.fragment.ClassFragment;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.ExchangeMastEvent;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.model.ClassInfoEn;
import com.solbeLio.parent.base.ui.CustomPopWindow;
import com.solbeLio.parent.base.utils.ScreenUtils;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;
import com.solbeLio.parent.mylessons.presenter.MyLessonPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @说明：班级
 */
public class MyClassActivity extends MvpActivity<MyLessonPresenter> {
    /**
     * Filled from the layout by MyClassActivity_ViewBinding.
     */
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    View ivBack;
    @BindView(R.id.iv_add)
    View ivAdd;
    /**
     * Inflated only by initContent, when the class list is null or empty.
     */
    @BindView(R.id.viewstub_empty)
    ViewStub viewStubEmpty;
    private ContentPagerAdapter contentAdapter;
    /**
     * Class list from the server, in tab order. It is null until a response arrives and stays null
     * after a failure or error. Its indexes match tabFragments and the tab positions.
     */
    private List<ClassInfoEn> tabIndicators;
    private List<Fragment> tabFragments;
    /**
     * Index of the selected page. It starts at 0 and is updated by onPageSelected. The add menu
     * reads it to pick the class.
     */
    private int curTab;
    private CustomPopWindow<String> mAddMenuPopWindow;
    /**
     * menuList holds one action (add class), menuList2 holds two (baby, class) and menuList3 holds
     * three (teacher, baby, class). Each list is a tail of the full three-action order, and the
     * offset arithmetic in the popup callback depends on that.
     */
    private List<String> menuList = new ArrayList<>();
    private List<String> menuList2 = new ArrayList<>();
    private List<String> menuList3 = new ArrayList<>();
    /**
     * Size of the list the popup currently shows (1, 2 or 3). initTabSelected sets it before each
     * show.
     */
    private int menuCount;

    @Override
    protected MyLessonPresenter createPresenter() {
        // Returns no presenter; this screen sends its own request in getClassList.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request completes later; the popup is built straight away because it needs the class
        // list only when opened.
        getClassList();
        initAddMenu();
    }

    /**
     * 获取班级列表, then builds one tab per class.
     */
    private void getClassList() {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/getClassList");
        requestMap.put("uid", Global.Uid);
        // initContent is called on every outcome, so the screen always ends with either tabs or
        // the empty view.
        addSubscription(RxAppClient.retrofit().live_getClassList(requestMap), new RxSubscriber<>(new ApiAbsCallback<List<ClassInfoEn>>(dialogControl) {
            @Override
            public void onSuccess(List<ClassInfoEn> model, RxResponse response) {
                // A null or empty model is handled in initContent, which then shows the empty
                // stub.
                tabIndicators = model;
                initContent();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A toast appears only when the server sent a message.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                // tabIndicators keeps its previous value (null on first load), which leads to the
                // empty view.
                initContent();
            }

            @Override
            public void onError(Throwable e) {
                initContent();
            }
        }));
    }

    private void initAddMenu() {
        menuList3.add(StringUtil.getStringRes(R.string.string_add_teacher));
        menuList3.add(StringUtil.getStringRes(R.string.string_add_baby));
        menuList3.add(StringUtil.getStringRes(R.string.string_add_class));
        menuList2.add(StringUtil.getStringRes(R.string.string_add_baby));
        menuList2.add(StringUtil.getStringRes(R.string.string_add_class));
        menuList.add(StringUtil.getStringRes(R.string.string_add_class));
        // Icons are in full action order: teacher, baby, class. Shorter lists skip the leading
        // icons by offset.
        final int[] iconIds = {R.drawable.ic_myclass_add_teacher, R.drawable.ic_myclass_add_baby, R.drawable.ic_myclass_add_class};
        // The popup starts with menuList; initTabSelected swaps in the right list before every
        // show.
        mAddMenuPopWindow = new CustomPopWindow<>(this, menuList, R.drawable.ic_myclass_pop_bg, R.color.defult_line, new CustomPopWindow.OnCustomPopWindowCallBack() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(MyClassActivity.this).inflate(R.layout.list_item_myclass_add, null);
                    viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The list and icon are chosen by menuCount. Example: with menuCount 2 and
                // position 0, the title is menuList2[0] (add baby) and the icon is iconIds[1] (the
                // baby icon).
                switch (menuCount) {
                    case 1:
                        viewHolder.tvTitle.setText(menuList.get(position));
                        viewHolder.ivIcon.setImageResource(iconIds[position + 2]);
                        break;
                    case 2:
                        viewHolder.tvTitle.setText(menuList2.get(position));
                        viewHolder.ivIcon.setImageResource(iconIds[position + 1]);
                        break;
                    case 3:
                        viewHolder.tvTitle.setText(menuList3.get(position));
                        viewHolder.ivIcon.setImageResource(iconIds[position]);
                        break;
                    default:
                        break;
                }
                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the row to an action index 0 to 2 by skipping the actions the shorter list
                // leaves out. Example: menuCount 1, row 0 gives 2 (add class); menuCount 2, row 1
                // gives 2; menuCount 3, row 0 gives 0 (add teacher).
                int selectPosition = position + (3 - menuCount);
                switch (selectPosition) {
                    case 0:
                        if (tabIndicators == null || tabIndicators.size() <= 0) {
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_not_add_teacher));
                            break;
                        }

                        //添加老师
                        Intent teacherintent = new Intent(MyClassActivity.this, TeacherAddActivity.class);
                        // The new teacher is tied to the class of the selected tab through its
                        // SchoolId and ClassId.
                        teacherintent.putExtra("SchoolId", tabIndicators.get(curTab).SchoolId);
                        teacherintent.putExtra("ClassId", tabIndicators.get(curTab).ClassId);
                        startActivity(teacherintent);
                        break;
                    case 1:
                        if (tabIndicators == null || tabIndicators.size() <= 0) {
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_not_add_baby));
                            break;
                        }
                        //添加宝贝
                        Intent intent = new Intent(MyClassActivity.this, BabyAddActivity.class);
                        intent.putExtra("SchoolId", tabIndicators.get(curTab).SchoolId);
                        intent.putExtra("ClassId", tabIndicators.get(curTab).ClassId);
                        startActivity(intent);
                        break;
                    case 2:
                        //添加班级
                        Intent classintent = new Intent(MyClassActivity.this, OnlineCourseActivity.class);
                        startActivity(classintent);
                        break;
                    default:
                        break;
                }
                // The popup closes after any row tap, including the guarded cases that only show a
                // toast.
                mAddMenuPopWindow.dismiss();
            }
        });
        // The width is 130 dp converted to pixels.
        int width = ScreenUtils.dpTopx(130f);
        mAddMenuPopWindow.setWidth(width);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is refreshed on every open, so the menu follows the current tab and any
                // IsMast change made by ExchangeMastEvent.
                initTabSelected();
                mAddMenuPopWindow.showAsDropDown(ivAdd);
            }
        });
    }

    private void initTabSelected() {
        // With no classes, or with curTab past the end of the list, only "add class" is offered.
        if (tabIndicators == null || tabIndicators.size() == 0 || tabIndicators.size() <= curTab) {
            mAddMenuPopWindow.setList(menuList);
            menuCount = menuList.size();
            return;
        }


        // A class with IsMast set offers all three actions; otherwise the add-teacher action is
        // left out.
        if (tabIndicators.get(curTab).IsMast) {
            mAddMenuPopWindow.setList(menuList3);
            menuCount = menuList3.size();
        } else {
            mAddMenuPopWindow.setList(menuList2);
            menuCount = menuList2.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTab() {
        // More than five classes makes the tabs scrollable; five or fewer are laid out fixed.
        if (tabIndicators != null && tabIndicators.size() > 5) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // The first color is for unselected tab text and the second for selected text, which also
        // colors the indicator.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.bg_top_bar_white_color), ContextCompat.getColor(this, R.color.pg_progress_color));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.pg_progress_color));
        // Tab titles come from the adapter's getPageTitle, so this call must come after setAdapter
        // in initContent.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initContent() {
        // One ClassFragment is built per class, in list order, and each receives its ClassInfoEn
        // under the "ClassEn" argument.
        if (tabIndicators != null && tabIndicators.size() != 0) {
            tabFragments = new ArrayList<>();
            for (ClassInfoEn classEn : tabIndicators) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ClassEn", classEn);
                ClassFragment classFragment = new ClassFragment();
                classFragment.setArguments(bundle);
                tabFragments.add(classFragment);
            }
            contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(contentAdapter);
            // The listener only records the selected index for the add menu.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    curTab = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            initTab();
        } else {
            // A ViewStub can be inflated only once; this method runs once, when the class list answers.
            viewStubEmpty.inflate();
            mViewPager.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the shared tabFragments and tabIndicators. getCount uses tabIndicators, whose size
     * equals tabFragments because both are filled in the same loop.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return tabFragments.get(pos);
        }

        @Override
        public int getCount() {
            return tabIndicators == null ? 0 : tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the class's ClassNick.
            return tabIndicators.get(position).ClassNick;
        }
    }

    /**
     * Holds a popup row's title and icon so a reused convertView skips the findViewById calls.
     */
    class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
    }

    /**
     * Finds the first class whose ClassId matches the event and sets IsMast to whether the current
     * user is the event's new lead teacher. No view is refreshed; the change shows the next time
     * the add menu opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExchangeMastEvent cEvent) {
        if (cEvent == null || tabIndicators == null) {
            return;
        }
        for (ClassInfoEn classEn : tabIndicators) {
            if (classEn.ClassId == cEvent.classId) {
                if (Global.Uid == cEvent.curMastTeacherId) {
                    classEn.IsMast = true;
                } else {
                    classEn.IsMast = false;
                }
                break;
            }
        }
    }
}
