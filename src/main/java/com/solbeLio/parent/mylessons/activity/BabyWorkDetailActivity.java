/*
 * Loads one baby work, identified by the "workId" intent extra, through the presenter, and
 * bindData fills the text, image and comment views from the result. The "type" extra controls the
 * comment area: 2 hides it, 1 shows it, and other values leave the layout's own setting. Tapping
 * the image opens a one-photo preview, the left button closes the screen, and the right button
 * opens ShareActivity built from the loaded work.
 */
package com.solbeLio.parent.mylessons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.AlbumUtil;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.mylessons.model.Live_getOneWorkInfoEn;
import com.solbeLio.parent.mylessons.presenter.WorkDetailPresenter;
import com.solbeLio.parent.mylessons.view.BabyWorkDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝作品详情Activity
 */
public class BabyWorkDetailActivity extends MvpActivity<WorkDetailPresenter> implements BabyWorkDetailView, View.OnClickListener {

    @BindView(R.id.tv_subjectname)
    TextView mTvtSubjectname;
    @BindView(R.id.tv_materialname)
    TextView mTvMaterialname;
    @BindView(R.id.iv_work)
    ImageView mIvWork;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_comment_tip)
    TextView mTvCommentTip;
    @BindView(R.id.tv_baby_name)
    TextView mTvBabyName;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.ll_comment)
    View llComment;
    @BindView(R.id.btn_right)
    View ivRight;
    private Live_getOneWorkInfoEn mWorkInfo;
    private int mWorkId;
    private Live_getOneWorkInfoEn live_getOneWorkInfoEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_babyworkdetail);
        // A missing extra gives 0, which is then passed on to the presenter.
        mWorkId = getIntent().getIntExtra("workId", 0);
        if (getIntent().getIntExtra("type",0) == 2) {
            // INVISIBLE hides the comment area but keeps its space in the layout.
            mTvCommentTip.setVisibility(View.INVISIBLE);
            llComment.setVisibility(View.INVISIBLE);
        }else if (getIntent().getIntExtra("type",0) == 1) {
            mTvCommentTip.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.VISIBLE);
        }
        initView();
    }

    @Override
    protected WorkDetailPresenter createPresenter() {
        return new WorkDetailPresenter(this, this);
    }

    private void initView() {
        mvpPresenter.getOneWorkInfo(mWorkId);
    }

    @Override
    public void bindData(Live_getOneWorkInfoEn model) {
        // A null result leaves the screen unchanged, and the model is kept for the click handlers.
        if (model != null) {
            live_getOneWorkInfoEn = model;
            // The share button is shown only when the work has a share URL.
            if(!TextUtils.isEmpty(live_getOneWorkInfoEn.ShareUrl)){
                ivRight.setVisibility(View.VISIBLE);
            }else {
                ivRight.setVisibility(View.GONE);
            }
            // Empty fields keep whatever text the layout already has.
            if (!TextUtils.isEmpty(model.CourseMaterialName)) {
                mTvMaterialname.setText(model.CourseMaterialName);
            }
            if (!TextUtils.isEmpty(model.SubjectName)) {
                mTvtSubjectname.setText(model.SubjectName);
                mTvtSubjectname.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(model.WorkPhoto)) {
                BitmapUtils.loadImage(model.WorkPhoto, mIvWork, null);
            }
            if (!TextUtils.isEmpty(model.BabyName)) {
                mTvBabyName.setText(model.BabyName);
            }
            if (!TextUtils.isEmpty(model.SchoolName)) {
                mTvSchoolName.setText(model.SchoolName);
            }
            // Unlike the other fields, the date is set without an emptiness check.
            mTvTime.setText(model.DateDis);
            if (model.CognitionContent != null) {
                // The comment text is Start, then CognitionContent, then each non-empty Comment
                // entry, then End, joined with no separators. For example, "A", "B", ["C", "",
                // "D"], "E" becomes "ABCDE".
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(model.CognitionContent.Start)) {
                    sb.append(model.CognitionContent.Start);
                }
                if (!TextUtils.isEmpty(model.CognitionContent.CognitionContent)) {
                    sb.append(model.CognitionContent.CognitionContent);
                }
                List<String> commentList = model.CognitionContent.Comment;
                if (commentList != null && commentList.size() > 0) {
                    for (String com : commentList) {
                        if (!TextUtils.isEmpty(com)) {
                            sb.append(com);
                        }
                    }
                }
                if (!TextUtils.isEmpty(model.CognitionContent.End)) {
                    sb.append(model.CognitionContent.End);
                }
                mTvComment.setText(sb.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_left, R.id.iv_work,R.id.btn_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_work:
                // Does nothing until a work with a photo has loaded.
                if (live_getOneWorkInfoEn == null || TextUtils.isEmpty(live_getOneWorkInfoEn.WorkPhoto)) {
                    return;
                }
                // The single work photo is wrapped as a one-item list and previewed from index 0.
                List<PhotoInfo> photoList = new ArrayList<>();
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath(live_getOneWorkInfoEn.WorkPhoto);
                photoList.add(photoInfo);
                AlbumUtil.openPreviewByPhotoInfoActivity(1, photoList, 0, false, "", false, 0, null);
                break;
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                Intent intent = new Intent(this, ShareActivity.class);
                // The share title combines the baby's name and the subject name.
                intent.putExtra("shareTitle",live_getOneWorkInfoEn.BabyName+"小朋友在"+live_getOneWorkInfoEn.SubjectName+"课上的作品，大家快来赞一赞吧");
                intent.putExtra("shareUrl",live_getOneWorkInfoEn.ShareUrl);
                // Prefers the OSS thumbnail for the share image and falls back to the full photo
                // URL when that is empty.
                String imageUrl = OssUtil.getOssThumbUrl(live_getOneWorkInfoEn.WorkPhoto);
                if(TextUtils.isEmpty(imageUrl))imageUrl = live_getOneWorkInfoEn.WorkPhoto;
                intent.putExtra("imageUrl",imageUrl);
                intent.putExtra("shareContent","蚂蚁超人让您不错过宝贝成长的每一步");
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out_start);
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
