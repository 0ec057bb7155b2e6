/*
 * Started service that, one second after each start command and only while the network is
 * connected, asks the server for the newest version of this app, sending its package name and
 * local version code and name. The response arrives on the main thread, and if the server's
 * version code is higher than the local one and a file URL is given, UpdateAppActivity opens with
 * the returned model. It also contains a download helper that copies a URL into the app's files
 * directory and posts message 1 so that install, on the main thread, launches the package
 * installer. START_STICKY asks the system to recreate the service after it is killed.
 */
package com.solbeLio.parent.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.retrofit.RxTransformer;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.VersionUtil;
import com.solbeLio.parent.main.model.VersionModel;
import com.solbeLio.parent.setting.activity.UpdateAppActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VersionService extends Service {

    /**
     * Created lazily by addSubscription and holds every request subscription started here.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Runs on the main thread; code 1 carries a file name in obj and starts install, and other
     * codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    install((String)msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // Each start command schedules one check, so repeated starts cause repeated checks;
        // without a network the check is skipped until the next start.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.isNetConnected(ZqwApplication.getInstance()))
                checkVersion(ZqwApplication.getInstance().getPackageName());
            }
        },1000);

        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; clients can only start it.
        return null;
    }

    public void checkVersion(final String packageName) {
        // The request map from RequestBean.pastMap carries the endpoint path plus these fields;
        // without package info the version fields are sent as the string "0" rather than numbers.
        final HashMap<String, Object> reqMap = new RequestBean().pastMap("/api/update/getNewVersion");
        reqMap.put("clientType", 1);
        reqMap.put("packageName", packageName);
        PackageInfo pk = VersionUtil.getAppVersionInfo(this, packageName);
        if (pk != null) {
            reqMap.put("versionCode", pk.versionCode);
            reqMap.put("versionName", pk.versionName);
        }else{
            reqMap.put("versionCode", "0");
            reqMap.put("versionName", "0");
        }
        // Only onSuccess acts; errors and failures end silently with no retry.
        ApiCallback<VersionModel> callback = new ApiCallback<VersionModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(VersionModel model, RxResponse response) {
                successInfo(model,packageName);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).checkVersion(reqMap), new RxSubscriber<>(callback));
    }

    /**
     * Network work runs on the io scheduler, RxTransformer is applied, and results come back on
     * the main thread, so callbacks can start activities directly.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .compose(new RxTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /*
    * 成功回调
    *
    * */
    private void successInfo(VersionModel model, String packageName) {
        // An empty server version falls back to the local code, so no update is offered. Example:
        // local 12, server "15" and a non-empty FileUrl opens the update screen; server "12" does
        // nothing.
        if (model != null) {
            int localVersionCode = VersionUtil.getAppVersionCode(packageName);
            int versionCode = localVersionCode;
            if (!TextUtils.isEmpty(model.VersionCode)) {
                versionCode = Integer.valueOf(model.VersionCode);
            }
            if (versionCode > localVersionCode && !TextUtils.isEmpty(model.FileUrl)) {
                //启动界面
                Intent intent = new Intent(this, UpdateAppActivity.class);
                intent.putExtra("entity", model);
                // Needed because the activity is started from a service context, which has no task
                // of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    //下载更新文件
    private void downLoadApp(final String netPath, final String savePath, final String versionName) {
        // Blocking network and file I/O, so it must run off the main thread. The file keeps the
        // URL's last path segment, for example ".../files/app.apk" saves as "app.apk", overwriting
        // any file of that name.
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(netPath);
            URLConnection con = url.openConnection();
            // Asks the server not to compress the response, so the bytes written are the raw file.
            con.setRequestProperty("Accept-Encoding", "identity");
            con.connect();
            is = con.getInputStream();
            int len;
            byte[] bs = new byte[1024];
            os= openFileOutput(netPath.substring(netPath.lastIndexOf("/") + 1),
                    Context.MODE_WORLD_READABLE);

            // Only len bytes are written each pass, because the last read may fill the 1024-byte
            // buffer only partly.
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            //下载完成后安装新的App
            VersionModel model = new VersionModel();
            model.PackageName = getPackageName();
            model.FileUrl = savePath;
            model.VersionName = versionName;

            // Reached only after the copy loop finishes; any exception skips the install message.
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = netPath.substring(netPath.lastIndexOf("/") + 1);
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed on every path, and close failures are only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    //安装新版本App
    public void install(String apk) {
        // Looks up the file by name in the app's files directory and opens it with the
        // package-archive MIME type; NEW_TASK is needed because a service context starts it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(ZqwApplication.getInstance().getFilesDir().getPath(),apk);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
