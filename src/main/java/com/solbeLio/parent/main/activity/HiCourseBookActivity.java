/*
 * Shows the books of one subject as tabs over a ViewPager. The caller either sets SINGLE and
 * passes a subject name and one book title as strings, or passes a whole serialized SubjectListEn
 * under BOOK. Both paths end in one SubjectListEn that feeds HiCourseBookPagerAdapter, and the
 * activity has no presenter.
 */
package com.solbeLio.parent.main.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.main.adapter.HiCourseBookPagerAdapter;
import com.solbeLio.parent.main.model.SubjectEn;

import java.util.ArrayList;

/**
 * 课程书籍页面
 */
public class HiCourseBookActivity extends MvpActivity {
    @BindView(R.id.tl_top_tab)
    TabLayout tabLayout;
    @BindView(R.id.vp_view)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    HiCourseBookPagerAdapter pagerAdapter;
    /**
     * Intent extra keys; BOOK holds a String when SINGLE is true and a serialized SubjectListEn
     * otherwise.
     */
    public static final String SUBJECT_NAME = "subjectName";
    public static final String BOOK = "book";
    public static final String SINGLE = "single";
    private boolean isSingleSubject;
    private SubjectEn.SubjectListEn subjectListEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_course_book);
        init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void init() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        isSingleSubject = getIntent().getBooleanExtra(SINGLE, false);
        // Single mode builds a one-entry subject locally, so its tab indicator is always hidden.
        if (isSingleSubject) {
            subjectListEn = new SubjectEn.SubjectListEn();
            subjectListEn.OpenContent = new ArrayList<>();
            subjectListEn.SubjectName = getIntent().getStringExtra(SUBJECT_NAME);
            subjectListEn.OpenContent.add(getIntent().getStringExtra(BOOK));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        } else {
            subjectListEn = (SubjectEn.SubjectListEn) getIntent().getSerializableExtra(BOOK);
            // With only one book, the selection indicator is made transparent, as in single mode.
            if (subjectListEn.OpenContent.size() == 1) {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
            }
        }
        // Tabs scroll only beyond five books: six entries give MODE_SCROLLABLE, while five or
        // fewer, or a null list, give MODE_FIXED.
        if (subjectListEn.OpenContent != null && subjectListEn.OpenContent.size() > 5) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        pagerAdapter = new HiCourseBookPagerAdapter(getSupportFragmentManager(), this, subjectListEn);
        viewPager.setAdapter(pagerAdapter);
        // This is called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

    }


}
