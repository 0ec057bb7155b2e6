/*
 * Backs the profile completion step. updatePhoto uploads a local photo and hands the resulting URL
 * to the view. save sends the user's name, photo URL, sex and phone to the server, so a photo must
 * be uploaded first to have a URL to pass. A successful save moves on to BabyAddActivity, while a
 * failure re-enables the save button so the user can retry.
 */
package com.solbeLio.parent.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyAddActivity;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.login.view.ImproveInfoView;

import java.util.HashMap;

public class ImproveInfoPresenter extends BasePresenter<ImproveInfoView> {


    private Context mContext;
    private ImproveInfoView mImproveInfoView;

    public ImproveInfoPresenter(Context context, ImproveInfoView improveInfoView) {
        this.mContext = context;
        this.mImproveInfoView = improveInfoView;
        attachView(mImproveInfoView);
    }

    public void updatePhoto(String photo) {
        // The dialog is shown here by hand because the upload does not go through addSubscription
        // and its ApiAbsCallback.
        mImproveInfoView.getDialogControl().showDialog();
        // postFileToOssReturnUrl comes from BasePresenter; Global.HeadFile and Global.Image are
        // passed as the upload settings, with jpg as the file extension.
        postFileToOssReturnUrl(photo,
                Global.HeadFile,
                Global.Image,
                "jpg"
                ,new OssUtil.OssUploadCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void progress(long currentSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(String photoUrl) {
                        mImproveInfoView.setMyPhotoUrl(photoUrl);
                    }

                    // The failure work is posted with runOnUiThread because it touches the dialog,
                    // the button and a toast.
                    @Override
                    public void onFailur(String message) {
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mImproveInfoView.getDialogControl().dismissDialog();
                                // Re-enabling save lets the user try again after a failed upload.
                                mImproveInfoView.setBtnSave(true);
                                ToastUtil.show(StringUtil.getStringRes(R.string.string_update_head_fail));
                            }
                        });
                    }
                });
    }

    public void save(String phone, String uid, String name, String url, boolean sex) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/updUserInfo");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userName", name);
        map.put("headUrl", url);
        // sex is put into the body as a boolean, not as a number or a string.
        map.put("sex", sex);
        map.put("phoneNo", phone);

        addSubscription(RxAppClient.retrofit().updUserInfo(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback(mImproveInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        // No flags are set, so BabyAddActivity is pushed normally and this
                        // Activity is finished to take it off the back stack.
                        Intent intent = new Intent(mContext, BabyAddActivity.class);
                        mContext.startActivity(intent);
                        ((Activity)mContext).finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtil.show(msg);
                        }
                        // Re-enabled on every onFailure, with or without a message, so a rejected
                        // save always leaves the button usable again.
                        mImproveInfoView.setBtnSave(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }
}
