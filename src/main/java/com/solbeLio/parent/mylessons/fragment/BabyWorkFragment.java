/*
 * Builds a tabbed pager of work lists, one BabyWorkDetailFragment per subject, all sharing the
 * type passed in. initData turns the subject list from the arguments into mSubjectList, usually
 * with a leading SubjectId 0 entry, then creates one child fragment per entry in the same order.
 * ContentPagerAdapter reads tabFragments and mSubjectList by position, so the two lists must keep
 * the same length and order. Tabs are shown only when a non-empty subject list arrived; otherwise
 * a single subject-0 page is shown with the tab bar hidden.
 */
package com.solbeLio.parent.mylessons.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BabyWorkFragment extends BaseFragment {
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    private int type = 0;
    private ContentPagerAdapter contentAdapter;
    private List<Fragment> tabFragments;
    private List<Live_getSubjectListEn> mSubjectList;

    /**
     * The list goes into the arguments so it survives fragment re-creation; it must be
     * Serializable at run time, for example an ArrayList, or the cast throws.
     */
    public static BabyWorkFragment newInstance(int type, List<Live_getSubjectListEn> mSubjectList) {
        BabyWorkFragment babyWorkFragment = new BabyWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("mSubjectList",(Serializable)mSubjectList);
        babyWorkFragment.setArguments(bundle);
        return babyWorkFragment;
    }

    @Override
    public int initView() {
        return R.layout.fragment_baby_work;
    }

    @Override
    public void initData() {
            type = getArguments().getInt("type", 0);
        List<Live_getSubjectListEn> subjectList = (List<Live_getSubjectListEn>) getArguments().getSerializable("mSubjectList");
        boolean isNeedInitTab=false;
        // mSubjectList is only created when null, so entries are appended, not replaced, if
        // initData runs again on the same instance.
        if (mSubjectList == null)
            mSubjectList = new ArrayList<Live_getSubjectListEn>();
        if (subjectList != null && subjectList.size() != 0) {
            // The leading subject-0 entry is added for every type except 2, and for type 2 only
            // when more than two subjects arrived. Example: type 2 with 2 subjects gives 2 tabs,
            // type 2 with 3 gives 4, type 0 with 2 gives 3.
            if(type!=2||(type==2&&subjectList.size()>2)) {
                Live_getSubjectListEn en = new Live_getSubjectListEn();
                en.SubjectId = 0;
                en.SubjectName = "全部";
                mSubjectList.add(0, en);
            }
            mSubjectList.addAll(subjectList);
            isNeedInitTab= true;
        } else {
            Live_getSubjectListEn en = new Live_getSubjectListEn();
            en.SubjectId = 0;
            en.SubjectName = "全部";
            mSubjectList.add(0, en);
        }
        // Children are built in mSubjectList order, so tab i, page i and subject i always refer to
        // the same entry.
        tabFragments = new ArrayList<>();
        for (Live_getSubjectListEn en : mSubjectList) {
            Bundle bundle = new Bundle();
            BabyWorkDetailFragment fragment = new BabyWorkDetailFragment();
            bundle.putInt("type", type);
            // Each child gets the shared type and its own SubjectId; subject 0 makes the child set
            // isAll.
            bundle.putInt("subjectId", en.SubjectId);
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
        }

        contentAdapter = new ContentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(contentAdapter);
        // The offscreen limit covers every page, so all children are created together and kept
        // rather than destroyed as the user swipes.
        mViewPager.setOffscreenPageLimit(mSubjectList.size());
        if(isNeedInitTab) {
            mTabLayout.setVisibility(View.VISIBLE);
            initTab();
        }else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    private void initTab() {
        // Up to four tabs share the width; five or more scroll horizontally.
        if (mSubjectList == null || mSubjectList.size() <= 4) {
            //设置TabLayout的模式
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);        //如果是fixed，效果就是填满，并且tab没有动画效果
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        //  设置tab文字颜色,第一个参数是没选中状态的颜色,第二个参数是选中状态的颜色
        mTabLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.text_black_999), ContextCompat.getColor(getActivity(), R.color.white));
        //  设置tab底下的指示器color
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        //  用tabLayout关联viewPager
        mTabLayout.setupWithViewPager(mViewPager);

        // setupWithViewPager has just made one tab per adapter page, so getTabAt(i) has a tab for
        // each index below getCount.
        for (int i = 0; i < contentAdapter.getCount(); i++) {
            //  获取每一个tab
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_item_tab);          //layout_item_tab为自定义布局，里面就是一个textview
            // Only the first title starts selected, matching the pager's initial page 0.
            if (i == 0) {
                TextView tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tab_title.setSelected(true);                //默认第一个tab是选中状态
            }

            // The title comes from the adapter, which is the subject name at the same index.
            TextView tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            tab_title.setText(contentAdapter.getPageTitle(i));          //为tab设置标题
        }

        //  设置tab被选中时的监听
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab marks its custom title and moves the pager; the unselect
                // callback clears the previous title.
                TextView tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tab_title.setSelected(true);                    //选中状态
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tab_title.setSelected(false);                   //取消选中状态
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Serves the prebuilt children by index; its count comes from mSubjectList, which matches
     * tabFragments in size since both come from the same loop.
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
            return mSubjectList == null ? 0 : mSubjectList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the subject names, in the same order as the pages.
            return mSubjectList.get(position).SubjectName;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
