/*
 * Shows an animated loading caption, makes sure storage and camera access are available, then asks
 * the server for an AR resource descriptor. If the descriptor's version differs from the one saved
 * in shared preferences, the AR config file is downloaded again; otherwise the cached copy is
 * read. The config lists target-image zips and a target-image config URL. Any missing pieces are
 * downloaded into the AR save directory, and the parsed targets are handed to ZQAR. DownloadCount
 * tracks outstanding work, and every completion calls startAR, which opens ARMainActivity once the
 * count reaches zero. A failure to fetch or parse launches AR directly.
 */
package com.solbeLio.parent.ar;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.zq.ar.ZQAR;
import com.zq.ar.activity.ARMainActivity;
import com.zq.ar.model.TargetInfo;
import com.zq.ar.util.ARFileUtil;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiCallback;
import com.solbeLio.parent.base.model.ArResource;
import com.solbeLio.parent.base.utils.SharePreferenceUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.download.DownloadManager;
import com.solbeLio.parent.download.listener.IDownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ARLoadActivity extends MvpActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    @BindView(R.id.loading_text)
    TextView loadingTextView;

    public String ARCofigFileName = "ArConfig.json";
    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity (the
     * UI thread), which lets mRunnable update loadingTextView.
     */
    Handler mHander = new Handler() {
    };
    /**
     * Cycles the caption through one to six dots and reposts itself every 300 ms until onDestroy
     * removes it.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String loading = "......";
                // With progress 6 the caption shows six dots and progress becomes 7. On the next
                // run 7 > 6, so progress resets to 1 and one dot is shown.
                if (progress > loading.length()) {
                    progress = 1;
                }
                String text = "开启魔法中" + loading.substring(0, progress);
                loadingTextView.setText(text);
                progress++;
                mHander.postDelayed(this, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fallback when no version has been stored yet, so any non-empty server version other than
     * this one forces the first config download.
     */
    public static final String DefaultArConfigVer = "v0";
    public static String getArConfigLastVersion(){
       return SharePreferenceUtil.getString("ArConfigVer",DefaultArConfigVer);
    }
    public static void setArConfigLastVersion(String ver){
        SharePreferenceUtil.putString("ArConfigVer",ver);
    }
    /**
     * Number of dots the next mRunnable tick will show, kept in the range 1 to 6 by the reset
     * inside the runnable.
     */
    int progress = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arload);
        // Runtime permission requests only apply above API 22. Older devices grant permissions at
        // install time, so the camera is probed directly instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    init();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Shows one toast for each denied permission, so denying both storage and
                    // camera shows both messages. A null or empty list falls back to the camera
                    // message. The screen always closes afterwards.
                    if (deniedPermissions != null && deniedPermissions.size() > 0) {
                        for (String str : deniedPermissions) {
                            try {
                                if (str.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || str.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ToastUtil.show("需要开启文件读写权限才可以使用哦~");
                                }
                                if (str.equals(Manifest.permission.CAMERA)) {
                                    ToastUtil.show("需要开启拍摄照片和录制视频权限才可以使用哦~");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ToastUtil.show("需要开启拍摄照片和录制视频权限才可以使用哦~");
                    }
                    finish();
                }
            });
        } else {
            // Unlike the denial path, this branch does not call finish, so the loading screen
            // stays open.
            if (!isCameraCanUse()) {
                ToastUtil.show("需要开启拍摄照片和录制视频权限才可以使用哦~");
            }
            else {
                init();
            }
        }
    }

    /**
     * 判断是否可以使用摄像头
     */
    public static boolean isCameraCanUse() {
        // Opening the camera and writing its own parameters back counts as usable. Any exception,
        // such as the camera being held elsewhere, yields false. The camera is released on both
        // paths so it is not held when ARMainActivity starts.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the network call is made directly from init.
        return null;
    }

    /**
     * Gate checked by startAR before it launches the AR screen.
     */
    boolean isLoading = true;

    public void init() {
        // Starts the dot animation 300 ms after init, while the request below runs.
        mHander.postDelayed(mRunnable, 300);
        //获取配置
        HashMap<String, Object> requestMap = new RequestBean().pastApiVersionMap("/common/live/getArResource");
        // Every outcome, whether success, failure or error, ends in a download or in
        // openARCofigFile, so the screen always moves on.
        addSubscription(RxAppClient.retrofit().getArResource(requestMap), new RxSubscriber<ArResource>(new ApiCallback<ArResource>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArResource model, RxResponse response) {
                if (model != null) {
                    //版本变化时重新下载配置文件
                    String ver = getArConfigLastVersion();
                    // An empty server version skips the version check and uses the cached file
                    // with a null model, so a missing file launches AR instead of downloading.
                    if (!TextUtils.isEmpty(model.Version)) {
                        // Example: stored "v0" and server "v3" leads to a download; stored "v3"
                        // and server "v3" reuses the cached file.
                        if (!ver.equals(model.Version)) {
                            downloadConfig(model);
                        } else {
                            openARCofigFile(model);
                        }
                    } else {
                        openARCofigFile(null);
                    }
                } else {
                    openARCofigFile(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                openARCofigFile(null);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                openARCofigFile(null);
            }
        }));
    }

    private void downloadConfig(ArResource model) {
        // Writes the config to a fixed path, so each new version overwrites the previous copy.
        DownloadManager.getInstance().startDownload(this, model.ArConfig, getARDirFilePath() + "/ARconfig", new IDownloadListener() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void updateProgress(String url, long readLength, long countLength) {

            }

            @Override
            public void onComplete(String url) {
                // The version is saved only after a successful download, so a failed download
                // leaves the old version in place and is retried on the next visit.
                setArConfigLastVersion(model.Version);
                DownloadManager.getInstance().removeListener(url, this);
                openARCofigFile(model);
            }

            @Override
            public void onError(String url, Throwable e) {
                DownloadManager.getInstance().removeListener(url, this);
                // Passing null means a still-missing file launches AR rather than starting the
                // download again.
                openARCofigFile(null);
            }

            @Override
            public void onPause(String url) {

            }

            @Override
            public void onStop(String url) {

            }
        });
    }

    //读取配置文件
    public void openARCofigFile(ArResource model) {
        // If the config file is absent and a model is given, it is downloaded, and that download
        // calls back into this method. Without a model, AR starts at once.
        try {
            String fileName = getARDirFilePath() + "/ARconfig";
            if (!new File(fileName).exists()) {
                if (model != null) {
                    downloadConfig(model);
                } else {
                    startARWithoutCount();
                }
            } else {
                FileInputStream inputStream = new FileInputStream(new File(fileName));
                byte[] b = new byte[inputStream.available()];
                inputStream.read(b);
                inputStream.close();
                // Decoded with the platform default charset.
                String config = new String(b);
                if (!TextUtils.isEmpty(config)) {
                    JSONObject jsonObject = new JSONObject(config);
                    if (!jsonObject.isNull("Config")) {
                        JSONArray configObj = jsonObject.getJSONArray("Config");
                        for (int i = 0; i < configObj.length(); i++) {
                            // Each entry is counted first and uncounted when skipped, so only zips
                            // that are actually being fetched keep DownloadCount above zero.
                            DownloadCount++;
                            JSONObject object = configObj.getJSONObject(i);
                            String Version = object.getString("Version");
                            String TargetImgZipUrl = object.getString("TargetImgZipUrl");
                            Log.d("DownloadService", "Version：" + Version + " TargetImgZipUrl:" + TargetImgZipUrl);
                            // Example: a URL ending in "pack/t1.zip" gives zipName "t1.zip" and
                            // zipPath Resource/<Version>/t1.zip.
                            String zipName = TargetImgZipUrl.substring(TargetImgZipUrl.lastIndexOf(File.separator) + 1);
                            String zipPath = getARDirFilePath() + "/Resource" + "/" + Version + "/" + zipName;
                            // Entries whose Version would place the file outside the Resource
                            // directory, such as ones containing "..", are skipped along with zips
                            // that already exist.
                            if (isInsideResourceDir(zipPath) && isNeedToDownloadResource(Version, TargetImgZipUrl)) {
                                startDownloadTargetImgZip(Version, TargetImgZipUrl);
                            } else {
                                DownloadCount--;
                            }
                        }
                    }
                    if (!jsonObject.isNull("TargetImgConfigUrl")) {
                        String TargetImgConfigUrl = jsonObject.getString("TargetImgConfigUrl");
                        if (!TextUtils.isEmpty(TargetImgConfigUrl)) {
                            String ver = getArConfigLastVersion();
                            // The target-image config is stored under the folder of the current
                            // config version. A missing file is fetched; an existing one is parsed
                            // at once.
                            if (isNeedToDownloadResource(ver, TargetImgConfigUrl)) {
                                startDownloadFile(ver, TargetImgConfigUrl);
                            } else {
                                openTargetImgCofigFile(ver, TargetImgConfigUrl);
                            }
                        }
                    }
                }
                // Launches only if nothing is still pending; otherwise the last download callback
                // to finish triggers the launch.
                startAR();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any I/O or JSON error launches AR directly, ignoring DownloadCount.
            startARWithoutCount();
        }
    }

    public String getARDirFilePath() {
        return ARFileUtil.getARSavePath(this);
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The trailing
     * separator keeps a sibling such as "Resource2" from matching. Any IOException counts as
     * outside.
     */
    private boolean isInsideResourceDir(String path) {
        try {
            String base = new File(getARDirFilePath() + "/Resource").getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An empty Version looks directly under Resource, otherwise under Resource/<Version>. Returns
     * true when the file is missing.
     */
    public boolean isNeedToDownloadResource(String Version, String TargetImgZipUrl) {
        String filename = TargetImgZipUrl.substring(TargetImgZipUrl.lastIndexOf(File.separator) + 1);
        String path;
        if (TextUtils.isEmpty(Version)) {
            path = getARDirFilePath() + "/Resource" + "/" + filename;
        } else {
            path = getARDirFilePath() + "/Resource" + "/" + Version + "/" + filename;
        }
        return !new File(path).exists();
    }

    /**
     * The caller has already checked this path with isInsideResourceDir; this method does not
     * repeat the check.
     */
    public void startDownloadTargetImgZip(String Version, String TargetImgZipUrl) {
        String filename = TargetImgZipUrl.substring(TargetImgZipUrl.lastIndexOf(File.separator) + 1);
        final String path = getARDirFilePath() + "/Resource" + "/" + Version + "/" + filename;
        DownloadManager.getInstance().startDownload(this, TargetImgZipUrl, path, new IDownloadListener() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void updateProgress(String url, long readLength, long countLength) {

            }

            @Override
            public void onComplete(String url) {
                DownloadManager.getInstance().removeListener(url, this);
                String filename = url.substring(url.lastIndexOf(File.separator) + 1);
                String path = getARDirFilePath() + "/Resource" + "/" + Version + "/" + filename;
                String pathNew = getARDirFilePath() + "/Resource";
                // The archive is unpacked into the Resource root rather than its version folder.
                ZipUtil.upZipFile(new File(path), pathNew);
                // Decremented on both success and error, so a failed zip never blocks the launch.
                DownloadCount--;
                startAR();
            }

            @Override
            public void onError(String url, Throwable e) {
                DownloadManager.getInstance().removeListener(url, this);
                DownloadCount--;
                startAR();
            }

            @Override
            public void onPause(String url) {

            }

            @Override
            public void onStop(String url) {

            }
        });
    }

    public void startDownloadFile(String Version, String url) {
        String filename = url.substring(url.lastIndexOf(File.separator) + 1);
        final String path = getARDirFilePath() + "/Resource" + "/" + Version + "/" + filename;
        // Returns before counting, so a rejected path leaves no pending count behind.
        if (!isInsideResourceDir(path)) {
            return;
        }
        DownloadCount++;
        DownloadManager.getInstance().startDownload(this, url, path, new IDownloadListener() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void updateProgress(String url, long readLength, long countLength) {

            }

            @Override
            public void onComplete(String url) {
                DownloadManager.getInstance().removeListener(url, this);
                // Parsed before the decrement, so the target list is already set in ZQAR when
                // startAR can launch.
                openTargetImgCofigFile(Version, url);
                DownloadCount--;
                startAR();
            }

            @Override
            public void onError(String url, Throwable e) {
                DownloadManager.getInstance().removeListener(url, this);
                DownloadCount--;
                startAR();
            }

            @Override
            public void onPause(String url) {

            }

            @Override
            public void onStop(String url) {

            }
        });
    }

    /**
     * Reads the target-image config from Resource/<ver>/ (or Resource/ when ver is empty). The
     * increment and decrement leave DownloadCount unchanged on both the success and the exception
     * path.
     */
    public void openTargetImgCofigFile(String ver, String url) {
        try {
            DownloadCount++;
            String filename = url.substring(url.lastIndexOf(File.separator) + 1);
            String path;
            if (TextUtils.isEmpty(ver)) {
                path = getARDirFilePath() + "/Resource" + "/" + filename;
            } else {
                path = getARDirFilePath() + "/Resource" + "/" + ver + "/" + filename;
            }
            FileInputStream inputStream = new FileInputStream(new File(path));
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            inputStream.close();
            String config = new String(b);
            if (!TextUtils.isEmpty(config)) {
                JSONObject jsonObject = new JSONObject(config);
                if (!jsonObject.isNull("images")) {
                    JSONArray configObj = jsonObject.getJSONArray("images");
                    List<TargetInfo> list = new ArrayList<>();
                    for (int i = 0; i < configObj.length(); i++) {
                        JSONObject object = configObj.getJSONObject(i);
                        String image = object.getString("image");
                        // Only the file name is kept. Example: "imgs/t1.jpg" becomes "t1.jpg",
                        // stored as Resource/zqartargetimages/t1.jpg.
                        image = image.substring(image.lastIndexOf("/") + 1);
                        String name = object.getString("name");
                        String videoUrl = object.getString("videoUrl");
                        TargetInfo info = new TargetInfo();
                        info.image = getARDirFilePath() + "/Resource" + "/zqartargetimages/" + image;
                        info.name = name;
                        info.videoUrl = videoUrl;
                        list.add(info);
                        Log.d("DownloadService", "image：" + image + " name:" + name + " videoUrl:" + videoUrl);
                    }
                    // Replaces the ZQAR target list only when the config has an "images" array;
                    // otherwise the existing list is left alone.
                    ZQAR.getInstance().setList(list);
                }
            }
            DownloadCount--;
        } catch (Exception e) {
            e.printStackTrace();
            DownloadCount--;
        }
    }

    /**
     * Number of outstanding downloads; the AR screen opens only when it is zero or below.
     */
    int DownloadCount = 0;

    public void startAR() {
        if (isLoading) {
            if (DownloadCount <= 0) {
                startARActivty();
            }
        }
    }

    private void startARActivty() {
        Intent intent = new Intent(this, ARMainActivity.class);
        // The loader finishes so that going back from ARMainActivity does not return here.
        startActivity(intent);
        finish();
    }

    /**
     * Used on fallback paths where pending downloads should not delay the AR screen.
     */
    public void startARWithoutCount() {
        Intent intent = new Intent(this, ARMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHander != null) {
            // Stops the caption animation so the runnable no longer posts or touches the view
            // after destruction.
            mHander.removeCallbacks(mRunnable);
        }
    }
}
