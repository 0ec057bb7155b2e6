/*
 * Binds TeacherAddActivity's views to its fields and sends clicks on the left icon, the right text
 * and the sex picker icon to teacherAdd, passing the clicked view. The constructor looks up each
 * view with findRequiredView, which stops with an exception if an id is absent. It keeps the three
 * clickable views so unbind can detach their listeners. unbind may run only once: it nulls target,
 * so a second call throws.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;

public class TeacherAddActivity_ViewBinding<T extends TeacherAddActivity> implements Unbinder {
  protected T target;

  private View view2131624209;

  private View view2131624472;

  private View view2131624101;

  public TeacherAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both roles: the view fills the ivLeft field and also takes a click
    // listener, so it is found once and cast afterwards.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'teacherAdd'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624209 = view;
    // DebouncingOnClickListener guards against double taps, so a quick burst of clicks calls
    // teacherAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teacherAdd(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'teacherAdd'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131624472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teacherAdd(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.etTeacherName = finder.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'etTeacherName'", EditText.class);
    target.etTeacherPhone = finder.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'etTeacherPhone'", EditText.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // Only a listener is attached here; no activity field holds this view.
    view = finder.findRequiredView(source, R.id.iv_pop_sex, "method 'teacherAdd'");
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teacherAdd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.etTeacherName = null;
    target.etTeacherPhone = null;
    target.tvSex = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131624209.setOnClickListener(null);
    view2131624209 = null;
    view2131624472.setOnClickListener(null);
    view2131624472 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;

    this.target = null;
  }
}
