package com.solbeLio.parent.babyinfo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.babyinfo.model.ParentListEn;
import com.solbeLio.parent.babyinfo.view.ParentListView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the family members: the user's babies, the parents of one baby, making a parent the
 * main manager and removing a parent.
 */
public class ParentListPresenter extends BasePresenter<ParentListView> {
    private ParentListView parentListView;
    private Context context;

    public ParentListPresenter(Context context, ParentListView parentListView) {
        this.context = context;
        this.parentListView = parentListView;
        attachView(parentListView);
    }

    /**
     * 获取宝宝列表
     */
    public void getBabyList() {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/getBabyList");
        requestMap.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().getBabyList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<BabyEn>>(parentListView.getDialogControl()) {
                    @Override
                    public void onSuccess(List<BabyEn> model, RxResponse response) {
                        parentListView.getBabyHeadList(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMessage(msg);
                    }
                }));
    }

    /**
     * 获取家长列表
     */
    public void getParentList(String babyId) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/getParentList");
        requestMap.put("uid", Global.Uid);
        requestMap.put("babyId", babyId);
        addSubscription(RxAppClient.retrofit().getParentList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<List<ParentListEn>>(parentListView.getDialogControl()) {
                    @Override
                    public void onSuccess(List<ParentListEn> model, RxResponse response) {
                        parentListView.parentList(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMessage(msg);
                    }
                }));
    }

    /**
     * 设为主要联系人
     */
    public void setMast(final int position, String babyId, String parentId) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/setMast");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        map.put("babyId", babyId);
        map.put("parentId", parentId);
        addSubscription(RxAppClient.retrofit().setMast(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(parentListView.getDialogControl()) {
                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        parentListView.updateParentList(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMessage(msg);
                    }
                }));
    }

    /**
     * 移除家长
     */
    public void removeParent(final int position, String id, String babyId, String parentId) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/parent/live/removeParent");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        map.put("id", id);
        map.put("babyId", babyId);
        map.put("parentId", parentId);
        addSubscription(RxAppClient.retrofit().removeParent(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(parentListView.getDialogControl()) {
                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        parentListView.removeParentItem(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMessage(msg);
                    }
                }));
    }

    private static void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }
}
