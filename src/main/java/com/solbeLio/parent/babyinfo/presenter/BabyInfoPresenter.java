/*
 * Sends the server calls for baby records: listing the user's babies, uploading a head image,
 * saving details, leaving, re-applying to and withdrawing from classes, applying to and
 * withdrawing from a baby's family, leaving that family, and loading one baby. Each request map
 * starts from RequestBean.pastApiVersionMap for an endpoint path. Read calls add their parameters
 * to that map, while write calls put them in a second map sent beside it. Every API call is
 * registered through BasePresenter.addSubscription with an ApiAbsCallback, and Global.Uid goes
 * into each request. Most outcomes are reported back through BabyInfoView methods or toasts.
 */
package com.solbeLio.parent.babyinfo.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.view.BabyInfoView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.mylessons.model.GetBabyAndClassEn;

import java.util.HashMap;
import java.util.List;

public class BabyInfoPresenter extends BasePresenter<BabyInfoView> {
    /**
     * View that receives results. Its dialog control is passed to every request callback except
     * the one in relevanceBaby, which is built without it.
     */
    private BabyInfoView babyInfoView;
    /**
     * Cast to Activity in updatePhoto's failure path and used for strings and dialog creation in
     * relevanceBaby, so it needs to be an Activity.
     */
    private Context context;

    public BabyInfoPresenter(Context context, BabyInfoView babyInfoView) {
        this.context = context;
        this.babyInfoView = babyInfoView;
    }


    /**
     * 获取宝宝列表
     */
    public void getBabyList() {
        // A read call: uid goes into the same map as the endpoint path, and no separate body map
        // is built.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/getBabyList");
        requestMap.put("uid", Global.Uid);
        addSubscription(
                RxAppClient.retrofit().getBabyList(requestMap), new RxSubscriber<>(new ApiAbsCallback<List<BabyEn>>(babyInfoView.getDialogControl()) {
                    // onStart, onCompleted and onError only call super, which leaves the base
                    // ApiAbsCallback handling as it is.
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List<BabyEn> model, RxResponse response) {
                        // The base callback runs first, then the parsed list goes to
                        // getBabyHeadList unchanged; an empty list is passed on as is.
                        super.onSuccess(model, response);
                        babyInfoView.getBabyHeadList(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A null or empty server message shows no toast; the base onFailure has
                        // already run either way.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


    /**
     * 上传头像
     *
     * @param filePath
     */
    public void updatePhoto(String filePath) {
        // The dialog is shown before the upload starts. onFailur dismisses it, but onSuccess only
        // hands the URL to setMyPhotoUrl and does not dismiss it here.
        babyInfoView.getDialogControl().showDialog();

        postFileToOssReturnUrl(filePath, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String getUrl) {

                babyInfoView.setMyPhotoUrl(getUrl);

            }

            // runOnUiThread moves the dismiss and the toast onto the main thread. The cast throws
            // ClassCastException if context is not an Activity.
            @Override
            public void onFailur(String getUrl) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        babyInfoView.getDialogControl().dismissDialog();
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
     * 保存宝宝信息
     *
     * @param babyId
     * @param babyName
     * @param birthday
     * @param babyNickName
     * @param parentLabel
     * @param isMale
     * @param headUrl
     */
    public void saveBabyInfo(String babyId, String babyName, String birthday, String babyNickName, String parentLabel, boolean isMale, String headUrl) {
        // A write call: postMap holds only the endpoint path, and the edited fields travel in map,
        // passed as saveBabyInfo's second argument.
        HashMap<String, Object> postMap = new RequestBean().pastApiVersionMap("/parent/live/setBabyInfo");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        // babyId is a String here and in againClassExamine, but an int in quitClass,
        // relevanceBaby, deleteBaby, unApplyToBabyParent, unJoinClass and getBabyInfo. Each value
        // is sent with the type the caller gives.
        map.put("babyId", babyId);
        map.put("babyName", babyName);
        map.put("birthday", birthday);
        map.put("nickName", babyNickName);
        map.put("parentNick", parentLabel);
        map.put("headUrl", headUrl);
        // isMale is sent under the key sex as a boolean, the same key
        // BabyCreatePresenter.createBaby uses.
        map.put("sex", isMale);
        addSubscription(RxAppClient.retrofit().saveBabyInfo(postMap, map), new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                // On success the order is: base callback, then the saved toast, then saveSuccess
                // on the view. A failure runs none of these and only toasts a non-empty message.
                super.onSuccess(model, response);
                ToastUtil.show(StringUtil.getStringRes(R.string.string_baby_save_sucess));
                babyInfoView.saveSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }


    /**
     * 退出班级
     *
     * @param babyId
     * @param classId
     */
    public void quitClass(int babyId, int classId) {
        // babyId and classId are ints here, and they go with uid into the body map.
        HashMap<String, Object> postMap = new RequestBean().pastApiVersionMap("/parent/live/quitClass");
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        map.put("classId", classId);
        map.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().quitClass(postMap, map), new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                // After the base callback, the exit toast is shown before quitSuccess notifies the
                // view.
                super.onSuccess(model, response);
                ToastUtil.show(StringUtil.getStringRes(R.string.string_exit_class_success));
                babyInfoView.quitSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }


    /**
     * 重新审核
     *
     * @param babyId
     * @param classId
     */
    public void againClassExamine(final String babyId, final String classId) {
        // Re-submits for review by posting to the joinClass endpoint with uid, classId and babyId.
        // Both ids arrive as Strings and are sent that way.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/joinClass");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        map.put("classId", classId);
        map.put("babyId", babyId);
        addSubscription(
                RxAppClient.retrofit().joinClass(requestMap, map), new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // Success skips super and reports only through a toast by resource id; no
                        // view method is called.
                        ToastUtil.show(R.string.string_send_examine_success);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                        // failure() runs after the toast check, so the view is told even when msg
                        // is null or empty; super.onFailure is skipped.
                        babyInfoView.failure();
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

    /**
     * 申请关联宝宝
     *
     * @param babyId
     * @param relationship
     * @param phoneNo
     * @param headUrl
     * @param sex
     */
    public void relevanceBaby(int babyId, String relationship, String phoneNo, final String headUrl, final boolean sex) {
        // Only babyId, the relationship text under parentNick, the phone number as a String and
        // uid are sent. headUrl and sex are captured as finals for the success dialog alone.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/applyToBabyParent");
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        map.put("parentNick", relationship);
        map.put("phoneNo", phoneNo);
        map.put("uid", Global.Uid);
        // This callback is built without the view's dialog control, unlike every other request
        // callback in this class.
        addSubscription(
                RxAppClient.retrofit().applyToBabyParent(requestMap, map), new RxSubscriber<>(new ApiAbsCallback<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // Success builds a dialog through DialogUtils.createSingleHasPhotoDialog
                        // from sex, headUrl and two string resources. Its click listener body is
                        // empty, and the view is not notified.
                        DialogUtils.createSingleHasPhotoDialog(context, sex, headUrl,
                                context.getString(R.string.string_join_family_examine),
                                false, false, context.getString(R.string.string_sure), new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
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

    /**
     * 删除宝宝（退出家庭）
     */
    public void deleteBaby(int babyId) {
        // Posts to the quitFamily endpoint through the client's deleteBaby method, with babyId and
        // uid in the body map.
        HashMap<String, Object> postMap = new RequestBean().pastApiVersionMap("/parent/live/quitFamily");
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        map.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().deleteBaby(postMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // Success skips super and shows no toast; only deleteSuccess is called.
                        babyInfoView.deleteSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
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


    /**
     * 取消关联宝宝
     *
     * @param babyId
     * @param eventId
     */
    public void unApplyToBabyParent(final int babyId, final int eventId) {
        // Withdraws the application identified by eventId for babyId. Both are ints sent in the
        // body map with uid.
        HashMap<String, Object> postMap = new RequestBean().pastApiVersionMap("/parent/live/unApplyToBabyParent");
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        map.put("eventId", eventId);
        map.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().unApplyToBabyParent(postMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // Success reuses deleteSuccess, the same view method deleteBaby reports
                        // through, so the view gets the same signal for both calls.
                        babyInfoView.deleteSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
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


    /**
     * 宝宝取消申请班级
     *
     * @param classId
     * @param babyId
     */
    public void unJoinClass(final int classId, final int babyId, final int position) {
        // position is not sent; the success handler hands it back through cancelApplyHandle. For
        // example, unJoinClass(5, 12, 3) sends classId 5 and babyId 12, then calls
        // cancelApplyHandle(3) on success.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/unJoinClass");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        map.put("classId", classId);
        map.put("babyId", babyId);
        addSubscription(
                RxAppClient.retrofit().unJoinClass(requestMap, map), new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        babyInfoView.cancelApplyHandle(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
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


    /**
     * 根据babyId 获取宝宝信息
     *
     * @param babyId
     */
    public void getBabyInfo(int babyId) {
        // A read call: uid and babyId join the path map, and the parsed GetBabyAndClassEn goes to
        // getBabyInfo after the base onSuccess.
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/getBabyInfo");
        requestMap.put("uid", Global.Uid);
        requestMap.put("babyId", babyId);
        addSubscription(
                RxAppClient.retrofit().getBabyInfo(requestMap), new RxSubscriber<>(new ApiAbsCallback<GetBabyAndClassEn>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(GetBabyAndClassEn model, RxResponse response) {
                        super.onSuccess(model, response);
                        babyInfoView.getBabyInfo(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
