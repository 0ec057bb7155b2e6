package com.solbeLio.parent.babyinfo.presenter;

import android.text.TextUtils;
import android.view.View;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.fragment.ClassFragment;
import com.solbeLio.parent.babyinfo.model.ClassContactEn;
import com.solbeLio.parent.babyinfo.view.MyClassView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.event.ExchangeMastEvent;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of one class's contact list: loads it at once and on refresh, flattened into the rows
 * ClassAdapter shows (a title, the teachers, a title, each baby followed by its parents, of whom
 * the first ClassFragment.ExpandIndex show until expanded), and hands the class master role over.
 */
public class MyClassPresenter extends BasePresenter<MyClassView> {
    private MyClassView myClassView;

    public MyClassPresenter(MyClassView myClassView, int classId) {
        this.myClassView = myClassView;
        attachView(myClassView);
        initData(classId);
    }

    /**
     * 获取班级通讯录
     */
    public void initData(int classId) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/getContactList");
        requestMap.put("uid", Global.Uid);
        requestMap.put("classId", classId);
        addSubscription(RxAppClient.retrofit().liveGetContactList(requestMap),
                new RxSubscriber<>(new ApiAbsCallback<ClassContactEn>(myClassView.getDialogControl()) {
                    @Override
                    public void onSuccess(ClassContactEn model, RxResponse response) {
                        myClassView.setClassContactList(contactRows(model));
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
                        myClassView.onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        myClassView.onRefreshCompleted();
                    }
                }));
    }

    private static List<Object> contactRows(ClassContactEn model) {
        List<Object> rows = new ArrayList<>();
        if (model == null) {
            return rows;
        }
        if (model.Teacheres != null && model.Teacheres.size() > 0) {
            rows.add(StringUtil.getStringRes(R.string.string_contact_teacher));
            rows.addAll(model.Teacheres);
        }
        if (model.Babyies != null && model.Babyies.size() > 0) {
            rows.add(StringUtil.getStringRes(R.string.string_contact_baby));
            for (ClassContactEn.BabyiesEn baby : model.Babyies) {
                rows.add(baby);
                List<ClassContactEn.BabyiesEn.ParentListEn> parents = baby.ParentList;
                for (int i = 0; parents != null && i < parents.size(); i++) {
                    ClassContactEn.BabyiesEn.ParentListEn parent = parents.get(i);
                    parent.index = i + 1;
                    parent.babyListEn = baby;
                    if (i < ClassFragment.ExpandIndex) {
                        parent.isExpand = i == ClassFragment.ExpandIndex - 1 && parents.size() > ClassFragment.ExpandIndex;
                        rows.add(parent);
                    }
                }
            }
        }
        return rows;
    }

    /**
     * 更换班主任: asks first, then makes the teacher the class master.
     */
    public void showExchangeMastTeacherDialog(final int classId, final int teacherId, String userName) {
        DialogUtils.createDoubtnDialog(myClassView.getContextActivity(),
                String.format(StringUtil.getStringRes(R.string.string_exchange_mast_tip), userName), true, true,
                StringUtil.getStringRes(R.string.string_sure), new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        exchangeMastTeacher(classId, teacherId);
                    }
                }, StringUtil.getStringRes(R.string.string_cancel), null);
    }

    private void exchangeMastTeacher(final int classId, final int teacherId) {
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/teacher/live/exchangeMastTeacher");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        map.put("classId", classId);
        map.put("teacherId", teacherId);
        addSubscription(RxAppClient.retrofit().live_exchangeMastTeacher(requestMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(myClassView.getDialogControl()) {
                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        myClassView.exchangeMastTeacherSuccess(teacherId);
                        EventBus.getDefault().post(new ExchangeMastEvent(classId, teacherId));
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
