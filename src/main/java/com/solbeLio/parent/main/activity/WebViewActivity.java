/*
 * Shows a web page in a WebView next to a native video panel and links the two. The page calls
 * methods exposed under the name js2app, and the activity answers by loading javascript: URLs.
 * Bridge methods run off the UI thread, so they post to mHandler, which does back navigation,
 * history steps and video start on the main thread. The video fields are shared by the bridge, the
 * handler, saved instance state and onBack, which clears them. A back press first leaves
 * landscape, then asks the page through js2app_nativeBack, and the page's reply comes back through
 * nativeBack_callback.
 */
package com.solbeLio.parent.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.presenter.WebViewPresenter;
import com.solbeLio.parent.main.view.WebViewView;
import com.solbeLio.parent.mylessons.activity.ShareActivity;
import com.solbeLio.parent.videocache.VideoCacheView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends MvpActivity<WebViewPresenter> implements WebViewView{
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.videocache)
    VideoCacheView mVideoCache;

    @BindView(R.id.top_main_view)
    View mTopMainView;

    /**
     * title and the two share fields are read from intent extras in initView, and url is read in
     * initWebView.
     */
    private String title, url, ShareRedirectUrl, ShareImageUrl;
    /**
     * When true, the next back press is passed to the page. It is cleared when that request is
     * sent and set again on any reply through nativeBack_callback, so if the page never replies,
     * the next press falls through to onBack.
     */
    private boolean isSend = true;
    /**
     * Message codes for mHandler; they only need to be distinct.
     */
    private static final int OUT = 101;
    private static final int BACK = 102;
    private static final int STEP = 103;
    private static final int VIDEO = 104;

    private String mLocalImageUrl;//上传头像 本地图片路径
    private String mImageUrl;
    private AlertDialog mAlertDialog;

    /**
     * State of the video panel. An empty videoUrl means no video, and onCreate uses that to decide
     * whether to restore playback.
     */
    private int mCurrentPosition = 0;
    private String CourseName = "";
    private String SubjectName = "";
    private String videoUrl = "";

    /**
     * Created on the main thread while the activity is built, so handleMessage runs there. The JS
     * bridge methods post here instead of touching views from their own thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case OUT:
                    // Asks the page to handle back. Its answer arrives in nativeBack_callback as
                    // "close", "back" or a step count.
                    mWebView.loadUrl("javascript:js2app_nativeBack()");
                    break;
                case BACK:
                    onBack();
                    break;
                case STEP:
                    // obj holds the boxed Integer set by nativeBack_callback.
                    int step = (Integer) msg.obj;
                    onStepBack(step);
                    break;
                case VIDEO:
                    mVideoCache.setVisibility(View.VISIBLE);
                    // SDK_INT > 22 means API 23 or later, where storage permissions must be
                    // granted at runtime. On older versions they are granted at install, so
                    // playback starts directly.
                    if (Build.VERSION.SDK_INT > 22) {
                        requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                mVideoCache.start(mCurrentPosition, videoUrl,SubjectName,CourseName);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                ToastUtil.show(getResources().getString(R.string.string_external_storage_tip));
                            }
                        });
                    } else {
                        mVideoCache.start(mCurrentPosition, videoUrl,SubjectName,CourseName);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, because requestWindowFeature must be called before
        // content is set. This is the path for an activity recreated in landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_webview);
        initView();

        // Restores only when a non-empty videoUrl was saved. The panel is shown again and playback
        // starts at the saved position after the same permission check the VIDEO message uses.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("videoUrl"))) {
            mCurrentPosition = savedInstanceState.getInt("CurrentPosition", 0);
            CourseName = savedInstanceState.getString("CourseName");
            SubjectName = savedInstanceState.getString("SubjectName");
            videoUrl = savedInstanceState.getString("videoUrl");
            mVideoCache.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT > 22) {
                requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        mVideoCache.start(mCurrentPosition, videoUrl,SubjectName,CourseName);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtil.show(getResources().getString(R.string.string_external_storage_tip));
                    }
                });
            } else {
                mVideoCache.start(mCurrentPosition, videoUrl,SubjectName,CourseName);
            }
        }
        initWebView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match those read in onCreate. The position is read live from the player,
        // because mCurrentPosition only holds the start position.
        if (mVideoCache != null) {
            int cur = mVideoCache.getCurrentPosition();
            outState.putInt("CurrentPosition", cur);
            outState.putString("CourseName", CourseName);
            outState.putString("SubjectName", SubjectName);
            outState.putString("videoUrl", videoUrl);
        }
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.VISIBLE);

        title = getIntent().getStringExtra("title");
        ShareRedirectUrl = getIntent().getStringExtra("ShareRedirectUrl");
        ShareImageUrl = getIntent().getStringExtra("ShareImageUrl");
        String TitleImg = getIntent().getStringExtra("TitleImg");
        // TitleImg is used as the share image when no ShareImageUrl was passed.
        if (TextUtils.isEmpty(ShareImageUrl)) ShareImageUrl = TitleImg;
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        ivRight.setVisibility(View.GONE);
        // The share icon appears only when a redirect URL exists, so the iv_right branch of
        // onClick is reached only in that case.
        if (!TextUtils.isEmpty(ShareRedirectUrl)) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.ic_share);
        }
        mVideoCache.setListener(new VideoCacheView.IVideoCacheViewListener() {
            @Override
            public void onFullScreenClick() {
                // Switches between landscape fullscreen and portrait. Hiding and showing the page
                // for each orientation happens in onConfigurationChanged, and below when the
                // activity is recreated.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // When recreated in landscape, only the video panel stays visible.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mTopMainView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        try {
            mWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // overrideUrlLoading runs first, so its openWebview and upload-file checks win
                // over the scheme checks below. Every custom-scheme URL is consumed, even one that
                // is not the camera command, so the WebView never tries to load it.
                boolean isOk;
                if (overrideUrlLoading(view, url)) {
                    isOk = true;
                } else if (url.startsWith("iqeqoa")) {
                    if (url.equals("iqeqoa:js2app_openCamera")) {
                        openCamera();
                    }
                    isOk = true;
                } else if (url.startsWith("tel:")) {
                    // ACTION_DIAL only fills in the number in the dialer; it does not place a
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    isOk = true;
                } else if (url.endsWith(".apk")) {
                    openBrowsable(url);
                    isOk = true;
                } else {
                    isOk = super.shouldOverrideUrlLoading(view, url);
                }
                return isOk;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Downloads are never saved by the WebView; each one is handed to an external viewer.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openBrowsable(url);
            }
        });
        // Exposes this activity's @JavascriptInterface methods to page script as window.js2app.
        mWebView.addJavascriptInterface(this, "js2app");
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected WebViewPresenter createPresenter() {
        // The activity is passed to the presenter both as context and as its view.
        return new WebViewPresenter(this,this);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this, ShareActivity.class);
                // Concatenating with "" always gives a non-null String, even when title is absent.
                intent.putExtra("shareTitle", "" + title);
                intent.putExtra("shareUrl", ShareRedirectUrl);
                // The OssUtil thumbnail is preferred, and the original URL is used when it comes
                // back empty.
                String imageUrl = OssUtil.getOssThumbUrl(ShareImageUrl);
                if (TextUtils.isEmpty(imageUrl)) imageUrl = ShareImageUrl;
                intent.putExtra("imageUrl", imageUrl);
                intent.putExtra("shareContent", "小树苗让您不错过宝贝成长的每一步");
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out_start);
                break;
        }
    }

    /**
     * 重写URL的捕捉方法
     */
    protected boolean overrideUrlLoading(WebView view, String url) {
        try {
            // contains() matches the marker anywhere in the URL, and everything after the first
            // '@' is opened; for example "iqeq:js2app_openWebview@target" opens "target".
            if (url.contains("iqeq:js2app_openWebview@")) {
                String oprnurl = url.substring(url.indexOf("@") + 1, url.length());
                openBrowsable(oprnurl);
                return true;
            } else if (url.contains("/Files/UploadFiles") || url.contains("oss-cn-hangzhou.aliyuncs.com")) {
                openBrowsable(url);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false, including after an exception, lets the scheme checks in
        // shouldOverrideUrlLoading run.
        return false;
    }

    /**
     * 打开外部浏览器
     */
    protected void openBrowsable(String url) {
        // A null or empty URL is ignored. Failures such as no app to handle the URL are caught and
        // only logged.
        if (TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openCamera() {
        // The request code is only passed to GalleryFinal and handed back in the callback; it is
        // not checked here.
        int REQUEST_CODE_CAMERA = 1001;
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first photo is used. The presenter uploads its raw path, and the result
                // comes back through setMyPhotoUrl.
                if (resultList != null && resultList.size() > 0) {
                    PhotoInfo photoInfo = resultList.get(0);
                    mLocalImageUrl = "file://" + photoInfo.getPhotoPath();
                    mvpPresenter.updatePhoto(photoInfo.getPhotoPath());
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView must not be used after destroy().
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @JavascriptInterface
    public void sendVideoInfo(String info) {
        // Runs on the WebView's bridge thread, so it only updates fields and posts VIDEO. A
        // missing key keeps the previous value: {"URL":"v.mp4"} sets only videoUrl and then posts
        // VIDEO. Malformed JSON skips the post.
        if (TextUtils.isEmpty(info)) return;
        try {
            JSONObject object = new JSONObject(info);
            if(object.has("CourseName")) {
                CourseName = object.getString("CourseName");
            }
            if(object.has("SubjectName")) {
                SubjectName = object.getString("SubjectName");
            }
            if (object.has("URL")) {
                videoUrl = object.getString("URL");
            }
            if (object.has("postUrl")) {
                object.getString("postUrl");
            }
            mHandler.sendEmptyMessage(VIDEO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地回调方法
     */
    @JavascriptInterface
    public void nativeBack_callback(String info) {
        if (TextUtils.isEmpty(info)) return;
        // Any non-empty reply re-arms isSend, so the next back press asks the page again.
        isSend = true;
        if (info.equals("close")) {
            // "close" finishes the activity directly without going through onBack.
            finish();
        } else if (info.equals("back")) {
            mHandler.sendEmptyMessage(BACK);
        } else {
            try {
                // A numeric reply such as "-2" becomes a STEP message with step -2, which moves
                // two history entries back. Any other text fails to parse and is ignored.
                int step = Integer.parseInt(info);
                Message message = Message.obtain();
                message.what = STEP;
                message.obj = step;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape a press only returns to portrait and is consumed.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (isSend) {
            isSend = false;
            mHandler.sendEmptyMessage(OUT);
        } else {
            onBack();
        }
    }

    private void onBack() {
        // Hiding the panel clears the video fields, so a later state save does not restore
        // playback. It also releases the player.
        if (mVideoCache != null && mVideoCache.getVisibility() == View.VISIBLE) {
            mCurrentPosition = 0;
            CourseName = "";
            SubjectName = "";
            videoUrl = "";
            mVideoCache.setVisibility(View.GONE);
            mVideoCache.release();
        }
        // Web history is used first; when it is empty, the default back closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void onStepBack(int step) {
        // Negative steps go back and positive steps go forward. If the offset is beyond the
        // history, the WebView takes no action.
        mWebView.goBackOrForward(step);
    }

    @JavascriptInterface
    public void onResult(String url) {
        // Moves from the bridge thread to the UI thread before calling loadUrl.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:js2app_getPhoto(" + toJsString(url) + ")");
            }
        });
    }

    private static String toJsString(String value) {
        // JSONObject.quote produces a quoted, escaped JS string literal, and String.valueOf turns
        // null into "null". '%' is escaped because javascript: URLs are percent-decoded before
        // they run; for example, a%41 would otherwise become aA. U+2028 and U+2029 are escaped
        // because they can end a line inside a script string.
        return JSONObject.quote(String.valueOf(value))
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }


    @Override
    public void setMyPhotoUrl(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the dialog and passes the uploaded path to the page's js2app_getPhoto,
                // the same call onResult makes.
                dialogControl.dismissDialog();
                ToastUtil.show("上传成功");
                mWebView.loadUrl("javascript:js2app_getPhoto(" + toJsString(filePath) + ")");
            }
        });
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Override
    protected void onResume() {
        // Player lifecycle calls are forwarded only while the panel is visible.
        if (mVideoCache != null && mVideoCache.getVisibility() == View.VISIBLE) {
            mVideoCache.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mVideoCache != null && mVideoCache.getVisibility() == View.VISIBLE) {
            mVideoCache.onPause();
        }
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the header and the page so the video panel fills the screen, and
        // portrait brings them back. This mirrors the recreate path in initView.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTopMainView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            mTopMainView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
