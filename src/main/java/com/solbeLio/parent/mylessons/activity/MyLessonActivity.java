/*
 * A lesson screen with one tab per subject, each tab a CourseFragment, plus two drop-down filters:
 * one for the class and one for the time period. Subjects and classes arrive from the presenter
 * through bindSubjectData and bindClassData, in whichever order the replies come. Changing either
 * filter posts a ChangeWorkEvent on the default EventBus carrying the current class id and period
 * index. Tabs built later get the same values through their arguments. An optional "SubjectId"
 * extra picks the tab that opens first.
 */
package com.solbeLio.parent.mylessons.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.model.ClassInfoEn;
import com.solbeLio.parent.base.ui.SpinerPopWindow;
import com.solbeLio.parent.mylessons.event.ChangeWorkEvent;
import com.solbeLio.parent.mylessons.fragment.CourseFragment;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.parent.mylessons.presenter.MyLessonPresenter;
import com.solbeLio.parent.mylessons.view.MyLessionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyLessonActivity extends MvpActivity<MyLessonPresenter> implements MyLessionView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.ll_spiner_class)
    View mSpinerClass;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.iv_spinner_class_flag)
    ImageView mIvSpinerClassFlag;
    @BindView(R.id.ll_spiner_week)
    View mSpinerWeek;
    @BindView(R.id.tv_week_name)
    TextView mTvWeekName;
    @BindView(R.id.iv_spinner_week_flag)
    ImageView mIvSpinerWeekFlag;

    /**
     * Labels for the period filter. updateWeekSpiner maps them, by their text, to the period
     * indexes -1, 0, 1 and 2 in list order.
     */
    private List<String> weekList = new ArrayList<>();
    private List<Live_getSubjectListEn> mSubjectList;
    private ContentPagerAdapter contentAdapter;
    private List<Fragment> tabFragments;
    private SpinerPopWindow<ClassInfoEn> mClassSpinerPopWindow;
    private SpinerPopWindow<String> mWeekSpinerPopWindow;
    /**
     * The selected class. It stays null until a non-empty class list arrives, and until then the
     * period filter posts no events.
     */
    private ClassInfoEn mCurClassInfoEn;
    /**
     * Stays 0, so each arrival of class data selects the first class.
     */
    private int classPosition = 0;
    /**
     * Period index sent in events and fragment arguments: -1, 0, 1 or 2 for the four weekList
     * labels in order.
     */
    private int mCurWeekIndex;
    private List<ClassInfoEn> mClassEnList = new ArrayList<>();
    private String classNick;
    private int SubjectId;//标识：跳转直接到对应科目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylesson);
        initView();
    }

    @Override
    protected MyLessonPresenter createPresenter() {
        return new MyLessonPresenter(this, this);
    }

    private void initView() {
        classNick = getIntent().getStringExtra("classNick");
        // 0 when the extra is absent, which means no tab is preselected.
        SubjectId = getIntent().getIntExtra("SubjectId",0);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.text_color333), ContextCompat.getColor(this, R.color.edit_bg));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.edit_bg));
        // Tabs are filled only once initPageContent sets the adapter; their titles come from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mClassSpinerPopWindow = new SpinerPopWindow<>(this, mClassEnList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                updateClassSpiner(position);
            }
        });
        mClassSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvSpinerClassFlag.setImageResource(R.drawable.ic_spiner_down);
            }
        });
        mSpinerClass.setOnClickListener(this);
        // mClassEnList is still empty here, so this call does nothing; the first real selection
        // happens in bindClassData.
        updateClassSpiner(classPosition);

        weekList.add("上周");
        weekList.add("本周");
        weekList.add("本月");
        weekList.add("全部");
        mWeekSpinerPopWindow = new SpinerPopWindow<>(this, weekList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                updateWeekSpiner(position);
            }
        });
        mWeekSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvSpinerWeekFlag.setImageResource(R.drawable.ic_spiner_down);
            }
        });
        // Selects the second label, so mCurWeekIndex starts at 0. No event is posted yet because
        // no class has been selected.
        updateWeekSpiner(1);
        mSpinerWeek.setOnClickListener(this);
        // The two replies can arrive in either order. If subjects come first, the fragments get no
        // classId argument, and the class is announced only through the ChangeWorkEvent posted
        // when the class list arrives.
        mvpPresenter.getSubjectList();
        mvpPresenter.getClassList();
    }

    @Override
    public void bindClassData(List<ClassInfoEn> model) {
        if (model != null) {
            // The reply is appended, not swapped in, and the selection is then reset to position
            // 0.
            mClassEnList.addAll(model);
            updateClassSpiner(classPosition);
        }
    }

    @Override
    public void bindSubjectData(List<Live_getSubjectListEn> model) {
        mSubjectList = model;
        initPageContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateClassSpiner(int position) {
        if (mClassEnList != null && mClassEnList.size() > 0) {
            // position must be a valid index into mClassEnList. With an empty list, the whole
            // update is skipped silently.
            mCurClassInfoEn = mClassEnList.get(position);
            mTvClassName.setText(mCurClassInfoEn.ClassNick);
            mClassSpinerPopWindow.setSelectedPosition(position);
            mClassSpinerPopWindow.dismiss();

            // Posted on every selection, even when the same class is picked again.
            EventBus.getDefault().post(new ChangeWorkEvent(mCurClassInfoEn.ClassId, mCurWeekIndex));
        }
    }

    private void updateWeekSpiner(int position) {
        String week = weekList.get(position);
        mTvWeekName.setText(week);
        // The label text decides the index. Any label after the first three gives 2; for example,
        // position 3 ("全部") sets mCurWeekIndex to 2.
        if ("上周".equals(week)) {
            mCurWeekIndex = -1;
        } else if ("本周".equals(week)) {
            mCurWeekIndex = 0;
        } else if ("本月".equals(week)) {
            mCurWeekIndex = 1;
        } else {
            mCurWeekIndex = 2;
        }
        mWeekSpinerPopWindow.setSelectedPosition(position);
        mWeekSpinerPopWindow.dismiss();
        // Without a selected class there is no class id to send, so the event waits until a class
        // is chosen.
        if (mCurClassInfoEn != null) {
            EventBus.getDefault().post(new ChangeWorkEvent(mCurClassInfoEn.ClassId, mCurWeekIndex));
        }
    }

    private void initPageContent() {
        // Builds a fresh set of fragments on every call. Each one gets its subject and the current
        // period, and gets classId only if a class is already selected.
        tabFragments = new ArrayList<Fragment>();
        for (Live_getSubjectListEn sub : mSubjectList) {
            Bundle bundle = new Bundle();
            if (mCurClassInfoEn != null) {
                bundle.putInt("classId", mCurClassInfoEn.ClassId);
            }
            bundle.putSerializable("subject", sub);
            bundle.putInt("week", mCurWeekIndex);
            CourseFragment fragment = new CourseFragment();
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
        }
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(contentAdapter);
        if (mSubjectList != null && mSubjectList.size() > 0) {
            // The limit equals the subject count, so every tab stays alive; for example, 5
            // subjects give a limit of 5.
            mViewPager.setOffscreenPageLimit(mSubjectList.size());
        }
        //跳转到传入科目标识
        if(SubjectId != 0){
            // The first subject whose SubjectId matches is selected. If none matches, the pager
            // stays on tab 0.
            for(int j = 0;j < mSubjectList.size();j ++){
                if(mSubjectList.get(j).SubjectId == SubjectId){
                    mViewPager.setCurrentItem(j);
                    return ;
                }
            }
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @OnClick({R.id.iv_back, R.id.ll_spiner_class, R.id.ll_spiner_week})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_spiner_class:
                // The popup width is matched to its anchor before it is shown. The arrow icon
                // turns up here, and the dismiss listener sets it back down.
                mClassSpinerPopWindow.setWidth(mSpinerClass.getWidth());
                mClassSpinerPopWindow.showAsDropDown(mSpinerClass);
                mIvSpinerClassFlag.setImageResource(R.drawable.ic_spiner_up);
                break;
            case R.id.ll_spiner_week:
                mWeekSpinerPopWindow.setWidth(mSpinerWeek.getWidth());
                mWeekSpinerPopWindow.showAsDropDown(mSpinerWeek);
                mIvSpinerWeekFlag.setImageResource(R.drawable.ic_spiner_up);
                break;
        }
    }

    /**
     * Reads the activity's lists directly. getCount uses mSubjectList and getItem uses
     * tabFragments; the two have the same length because initPageContent builds one fragment per
     * subject.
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
            return mSubjectList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSubjectList.get(position).SubjectName;
        }
    }
}
