/*
 * Sends two textbook requests through RxAppClient and passes the results on. getTextBook puts the
 * baby id, user id, course and subject names and a fixed type "hiyj" into one map, then gives the
 * view the returned BookEn list, or null on failure. scanTextbook sends a separate body map and
 * refuses to start while a scan is in flight. On success it finishes the calling activity, opens a
 * textbook screen or a web page depending on the type, and posts ScanSuccessEvent.
 */
package com.solbeLio.parent.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.event.ScanSuccessEvent;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.activity.HiCourseBookActivity;
import com.solbeLio.parent.main.activity.WebViewActivity;
import com.solbeLio.parent.main.model.BookEn;
import com.solbeLio.parent.main.model.ScanResultEn;
import com.solbeLio.parent.main.view.HiCourseBookView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HiCourseBookPresenter extends BasePresenter {

    private HiCourseBookView hiCourseBookView;


    /**
     * Leaves the view null: getTextBook needs the view, while scanTextbook never uses it.
     */
    public HiCourseBookPresenter() {
    }


    public HiCourseBookPresenter(HiCourseBookView hiCourseBookView) {
        this.hiCourseBookView = hiCourseBookView;
    }

    /**
     * 获取课本
     * @param courseName
     * @param subjectName
     */
    public void getTextBook (final String courseName, final String subjectName) {
        // Every parameter goes into the same map that RequestBean builds from the path, unlike
        // scanTextbook, which passes a separate body map.
        HashMap<String, Object> postMaps = new RequestBean().pastApiVersionMap("/parent/live/getTextbookPassages");
        postMaps.put("babyId",Global.BabyId);
        postMaps.put("courseName",courseName);
        postMaps.put("subjectName",subjectName);
        postMaps.put("type","hiyj");
        postMaps.put("uid",Global.Uid);
        addSubscription(RxAppClient.retrofit().getTextbookPassages(postMaps),new RxSubscriber<>(new ApiAbsCallback<List<BookEn>>(hiCourseBookView.getDialogControl()) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<BookEn> model, RxResponse response) {
                super.onSuccess(model, response);
                hiCourseBookView.getCourseBookList(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A failure reaches the view as null, so getCourseBookList must accept null as
                // well as a list.
                hiCourseBookView.getCourseBookList(null);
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
     * Re-entrancy guard: true from the start of a scan until its success, failure, completion or
     * error callback runs.
     */
    private boolean isScanTextBook = false;
    /**
     * 扫描课本
     */
    public void scanTextbook ( final Activity activity,String className, String id, String grade,final String type) {
        // A second call while a scan is in flight returns at once and sends nothing.
        if (isScanTextBook) {
            return;
        }
        isScanTextBook = true;
        HashMap<String, Object> postMaps = new RequestBean().pastApiVersionMap("/parent/live/scanTextbook");
        // Scan parameters travel in their own body map, separate from the map built from the path.
        HashMap<String, Object> postBodyMaps = new HashMap<>();
        postBodyMaps.put("babyId",Global.BabyId);
        postBodyMaps.put("class",className);
        postBodyMaps.put("id",id);
        postBodyMaps.put("grade",grade);
        postBodyMaps.put("type",type);
        postBodyMaps.put("uid",Global.Uid);
        addSubscription(RxAppClient.retrofit().scanTextbook(postMaps,postBodyMaps),new RxSubscriber<>(new ApiAbsCallback<ScanResultEn>() {
            // Overridden with an empty body and no super call, so the base class's start handling
            // is skipped for scans.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ScanResultEn model, RxResponse response) {
                //完成任务 finish
                if (activity != null) {
                    // The calling activity is closed before the next screen opens; a null activity
                    // only skips this step.
                    activity.finish();
                }
                // type must be non-null because equals is called on it; any value other than
                // "hiyj" takes the web-page branch.
                if (type.equals("hiyj")) {
                    try {
                        // Started from the application context, which Android allows only with
                        // FLAG_ACTIVITY_NEW_TASK, set two lines below.
                        Intent intent = new Intent(ZqwApplication.getInstance(), HiCourseBookActivity.class);
                        // SubjectListEn is Serializable, so the single subject entry can travel in
                        // the Intent under "book".
                        intent.putExtra("book", model.hiyj);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ZqwApplication.getInstance().startActivity(intent);
                    } catch (Exception e) {
                        // A launch failure is printed and swallowed, so the event below still
                        // posts and the guard still clears.
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(ZqwApplication.getInstance(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This branch expects games in the response and reads its title and url
                    // without a null check.
                    intent.putExtra("title", model.games.title);
                    intent.putExtra("url", model.games.url);
                    ZqwApplication.getInstance().startActivity(intent);
                }
                // Posted once either branch has finished without throwing.
                EventBus.getDefault().post(new ScanSuccessEvent());
                isScanTextBook = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A toast appears only for a non-empty message; the guard clears either way.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                isScanTextBook = false;
            }

            @Override
            public void onCompleted() {
                // Every final callback clears the guard, so a later scan can start.
                isScanTextBook = false;
            }

            @Override
            public void onError(Throwable e) {
                isScanTextBook = false;
            }
        }));
    }
}
