/*
 * Base MVP presenter that holds its view weakly, runs Rx requests through one composite
 * subscription, and uploads images or local files to OSS storage. attachView must come before
 * getView, and detachView clears the view and cancels pending requests. Each upload method builds
 * a parameter map for the same file-object endpoint and sends it through addSubscription, so
 * results arrive on the main thread. It then hands the returned keys, security token, expiration,
 * bucket and object name to OssApiUtil. Progress and outcome go to the caller's OssUploadCallBack,
 * which may be null.
 */
package com.solbeLio.parent.base.base;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zq.alioss.OssApiUtil;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.model.IqeqOssEN;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.mylessons.event.GetIqeqOssBaskEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends IMvpView> implements IPresenter<V> {
    /**
     * Weak so that a presenter which outlives its screen does not keep the view in memory; null
     * before attachView and after detachView.
     */
    public  WeakReference<V> mvpView;
    /**
     * Created on the first addSubscription call; holds every request started here so detachView
     * can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V mvpView) {
        // Each call replaces the previous reference, so only the latest attached view is
        // reachable.
        this.mvpView=new WeakReference<V>(mvpView);
    }

    @Override
    public void detachView() {
        // Guards a repeated detach or a detach without attach; the unsubscribe below runs either
        // way.
        if (mvpView!=null){
            mvpView.clear();
            mvpView=null;
        }
        onUnsubscribe();
    }

    /**
     * Precondition: attachView has run and detachView has not, otherwise mvpView is null and this
     * throws; may also return null once the view has been garbage collected.
     */
    protected V getView(){
       return mvpView.get();
    }
    /**
     * 取消presenter中全部的网络请求
     */
    public void onUnsubscribe() {
        // Skipped when nothing was ever added, which leaves the composite usable. Once unsubscribe
        // runs, RxJava keeps the composite in the unsubscribed state and unsubscribes at once
        // anything added later, so this is a terminal step for the presenter.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * CompositeSubscription 添加订阅&执行订阅
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Being offline only shows a toast; the request is still subscribed below.
        if (!NetUtil.isNetConnected(ZqwApplication.getInstance())){
            ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
        }
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work runs on the IO scheduler and results are delivered on the Android main thread, so
        // callbacks may update views.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }


    /**
     * Callers hand over the bitmap: it is recycled on every completion path of the request,
     * whether success, failure or error, so it must not be drawn or reused afterwards.
     */
    public void postImageToOss(final Bitmap bitmap, final String folder, final int fileType, final String extName, final OssUtil.OssUploadCallBack callBack) {
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> stringObjectHashMap = requestBean.pastMap("/api/other/getIqeqFileObject");
        stringObjectHashMap.put("folder", folder);
        stringObjectHashMap.put("fileType", fileType + "");
        stringObjectHashMap.put("extName", extName);
        // This variant sends an empty session, while the file uploads send Global.getSession().
        stringObjectHashMap.put("session", "");
        // The callback is untyped, so the model arrives as Object and is cast below; a model of
        // another type throws ClassCastException, which the catch turns into onFailur with an
        // empty string.
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).getIqeqFileObject(stringObjectHashMap), new RxSubscriber<>(new ApiAbsCallback() {
            @Override
            public void onSuccess(Object model, RxResponse responseInfo) {
                ByteArrayOutputStream baos = null;
                try {
                    IqeqOssEN response = (IqeqOssEN) model;
                    // The null check happens only after the server call, so a null bitmap still
                    // costs one request and then reports failure with an empty string.
                    if (bitmap == null) {
                        if (callBack != null) {
                            callBack.onFailur("");
                        }
                        return;
                    }
                    baos = new ByteArrayOutputStream();
                    // Format comes from extName case-insensitively: "PNG" or "png" gives PNG,
                    // while "jpg", "webp" or null all fall to JPEG at quality 100.
                    if ("png".equalsIgnoreCase(extName)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    }
                    // toByteArray copies the encoded bytes before the finally block recycles the
                    // bitmap, so the asynchronous upload does not depend on the bitmap staying
                    // alive.
                    OssApiUtil.asynputObjectFromByteArray(ZqwApplication.getInstance(), response.Credentials.AccessKeyId, response.Credentials.AccessKeySecret, response.Credentials.SecurityToken, response.Credentials.Expiration, response.BucketName, response.AliyunObjectName, baos.toByteArray(), new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            if (callBack != null) {
                                callBack.progress(currentSize, totalSize);
                            }
                        }
                    }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            if (callBack != null) {
                                // Success and upload failure both report the object name assigned
                                // by the server.
                                callBack.onSuccess(response.AliyunObjectName);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            if (callBack != null) {
                                callBack.onFailur(response.AliyunObjectName);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while preparing, such as a null Credentials object or a failed
                    // cast, reports failure with an empty string.
                    e.printStackTrace();

                    if (callBack != null) {
                        callBack.onFailur("");
                    }
                } finally {
                    // Runs on every exit from onSuccess, including the early return for a null
                    // bitmap.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (baos != null) {

                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Server-side failure and transport error release the bitmap here, since the
                // finally block in onSuccess does not run on these paths.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (callBack != null) {
                    callBack.onFailur("");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (callBack != null) {
                    callBack.onFailur("");
                }
            }
        }));

    }

    /**
     * Unlike postImageToOss, this does not touch the file at filePath, and it reports failures
     * with filePath rather than an empty string.
     */
    public void postFileToOss(final int babyId, final String filePath, final String folder, final int fileType, final String extName, final OssUtil.OssUploadCallBack callBack) {
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> stringObjectHashMap = requestBean.pastMap("/api/other/getIqeqFileObject");
        stringObjectHashMap.put("folder", folder);
        stringObjectHashMap.put("fileType", fileType + "");
        stringObjectHashMap.put("extName", extName);
        stringObjectHashMap.put("session", Global.getSession());
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).getIqeqFileObject(stringObjectHashMap), new RxSubscriber<>(new ApiAbsCallback<IqeqOssEN>() {
            @Override
            public void onSuccess(IqeqOssEN response, RxResponse responseInfo) {
                try {
                    // The event is posted as soon as the credentials arrive and before the upload
                    // starts, so subscribers see the server response even if the upload later
                    // fails.
                    EventBus.getDefault().post(new GetIqeqOssBaskEvent(babyId, response));
                    OssApiUtil.asynPutObjectFromLocalFile(ZqwApplication.getInstance(), response.Credentials.AccessKeyId, response.Credentials.AccessKeySecret, response.Credentials.SecurityToken, response.Credentials.Expiration, response.BucketName, response.AliyunObjectName, filePath, new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            if (callBack != null) {
                                callBack.progress(currentSize, totalSize);
                            }
                        }
                    }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            if (callBack != null) {
                                // The result joins babyId and path with '@': babyId 12 and path
                                // /sdcard/a.mp4 give "12@/sdcard/a.mp4".
                                callBack.onSuccess(babyId + "@" + filePath);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            if (callBack != null) {
                                callBack.onFailur(filePath);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailur(filePath);
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (callBack != null) {
                    callBack.onFailur(filePath);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onFailur(filePath);
                }
            }
        }));

    }
    /**
     * Follows the same flow as postFileToOss but posts no event, and success reports
     * response.IqeqObjectName rather than the Aliyun object name.
     */
    public void postFileToOssReturnUrl(final String filePath, final String folder, final int fileType, final String extName, final OssUtil.OssUploadCallBack callBack) {
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> stringObjectHashMap = requestBean.pastMap("/api/other/getIqeqFileObject");
        stringObjectHashMap.put("folder", folder);
        stringObjectHashMap.put("fileType", fileType + "");
        stringObjectHashMap.put("extName", extName);
        // TextUtils.isEmpty treats null and "" alike; the fallback is written into Global, so
        // later requests that read the session also get the Global.getSn() value.
        if (TextUtils.isEmpty(Global.getSession())) {
            Global.setSession(Global.getSn());
        }
        stringObjectHashMap.put("session", Global.getSession());
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).getIqeqFileObject(stringObjectHashMap), new RxSubscriber<>(new ApiAbsCallback<IqeqOssEN>() {
            @Override
            public void onSuccess(IqeqOssEN response, RxResponse responseInfo) {
                try {
                    OssApiUtil.asynPutObjectFromLocalFile(ZqwApplication.getInstance(),
                            response.Credentials.AccessKeyId,
                            response.Credentials.AccessKeySecret,
                            response.Credentials.SecurityToken,
                            response.Credentials.Expiration,
                            response.BucketName,
                            response.AliyunObjectName,
                            filePath, new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    if (callBack != null) {
                                        callBack.progress(currentSize, totalSize);
                                    }
                                }
                            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    if (callBack != null) {
                                        callBack.onSuccess(response.IqeqObjectName);
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    if (callBack != null) {
                                        callBack.onFailur(filePath);
                                    }
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailur(filePath);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Every non-success path reports filePath, so the caller can tell which upload
                // failed.
                if (callBack != null) {
                    callBack.onFailur(filePath);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onFailur(filePath);
                }
            }
        }));

    }
}
