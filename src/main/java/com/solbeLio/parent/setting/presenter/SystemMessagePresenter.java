/*
 * Pages through the user's system messages and sends approve or reject answers for the ones that
 * need review. getSystemInfo fetches groups of events starting at startId, where 0 is the first
 * page that the constructor requests. It flattens the groups into one list, marks events whose ids
 * are stored locally as read, and counts pending ones before passing everything to the view. The
 * two audit methods send the user's choice for one event and report the resulting status back to
 * the view by list position.
 */
package com.solbeLio.parent.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.model.EventListEn;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.setting.model.Live_getSystemInfoEn;
import com.solbeLio.parent.setting.view.SystemMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemMessagePresenter extends BasePresenter<SystemMessageView> {
    private SystemMessageView mSystemMessageView;
    private Context mContext;
    public SystemMessagePresenter(Context mContext, SystemMessageView mSystemMessageView) {
        this.mContext = mContext;
        this.mSystemMessageView = mSystemMessageView;
        attachView(this.mSystemMessageView);
        // Loads the first page as soon as the presenter exists.
        getSystemInfo(0);
    }

    /**
     * startId 0 means a fresh load. Any other value is treated as a further page, which changes
     * the isFirst flag and the argument given to the view's empty or failure handlers.
     */
    public void getSystemInfo(final int startId){
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> requestMap = requestBean.pastApiVersionMap("/common/live/getsysteminfo");
        requestMap.put("uid", Global.Uid+"");
        requestMap.put("startId",startId+"");
        addSubscription(RxAppClient.retrofit().getSystemInfo(requestMap), new RxSubscriber<>(new ApiAbsCallback<List<Live_getSystemInfoEn>>(mSystemMessageView.getDialogControl()) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<Live_getSystemInfoEn> live_getSystemInfoEnList, RxResponse response) {
                if(live_getSystemInfoEnList!=null&&live_getSystemInfoEnList.size()>0){
                    // Read ids are stored per user under Uid + "read_status" as a comma-separated
                    // list. For example, "3,5,9" gives [3, 5, 9], and an event with Id 5 is then
                    // marked read. An empty string leaves the list empty, so no event is marked.
                    String readStatus = (String) SPUtils.get(Global.Uid+"read_status","");
                    List<Integer> idList = new ArrayList<>();
                    if(!TextUtils.isEmpty(readStatus)){
                        String[] Ids = readStatus.split(",");
                        for (int i=0;i<Ids.length;i++){
                            idList.add(Integer.parseInt(Ids[i]));
                        }
                    }
                    List<EventListEn> eventListEnList = new ArrayList<>();
                    int count = 0;
                    for (int i=0;i<live_getSystemInfoEnList.size();i++){
                        if(live_getSystemInfoEnList.get(i).EventList!=null&&live_getSystemInfoEnList.get(i).EventList.size()>0){
                            for (EventListEn eventListEn:live_getSystemInfoEnList.get(i).EventList){
                                // Copies the group's YearDate onto each event, so each event in
                                // the flat list keeps its date after the groups are dropped.
                                eventListEn.EventTimeDate = live_getSystemInfoEnList.get(i).YearDate;
                                if(idList.contains(eventListEn.Id)){
                                    eventListEn.isRead = true;
                                }
                                eventListEnList.add(eventListEn);
                                // count covers only events of type 2, 7 or 8 whose Status is 0.
                                // For example, events of type 2 (Status 0), type 7 (Status 1) and
                                // type 4 (Status 0) give a count of 1.
                                if(eventListEn.EventType == 2||eventListEn.EventType == 7||eventListEn.EventType == 8){
                                    if(eventListEn.Status == 0){
                                        count++;
                                    }
                                }
                            }
                        }
                    }
                    if(eventListEnList.size()>0){
                        boolean isFirst = true;
                        // On the first page the first event's Id is saved through
                        // Global.setLastEventId. Later pages leave it unchanged and pass isFirst
                        // as false.
                        if(startId==0){
                            Global.setLastEventId(eventListEnList.get(0).Id);
                        }else{
                            isFirst = false;
                        }
                        mSystemMessageView.handleList(eventListEnList, isFirst, count);
                    }else {
                        // Groups came back but none had events. The view gets the no-more toast
                        // and recyclerViewHandler, with true only for the first page; unlike the
                        // empty-reply branch below, pulling is not disabled here.
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_no_more_msg));
                        if(startId==0){
                            mSystemMessageView.recyclerViewHandler(true);
                        }else {
                            mSystemMessageView.recyclerViewHandler(false);
                        }
                    }
                }else {
                    // When the network is up, an empty reply is taken as the end of the list and
                    // further pulls are disabled. Offline, pulling stays enabled.
                    if (NetUtil.isNetConnected(mContext)) {
                        mSystemMessageView.setIsCanPull(false);
                    }
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_no_more_msg));
                    if(startId==0){
                        mSystemMessageView.recyclerViewHandler(true);
                    }else {
                        mSystemMessageView.recyclerViewHandler(false);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.show(msg);
                }
                // Passes true only when the failed request was for the first page.
                if(startId==0){
                    mSystemMessageView.recyclerViewFailHandler(true);
                }else {
                    mSystemMessageView.recyclerViewFailHandler(false);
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
     * 老师审核是否准许加入班级
     * @param act 1同意2不同意
     * @param eventId 事件id
     * @param position 列表中的位置
     */
    public void auditTeacherJoinClass(final int act, final int eventId, final int position){
        // Sends uid, act and eventId as strings in map alongside the versioned requestMap.
        // position is not sent; it is used only to update the right row on success.
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> requestMap = requestBean.pastApiVersionMap("/teacher/live/auditteacherjoinclass");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid+"");
        map.put("act",act+"");
        map.put("eventId", eventId+"");
        addSubscription(RxAppClient.retrofit().auditTeacherJoinClass(requestMap,map), new RxSubscriber<>(new ApiAbsCallback<Object>(mSystemMessageView.getDialogControl()) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object o, RxResponse response) {
                // Maps act to the status shown in the list: act 1 gives 1, and 2 or any other
                // value gives 2.
                int status = 2;
                if(act == 1){
                    status = 1;
                }
                mSystemMessageView.auditHandle(position,status);
            }

            // On failure only a toast is shown, and the row keeps its earlier status.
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

    /**
     * 审核孩子与家长的绑定
     * @param act 1同意绑定2拒绝绑定
     * @param eventId 事件id
     * @param position 列表中的位置
     */
    public void auditChildToParent(final int act, final int eventId, final int position){
        // Builds the request and handles the result the same way as auditTeacherJoinClass, but
        // sends it to the child-to-parent binding endpoint.
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> requestMap = requestBean.pastApiVersionMap("/parent/live/auditChildToParent");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid+"");
        map.put("act",act+"");
        map.put("eventId", eventId+"");
        addSubscription(RxAppClient.retrofit().auditChildToParent(requestMap,map), new RxSubscriber<>(new ApiAbsCallback<Object>(mSystemMessageView.getDialogControl()) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object o, RxResponse response) {
                // Uses the same status rule: 1 after agreeing, 2 otherwise.
                int status = 2;
                if(act == 1){
                    status = 1;
                }
                mSystemMessageView.auditHandle(position,status);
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
