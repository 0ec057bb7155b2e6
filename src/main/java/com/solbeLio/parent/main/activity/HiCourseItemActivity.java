/*
 * Shows one subject's items in a four-column grid, with a scan button that opens the AR scanner.
 * The subject arrives as a serialized SubjectListEn under the SUBJECT extra and is handed whole to
 * HiCourseItemAdapter. The activity has no presenter.
 */
package com.solbeLio.parent.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.ar.ARLoadActivity;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.main.adapter.HiCourseItemAdapter;
import com.solbeLio.parent.main.model.SubjectEn;

/**
 * 课程科目页面
 */
public class HiCourseItemActivity extends MvpActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.ll_scan_course)
    LinearLayout llScanCourse;

    private SubjectEn.SubjectListEn subjectEn;
    private HiCourseItemAdapter hiCourseItemAdapter;
    public static final String SUBJECT = "subject";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_course_item);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initView() {
        // Scanning is enabled and orange only when a network connection is present at creation,
        // and offline it is disabled and grey. The state is not rechecked while the screen stays
        // open.
        if (NetUtil.isNetConnected(this)) {
            llScanCourse.setEnabled(true);
            llScanCourse.setBackgroundColor(getResources().getColor(R.color.text_orange));
        } else {
            llScanCourse.setEnabled(false);
            llScanCourse.setBackgroundColor(getResources().getColor(R.color.text_gray));
        }
        // The SUBJECT extra must carry a SubjectListEn, because SubjectName is read directly from
        // it below.
        subjectEn = (SubjectEn.SubjectListEn) getIntent().getSerializableExtra(SUBJECT);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(subjectEn.SubjectName);
        // Four columns per row: for example, nine items fill two rows and put one item on a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvSubject.setLayoutManager(gridLayoutManager);
        hiCourseItemAdapter = new HiCourseItemAdapter(this, subjectEn, 1);
        rvSubject.setAdapter(hiCourseItemAdapter);
    }

    @OnClick({R.id.ll_scan_course})
    public void scanCourse(View view) {
        Intent intent = new Intent(HiCourseItemActivity.this, ARLoadActivity.class);
        startActivity(intent);
    }
}
