/*
 * Pages through a subject's OpenContent, one HiCourseBookFragment per entry, with each page titled
 * from the subject name and that entry.
 */
package com.solbeLio.parent.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbeLio.parent.main.fragment.HiCourseBookFragment;
import com.solbeLio.parent.main.model.SubjectEn;

public class HiCourseBookPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private SubjectEn.SubjectListEn subjectListEn;

    public HiCourseBookPagerAdapter(FragmentManager fm, Context context, SubjectEn.SubjectListEn subjectListEn) {
        super(fm);
        this.context = context;
        this.subjectListEn = subjectListEn;
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment gets its page index and the whole subject, not just the single entry.
        return HiCourseBookFragment.newInstance(position, subjectListEn);
    }

    @Override
    public int getCount() {
        // One page per OpenContent entry; OpenContent must be non-null, since size() is called
        // without a check.
        return subjectListEn.OpenContent.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Joins the subject name and the entry's string form with a dash, so subject "Math" and
        // entry "Unit 1" give "Math-Unit 1".
        return subjectListEn.SubjectName + "-" + subjectListEn.OpenContent.get(position);
    }
}
