/*
 * Shows one page of textbooks in a three-column grid. newInstance stores a page index and a
 * subject, and onCreate reads them back and creates the presenter. initData attaches the adapter
 * and asks the presenter for the books of the subject's OpenContent entry at that page index. The
 * presenter answers through getCourseBookList, which either fills the adapter or shows the empty
 * view.
 */
package com.solbeLio.parent.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.main.adapter.HiCourseBookAdapter;
import com.solbeLio.parent.main.model.BookEn;
import com.solbeLio.parent.main.model.SubjectEn;
import com.solbeLio.parent.main.presenter.HiCourseBookPresenter;
import com.solbeLio.parent.main.view.HiCourseBookView;

import java.util.ArrayList;
import java.util.List;

public class HiCourseBookFragment extends  BaseFragment implements HiCourseBookView{
    /**
     * The subject is stored under the literal "sujectListEn", and newInstance and onCreate must
     * use the same spelling.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    private int mPage;
    @BindView(R.id.rv_book)
    RecyclerView rvBook;
    //没有教材展示
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Starts empty and is handed to the adapter, so the grid shows nothing until the presenter
     * calls back.
     */
    private List<BookEn> model=new ArrayList<BookEn>();
    private HiCourseBookPresenter hiCourseBookPresenter;
    private HiCourseBookAdapter hiCourseBookAdapter;
    private SubjectEn.SubjectListEn subjectListEn;

    public static HiCourseBookFragment newInstance(int page, SubjectEn.SubjectListEn subjectListEn) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("sujectListEn",subjectListEn);
        HiCourseBookFragment fragment = new HiCourseBookFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPage indexes OpenContent, so it must be below that list's size. For example, page 2
        // needs at least three entries, or the get in initData throws.
        mPage = getArguments().getInt(ARG_PAGE);
        subjectListEn= (SubjectEn.SubjectListEn) getArguments().getSerializable("sujectListEn");
        hiCourseBookPresenter=new HiCourseBookPresenter(this);
    }
    @Override
    public int initView() {
        return R.layout.fragment_hi_course_book;
    }

    @Override
    public void initData() {
        hiCourseBookAdapter      =   new HiCourseBookAdapter(getActivity(),model);
        GridLayoutManager linearLayoutManager=new GridLayoutManager(getActivity(),3);
        rvBook.setLayoutManager(linearLayoutManager);
        rvBook.setAdapter(hiCourseBookAdapter);
        // The request is keyed by the OpenContent entry for this page together with the subject
        // name.
        hiCourseBookPresenter.getTextBook(subjectListEn.OpenContent.get(mPage),subjectListEn.SubjectName);
    }

    @Override
    public DialogControl getDialogControl() {
        // Exposes the dialogControl field inherited from BaseFragment through the view interface.
        return dialogControl;
    }

    @Override
    public void getCourseBookList(List<BookEn>  model) {
        // A null or empty result shows llEmpty. Otherwise the adapter's list is replaced with the
        // result.
        if (model != null&&model.size()>0) {
            hiCourseBookAdapter.setList(model);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }
}
