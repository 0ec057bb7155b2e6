/*
 * Uploads a head image and creates a baby record on the server. updatePhoto passes a local file to
 * postFileToOssReturnUrl from BasePresenter and returns the resulting URL through the view's
 * setMyPhotoUrl. createBaby posts the baby's fields with the current Global.Uid and hands the
 * parsed BabyInfoEn to the view's success. The two calls are independent: createBaby takes headUrl
 * as a plain argument, so an uploaded URL reaches it only if the caller passes it in.
 */
package com.solbeLio.parent.babyinfo.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.view.BabyCreateView;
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
import com.solbeLio.parent.mylessons.model.BabyInfoEn;

import java.util.HashMap;

public class BabyCreatePresenter extends BasePresenter<BabyCreateView> {
    /**
     * View that receives the uploaded URL and the created record. Its dialog control is shared by
     * the upload and the request callback.
     */
    private BabyCreateView babyCreateView;
    private Context mContext;

    public BabyCreatePresenter(Context context, BabyCreateView babyInfoView) {
        this.mContext = context;
        this.babyCreateView = babyInfoView;
    }

    /**
     * 同步上传头像
     * @param filePath
     */
    public void updatePhoto(String filePath) {
        // The dialog is shown before the upload begins. The failure path dismisses it, but the
        // success path here does not.
        babyCreateView.getDialogControl().showDialog();
        postFileToOssReturnUrl(filePath, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String getUrl) {
                babyCreateView.setMyPhotoUrl(getUrl);
            }

            // runOnUiThread moves the dismiss and the toast onto the main thread. The cast
            // requires mContext to be an Activity, or it throws ClassCastException.
            @Override
            public void onFailur(String getUrl) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        babyCreateView.getDialogControl().dismissDialog();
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
     * 创建宝宝
     * @param babyName
     * @param babynickname
     * @param birth
     * @param headUrl
     * @param sex
     * @param parentNick
     */
    public void createBaby(final String babyName, final String babynickname, final String birth, final String headUrl, final boolean sex, final String parentNick) {
        // requestMap carries only the endpoint path. The baby's fields go in a separate map,
        // passed as live_addBaby's second argument.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/addBabyInfo");
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid",Global.Uid);
        map.put("babyName",babyName);
        map.put("birthday",birth);
        map.put("headUrl",headUrl);
        map.put("sex",sex);
        map.put("parentNick",parentNick);
        map.put("nickName",babynickname);
        addSubscription(RxAppClient.retrofit().live_addBaby(requestMap,map),
                new RxSubscriber<>(new ApiAbsCallback<BabyInfoEn>(babyCreateView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    // onSuccess skips super and passes the parsed BabyInfoEn straight to success.
                    // onFailure also skips super and only toasts a non-empty message.
                    @Override
                    public void onSuccess(BabyInfoEn model, RxResponse response) {
                        babyCreateView.success(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtil.show(msg);
                    }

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
