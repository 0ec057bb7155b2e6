/*
 * Checks the server for a newer build of the app and drives the update flow on the settings
 * screen. Building the presenter attaches the view and starts checkVersion at once. A newer reply
 * is kept in versionModel and its name is shown; otherwise the view shows the up-to-date text.
 * showDialog later reads versionModel to open UpdateAppActivity. A separate path downloads an APK
 * into app-private storage and posts a message to mHandler, which calls install to pass the file
 * to the system installer.
 */
package com.solbeLio.parent.setting.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.TLog;
import com.solbeLio.parent.base.utils.VersionUtil;
import com.solbeLio.parent.main.model.VersionModel;
import com.solbeLio.parent.setting.activity.UpdateAppActivity;
import com.solbeLio.parent.setting.view.MoreSettingView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class MoreSettingPresenter extends BasePresenter<MoreSettingView> {
    private MoreSettingView mMoreSettingView;
    private Context mContext;
    /**
     * Set only when the server reports a higher versionCode than the installed one. It stays null
     * otherwise, and then showDialog does nothing.
     */
    private VersionModel versionModel;

    public MoreSettingPresenter(MoreSettingView mMoreSettingView, Context mContext) {
        this.mMoreSettingView = mMoreSettingView;
        this.mContext = mContext;
        attachView(this.mMoreSettingView);
        initData();
    }

    private void initData() {
        // Checks the running app's own package, so the local version compared later is this app's.
        checkVersion(ZqwApplication.getInstance().getPackageName());
    }

    /**
     * 版本检测
     */
    public void checkVersion(final String packageName) {
        RequestBean bean = new RequestBean();
        HashMap<String, Object> reqMap = bean.pastMap("/api/update/getNewVersion");
        reqMap.put("clientType", 1);
        reqMap.put("packageName", packageName);
        // If the package cannot be found, versionCode and versionName are sent as the string "0"
        // instead of the values from PackageInfo.
        PackageInfo pk = VersionUtil.getAppVersionInfo(mContext, packageName);
        if (pk != null) {
            reqMap.put("versionCode", pk.versionCode);
            reqMap.put("versionName", pk.versionName);
        } else {
            reqMap.put("versionCode", "0");
            reqMap.put("versionName", "0");
        }
        // Uses the RxAppClient.getTimeUrl base instead of the default one; the result comes
        // through the callback below, not as a return value.
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).checkVersion(reqMap), new RxSubscriber<>(new ApiCallback<VersionModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(VersionModel model, RxResponse response) {
                if (model != null) {
                    int localVersionCode = VersionUtil.getAppVersionCode(packageName);
                    // Starts from the local code, so an empty VersionCode compares equal and
                    // counts as up to date. Example: server "12" and local 10 give 12 > 10, so the
                    // model is kept and its VersionName is shown; server "10" or "" shows the
                    // latest-version text.
                    int versionCode = localVersionCode;
                    if (!TextUtils.isEmpty(model.VersionCode)) {
                        versionCode = Integer.valueOf(model.VersionCode);
                    }
                    if (versionCode > localVersionCode) {
                        versionModel = model;
                        mMoreSettingView.getTvVersionState().setText(model.VersionName);
                    } else {
                        mMoreSettingView.getTvVersionState().setText(StringUtil.getStringRes(R.string.now_latest));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is only logged, and the version label keeps the text it already had.
                TLog.log("111", msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Opens a network connection and does blocking reads, so it must run off the main thread. It
     * copies the body in 1024-byte chunks into an app-private file named after the last path
     * segment ("a/b/app.apk" becomes "app.apk"), then posts that name to mHandler. Any exception
     * is printed and swallowed; no message is sent, so install is not reached.
     */
    private void downLoadApp(final String netPath, String savePath, String versionName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(netPath);
            URLConnection con = url.openConnection();
            // Asks the server for the body without compression, so the bytes written are the file
            // itself.
            con.setRequestProperty("Accept-Encoding", "identity");
            con.connect();
            is = con.getInputStream();
            byte[] bs = new byte[1024];
            int len;
            os = mContext.openFileOutput(netPath.substring(netPath.lastIndexOf("/") + 1), Context.MODE_WORLD_READABLE);
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            VersionModel model = new VersionModel();
            model.PackageName = mContext.getPackageName();
            model.FileUrl = savePath;
            model.VersionName = versionName;
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = netPath.substring(netPath.lastIndexOf("/") + 1);
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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

    /**
     * 安装软件的方法
     */
    public void install(String apk) {
        // Looks in the app's files directory, where openFileOutput writes, so apk must be the bare
        // file name that mHandler passes.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(ZqwApplication.getInstance().getFilesDir().getPath(), apk);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Lets startActivity work even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the presenter, and
     * install runs on that thread. Any what value other than 1 is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    install((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Repeats the version comparison against the stored model before opening UpdateAppActivity
     * with the model as the "entity" extra. Nothing happens until checkVersion has stored a newer
     * version.
     */
    public void showDialog() {
        if (versionModel != null) {
            int localVersionCode = VersionUtil.getAppVersionCode(ZqwApplication.getInstance().getPackageName());
            int versionCode = localVersionCode;
            if (!TextUtils.isEmpty(versionModel.VersionCode)) {
                versionCode = Integer.valueOf(versionModel.VersionCode);
            }
            if (versionCode > localVersionCode) {
                Intent intent = new Intent(mContext, UpdateAppActivity.class);
                intent.putExtra("entity", versionModel);
                mContext.startActivity(intent);
            }
        }


    }
}
