/*
 * Runs each requested download once per URL and reports its progress as DownloadEvents.
 * startService packs a DownInfo into an Intent. onHandleIntent records it in the static task map
 * and calls startDownload, which builds a Retrofit client, requests the file from readLength
 * onward and writes it through writeCache on an io thread. The per-URL DownloadSubscriber turns Rx
 * callbacks into listener calls that post events and update the shared DownInfo, and completion or
 * error removes the URL from both static maps. Because the maps are static, a URL stays blocked
 * from restarting across service instances until removeTask runs.
 */
package com.solbeLio.parent.download.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.download.event.DownloadEvent;
import com.solbeLio.parent.download.http.DownloadInterceptor;
import com.solbeLio.parent.download.http.DownloadSubscriber;
import com.solbeLio.parent.download.http.HttpDownService;
import com.solbeLio.parent.download.http.RetryWhenNetworkException;
import com.solbeLio.parent.download.model.DownInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 下载服务
 */

public class DownloadService extends IntentService {

    /**
     * Connect timeout in seconds for the client built per download; only this timeout is set here,
     * so other timeouts keep OkHttp's defaults.
     */
    private final int DefaultConnectTime = 6;    //秒

    /**
     * Static, so entries outlive a service instance; a URL present here counts as already
     * downloading, and new requests for it are dropped.
     */
    private static HashMap<String, DownInfo> mTaskMap = new HashMap<>();            //下载队列
    /**
     * Lets startDownload reuse a URL's subscriber; removeTask clears it together with the task.
     */
    private static HashMap<String, DownloadSubscriber> mSubscriberMap = new HashMap<>();    //下载观察者Map
    private CompositeSubscription mCompositeSubscription;    //订阅者列表

    public DownloadService(String name) {
        super("DownloadService");
    }

    /**
     * The system creates IntentService subclasses through this no-argument constructor; the name
     * only labels the worker thread.
     */
    public DownloadService() {
        super("DownloadService");
    }

    //取消所有的订阅
    public void onUnsubscribe() {
        // Cancels every subscription added through addSubscription at once, and does nothing if
        // none were added.
        if (null != mCompositeSubscription && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        // The composite is created on first use and collects subscriptions that run on io threads
        // and deliver on the main thread.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 下载
     */
    public static void startService(Context context, DownInfo downInfo) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadService.class);
        intent.putExtra("ActionType", 1);
        intent.putExtra("DownInfo", downInfo);

        // Returns at once; the request is handled later in onHandleIntent on the service's worker
        // thread.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DownInfo downInfo = (DownInfo) intent.getSerializableExtra("DownInfo");

        // Requests with no info, an empty URL, or a URL already in mTaskMap are ignored, so a
        // second start for an active URL opens no second transfer.
        if (null != downInfo && !TextUtils.isEmpty(downInfo.url) && !mTaskMap.containsKey(downInfo.url)) {
            Log.d("DownloadService", "添加到mTaskMap ：" + downInfo.url);
            mTaskMap.put(downInfo.url, downInfo);
            // startDownload only subscribes, so this returns before the transfer ends, and the
            // transfer runs on Rx io threads.
            startDownload(downInfo.url);
        }

    }

    //移除下载任务
    private void removeTask(String url) {
        // Clearing both maps lets a later request for the URL be accepted and get a new
        // subscriber.
        try {
            if (mTaskMap.containsKey(url)) {
                mTaskMap.remove(url);
            }

            if (mSubscriberMap.containsKey(url)) {
                mSubscriberMap.remove(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始下载
    private void startDownload(String url) {
        DownInfo taskInfo = null;
        if (mTaskMap.containsKey(url)) {
            taskInfo = mTaskMap.get(url);
        }
        // Nothing happens when the URL was removed in the meantime.
        if (null != taskInfo) {
            HttpDownService httpService = taskInfo.httpDownService;
            DownloadSubscriber subscriber = null;
            if (mSubscriberMap.containsKey(url)) {
                subscriber = mSubscriberMap.get(url);
            }
            if (subscriber == null) {
                // Each listener method logs and posts a DownloadEvent for its state; Rx's onStart,
                // onCompleted and onError are mapped onto those methods further down.
                subscriber = new DownloadSubscriber(url) {
                    @Override
                    public void onStart(String url) {
                        Log.d("DownloadService", "开始下载：" + url);
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onStart));
                    }

                    @Override
                    public void onComplete(String url) {
                        Log.d("DownloadService", "完成下载：" + url);
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onComplete));

                        removeTask(url);
                    }

                    @Override
                    public void updateProgress(String url, long readLength, long countLength) {
                        Log.d("DownloadService", "下载 ：" + url + " readLength:" + readLength + " countLength:" + countLength);
                        // The stored lengths are what onCompleted later compares to decide whether
                        // the file is complete.
                        if (null != mTaskMap.get(url)) {
                            DownInfo downInfo = mTaskMap.get(url);
                            downInfo.readLength = readLength;
                            downInfo.countLength = countLength;
                        }
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.updateProgress, readLength, countLength));
                    }

                    @Override
                    public void onError(String url, Throwable e) {
                        Log.d("DownloadService", "下载出错：" + url + " e:" + e.toString());
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onError, e));
                    }

                    @Override
                    public void onPause(String url) {
                        Log.d("DownloadService", "暂停下载：" + url);
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onPause));
                    }

                    @Override
                    public void onStop(String url) {
                        Log.d("DownloadService", "停止下载：" + url);
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onStop));
                    }

                    @Override
                    public void onStart() {
                        // Rx calls onStart() once when the subscription begins, and forwarding it
                        // to onStart(url) posts the start event.
                        super.onStart();
                        this.onStart(url);
                    }

                    @Override
                    public void onCompleted() {
                        try {
                            DownInfo downInfo = mTaskMap.get(url);
                            if (null != downInfo) {
                                // For example, 10000 read of 10000 posts onComplete, while 9000 of
                                // 10000 posts an error with the incomplete-length message and
                                // drops the task. If the task is already gone, nothing is posted.
                                boolean isRealCompleted = (downInfo.readLength == downInfo.countLength);    //防止完成文件长度不一致
                                if (isRealCompleted) {
                                    this.onComplete(url);
                                } else {
                                    this.onError(url, new Throwable("下载长度不完整"));
                                    removeTask(url);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are followed by removeTask, so a later start for the URL can
                        // download it again.
                        this.onError(url, e);
                        removeTask(url);
                    }
                };
            }
            // Stored before the client is built, so the same subscriber is found if startDownload
            // runs again for this URL.
            mSubscriberMap.put(url, subscriber);
            if (httpService == null) {
                // The interceptor receives this URL's subscriber, and the new client's service is
                // kept in the task's DownInfo so a later call for the URL reuses it.
                DownloadInterceptor interceptor = new DownloadInterceptor(url, subscriber);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(DefaultConnectTime, TimeUnit.SECONDS);
                builder.addInterceptor(interceptor);
                // Retrofit's builder requires a base URL even though each call supplies its full
                // URL through @Url.
                Retrofit retrofit = new Retrofit.Builder()
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .baseUrl(RxAppClient.baseUrl)
                        .build();

                httpService = retrofit.create(HttpDownService.class);
                mTaskMap.get(url).httpDownService = httpService;
            }
            // For example, readLength 2048 gives bytes=2048-, asking the server for the rest of
            // the file from that byte.
            String start = "bytes=" + mTaskMap.get(url).readLength + "-";
            final DownInfo finalTaskInfo = taskInfo;
            // retryWhen resubscribes after failures it accepts, reusing the same Range value
            // computed above; writing happens in map on an io thread, and the subscriber receives
            // results on the main thread.
            httpService.download(start, url)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .retryWhen(new RetryWhenNetworkException())
                    .map(new Func1<ResponseBody, DownInfo>() {
                        @Override
                        public DownInfo call(ResponseBody responseBody) {
                            // An IOException gets one more writeCache call on the same body. A
                            // second failure is only printed, and the DownInfo is still emitted,
                            // so the length check in onCompleted decides the outcome.
                            try {
                                writeCache(responseBody, new File(finalTaskInfo.savePath), finalTaskInfo);
                            } catch (IOException e) {
                                e.printStackTrace();
                                try {
                                    writeCache(responseBody, new File(finalTaskInfo.savePath), finalTaskInfo);
                                } catch (Exception e1) {
                                    e.printStackTrace();
                                }
                            }
                            return finalTaskInfo;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    //写进缓存文件
    private static void writeCache(ResponseBody responseBody, File file, DownInfo downInfo) throws IOException {
        // Writes into a temporary file named savePath plus _temp, starting at readLength, and
        // renames it to savePath only when the written end equals countLength.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // countLength is taken from the response only while still unknown (0); contentLength
        // returns -1 when the server sends no length.
        if (downInfo.countLength == 0L) {
            downInfo.countLength = responseBody.contentLength();
        }
        long allLength = downInfo.readLength;

        File tempFile = new File(file.getPath() + "_temp");
        // The rwd mode writes each update's content to storage synchronously, so bytes already
        // written remain after an interrupted transfer.
        RandomAccessFile raf = new RandomAccessFile(tempFile, "rwd");

        byte[] buffer = new byte[1024 * 8];
        int len;
        // Seeking to readLength continues after bytes kept from an earlier run; e.g. readLength
        // 4096 plus a 5904-byte body ends at 10000.
        raf.seek(allLength);
        while ((len = responseBody.byteStream().read(buffer)) != -1) {
            raf.seek(allLength);
            raf.write(buffer, 0, len);
            allLength += len;
        }
        try {
            responseBody.byteStream().close();
            raf.close();
            // The rename happens only for a full file, e.g. allLength 10000 equal to countLength
            // 10000; otherwise the partial data stays in the _temp file.
            if (allLength == downInfo.countLength) {
                tempFile.renameTo(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
