/*
 * Shows a new-version prompt built from the VersionModel passed in the intent. When the user
 * accepts, it downloads the package on a background thread and then opens the system installer.
 * The worker posts DownProgressEvemnt events through EventBus, and onEventMainThread applies them
 * to the progress dialog. Completion and failure both return to the main thread through mHandler.
 * The activity's own window is hidden during the download; the dialog's back key or an error makes
 * it visible again. For a mandatory update the refuse button is hidden, and leaving the screen
 * posts ExitEvent.
 */
package com.solbeLio.parent.setting.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.ZqwApplication;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.event.DownProgressEvemnt;
import com.solbeLio.parent.base.event.ExitEvent;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.main.model.VersionModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAppActivity extends MvpActivity {
    private TextView tvContent;
    private TextView tvDescript;
    private TextView btnSure;
    private TextView btnCancle;
    private VersionModel mEntity;
    /**
     * Copied from mEntity.IsMandatory. It decides whether back on the download dialog shows the
     * prompt again or closes the activity.
     */
    private boolean isMandatory;
    /**
     * Progress dialog, created only when the accept button is pressed, so it is null until then.
     */
    private Dialog dialog;
    /**
     * Download worker. It is interrupted by back or exit, and the read loop checks for that
     * between chunks.
     */
    private Thread thread;
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * what 1 comes from the worker after the last chunk is written, with the file name in obj. The
     * dialog is closed and install runs on the main thread. Errors from dismiss are caught so that
     * install still runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    install((String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why it runs first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update);
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an "entity" extra the screen closes at once, and return skips the view setup
        // that reads mEntity.
        if (intent != null) {
            mEntity = (VersionModel) intent.getSerializableExtra("entity");
            if (mEntity == null) {
                this.finish();
                return;
            }
        }
        isMandatory = mEntity.IsMandatory;
        tvContent = (TextView) this.findViewById(R.id.tv_content);
        tvContent.setText(StringUtil.getStringRes(R.string.new_version) + mEntity.VersionName);
        tvDescript = (TextView) this.findViewById(R.id.tv_descript);
        // The description is shown only when it is non-empty, and it scrolls in place when it is
        // long.
        if (!TextUtils.isEmpty(mEntity.UpdateDescript)) {
            tvDescript.setVisibility(View.VISIBLE);
            tvDescript.setText(mEntity.UpdateDescript);
            tvDescript.setMovementMethod(new ScrollingMovementMethod());
        }

        btnSure = (TextView) this.findViewById(R.id.btn_sure);
        btnSure.setText(StringUtil.getStringRes(R.string.get_now));
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press inflates a new dialog view, so progressBar and tvProgress always
                // point at the dialog just created.
                View view = LayoutInflater.from(UpdateAppActivity.this).inflate(R.layout.dialog_update, null);
                tvProgress = (TextView) view.findViewById(R.id.tv_progress);
                progressBar = (ProgressBar) view.findViewById(R.id.progress);
                dialog = DialogUtils.createUpdateDialog(UpdateAppActivity.this, view);

                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back during a download interrupts the worker. A mandatory update then
                        // shows the prompt window again; otherwise the activity closes. Returning
                        // false leaves the key to the dialog's default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (thread != null && thread.isAlive()) {
                                thread.interrupt();
                            }
                            if (isMandatory) {
                                getWindow().getDecorView().setVisibility(View.VISIBLE);
                            } else {
                                UpdateAppActivity.this.finish();
                            }

                        }
                        return false;
                    }
                });
                // The download starts only if createUpdateDialog left the dialog showing, and the
                // prompt window is hidden behind it.
                if (dialog.isShowing()) {
                    UpdateAppActivity.this.getWindow().getDecorView()
                            .setVisibility(View.GONE);
                    download();
                }
            }
        });

        btnCancle = (TextView) this.findViewById(R.id.btn_cancle);
        btnCancle.setText(StringUtil.getStringRes(R.string.refuse));
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exit();
            }
        });
        // A mandatory update offers no refuse option, and the accept button takes a different
        // background.
        if (isMandatory) {
            btnCancle.setVisibility(View.GONE);
            btnSure.setBackgroundResource(R.drawable.orange_bottom_radius);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Stops any running download, then closes the screen. For a mandatory update it posts
     * ExitEvent first, before finishing.
     */
    private void exit() {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        if (mEntity.IsMandatory) {
            EventBus.getDefault().post(new ExitEvent());
            this.finish();
        } else {
            this.finish();
        }
    }

    private void download() {
        // The download address is the desUrl result for FileUrlDesc and FileUrl, and the saved
        // name is its last path segment; for example, ".../app/v2.apk" gives "v2.apk". The worker
        // starts only if the files directory exists. Any exception while building the address is
        // printed, and no download starts.
        try {
            final String netUrl = StringUtil.desUrl(mEntity.FileUrlDesc, mEntity.FileUrl);
            File file = new File(ZqwApplication.getInstance().getFilesDir().getPath());
            if (file.exists()) {
                final String fileUrl = file.getPath() + "/"
                        + netUrl.substring(netUrl.lastIndexOf("/") + 1);
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downLoadApp(netUrl, fileUrl, mEntity.VersionName);
                    }
                });
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Streams netPath into the app's files area under its last path segment, 1024 bytes at a time,
     * and posts a percentage after each chunk. For example, 512000 of 1024000 bytes gives 0.5 ×
     * 100 = 50. If interrupted, it returns without notifying anyone. On an exception it dismisses
     * the dialog and shows the prompt window on the main thread. The finally block closes both
     * streams in every case.
     */
    private void downLoadApp(String netPath, String savePath, String versionName) {
        OutputStream fos = null;
        InputStream is = null;
        try {
            URL url = new URL(netPath);
            URLConnection con = url.openConnection();
            // Asking for identity encoding keeps the server from compressing the body, so the
            // content length matches the bytes read and the percentage stays correct.
            con.setRequestProperty("Accept-Encoding", "identity");
            con.connect();
            is = con.getInputStream();
            long fileLen = con.getContentLength();
            byte[] buf = new byte[1024];
            long downLen = 0;
            int readLen = 0;
            // openFileOutput writes into the same directory that getFilesDir returns, which is
            // where install later looks for the file.
            fos = openFileOutput(netPath.substring(netPath.lastIndexOf("/") + 1),
                    MODE_WORLD_READABLE);
            while ((readLen = is.read(buf)) != -1) {
                // Interruption is checked once per chunk. return skips the completion message, but
                // finally still closes the streams.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                fos.write(buf, 0, readLen);
                downLen += readLen;
                int curProgress = (int) (((float) downLen / fileLen) * 100);
                EventBus.getDefault().post(new DownProgressEvemnt(curProgress));
            }

            VersionModel update = new VersionModel();
            update.PackageName = getPackageName();
            update.FileUrl = savePath;
            update.VersionName = versionName;
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            // Only the file name is passed on; install rebuilds the full path from the files
            // directory.
            msg.obj = netPath.substring(netPath.lastIndexOf("/") + 1);
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
            });
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the installer on the downloaded file through a file Uri with the package-archive MIME
     * type. FLAG_ACTIVITY_NEW_TASK starts the installer as its own task.
     */
    public void install(String apk) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(ZqwApplication.getInstance().getFilesDir().getPath(),
                apk);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownProgressEvemnt event) {
        progressBar.setProgress(event.curProgress);
        tvProgress.setText(event.curProgress + "%");
    }
}
