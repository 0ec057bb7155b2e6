package com.solbeLio.parent.babyinfo.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.view.ParentAddView;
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

import java.util.HashMap;

/**
 * Presenter that adds a family member to a baby by phone number, after uploading the member's
 * head photo when one was picked.
 */
public class ParentAddPresenter extends BasePresenter<ParentAddView> {
    private ParentAddView parentAddView;
    private Context mContext;

    public ParentAddPresenter(Context context, ParentAddView parentAddView) {
        this.mContext = context;
        this.parentAddView = parentAddView;
        attachView(parentAddView);
    }

    /**
     * 上传头像
     */
    public void updatePhoto(String filePath) {
        parentAddView.getDialogControl().showDialog();
        postFileToOssReturnUrl(filePath, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String getUrl) {
                parentAddView.setMyPhotoUrl(getUrl);
            }

            @Override
            public void onFailur(String getUrl) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parentAddView.getDialogControl().dismissDialog();
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_head_fail));
                    }
                });
            }

            @Override
            public void progress(long currentSize, long countSize) {
            }
        });
    }

    /**
     * 添加家庭成员
     */
    public void save(String babyId, String headUrl, String parentNick, String phoneNo) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/addFamily");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        map.put("babyId", babyId);
        map.put("headUrl", headUrl);
        map.put("parentNick", parentNick);
        map.put("phoneNo", phoneNo);
        addSubscription(RxAppClient.retrofit().addFamily(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(parentAddView.getDialogControl()) {
                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        parentAddView.success();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }
                }));
    }
}
