/*
 * Binds AnswerActivity's views for Butter Knife. The constructor looks up each view through
 * Finder, stores it in the matching activity field, and gives the two buttons debounced click
 * listeners that forward to onClick. unbind reverses all of this: it nulls every field, detaches
 * both listeners and drops the target, so a second unbind throws.
 */
package com.solbeLio.parent.mylessons.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class AnswerActivity_ViewBinding<T extends AnswerActivity> implements Unbinder {
    /**
     * The target is held until unbind. A null target marks the binding as already cleared.
     */
    protected T target;

    /**
     * The button views are kept so unbind can remove their listeners after the fields are nulled.
     */
    private View btnLeftView;
    private View btnRightView;

    public AnswerActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout has no such id, which names
        // the field and method that needed it.
        view = finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
        target.mBtnLeft = finder.castView(view, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
        btnLeftView = view;
        // The debouncing listener collapses rapid repeat taps, so one tap doesn't run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
        target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views only need a typed lookup and no listener.
        target.mTvtSubjectname = finder.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'mTvtSubjectname'", TextView.class);
        target.mTvMaterialname = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'mTvMaterialname'", TextView.class);
        target.mTvQuestionIndex = finder.findRequiredViewAsType(source, R.id.tv_question_index, "field 'mTvQuestionIndex'", TextView.class);
        target.mTvQuestion = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
        target.mRecyclerQuestion = finder.findRequiredViewAsType(source, R.id.recyclerview_question, "field 'mRecyclerQuestion'", RecyclerView.class);
        target.mRecyclerBaby = finder.findRequiredViewAsType(source, R.id.recyclerview_baby, "field 'mRecyclerBaby'", RecyclerView.class);
        target.mTvSelectedNum = finder.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'mTvSelectedNum'", TextView.class);
        target.mTvSelectedTotal = finder.findRequiredViewAsType(source, R.id.tv_answer_total, "field 'mTvSelectedTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvtSubjectname = null;
        target.mTvMaterialname = null;
        target.mTvQuestionIndex = null;
        target.mTvQuestion = null;
        target.mRecyclerQuestion = null;
        target.mRecyclerBaby = null;
        target.mTvSelectedNum = null;
        target.mTvSelectedTotal = null;

        // The listeners are detached so the button views stop referring to the activity through
        // their callbacks.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;

        this.target = null;
    }
}
