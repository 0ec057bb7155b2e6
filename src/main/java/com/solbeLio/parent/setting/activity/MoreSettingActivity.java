/*
 * Shows the parent-side settings screen with a title bar, the size of the app's base storage
 * folder and the app's version name. Every tap goes through one debounced click handler, which
 * goes back, opens the password change screen, asks the presenter to show the version dialog,
 * clears the storage folder or logs out. The presenter is created at the end of initView and gets
 * this activity as its view, through which it can write into the version-state label.
 */
package com.solbeLio.parent.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BaseActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.DataCleanManager;
import com.solbeLio.parent.base.utils.ExitUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.FileUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.base.utils.VersionUtil;
import com.solbeLio.parent.setting.presenter.MoreSettingPresenter;
import com.solbeLio.parent.setting.view.MoreSettingView;

import java.io.File;

/**
 * 家长端更多设置Activity
 */

public class MoreSettingActivity extends BaseActivity implements MoreSettingView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_cache)
    TextView btnCache;
    /**
     * Created at the end of initView, so the version row can only use it once onCreate has run.
     */
    private MoreSettingPresenter mMoreSettingPresenter;
    @BindView(R.id.tv_version_state)
    TextView mTvVersionState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        // initView runs after setContentView, so the layout's views exist when it sets titles and
        // reads the cache size.
        initView();
    }
    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.string_setting));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.VISIBLE);

        // Measures the folder under FileUtil.getBasePath(). A size of 0 hides the clean button,
        // but the label still shows the formatted zero. If measuring throws, the label keeps its
        // layout text and the button stays visible.
        try {
            long size = DataCleanManager.getFolderSize(new File(FileUtil.getBasePath()));
            if(size == 0) {
                btnCache.setVisibility(View.GONE);
            }
            tvCache.setText(DataCleanManager.getFormatSize(size));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersion.setText(VersionUtil.getAppVersionName());
        mMoreSettingPresenter = new MoreSettingPresenter(this, this);
    }
    @OnClick({R.id.iv_left, R.id.ll_more_password_modify, R.id.ll_more_version, R.id.btn_cache, R.id.btn_exit })
    public void onClick(View v) {
        // A tap that FastClickUtil reports as too soon after the previous one is dropped before
        // any branch runs.
        if (FastClickUtil.isFastClick()) {//防止过快点击
            return;
        }
        switch(v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.ll_more_password_modify://修改密码
                Intent intent = new Intent(this, UpdatePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_more_version://版本更新 弹出Dialog
                mMoreSettingPresenter.showDialog();
                break;
            case R.id.btn_cache:

                // The toast view is inflated once and shown twice: first as inflated, then 200 ms
                // later with its image and text switched to the success state.
                final View view = LayoutInflater.from(MoreSettingActivity.this).inflate(R.layout.toast_image, null);
                ToastUtil.showViewCenter(view);

                // The folder is cleaned synchronously on the UI thread and then measured again, so
                // the label shows what is left.
                DataCleanManager.cleanCustomCache(FileUtil.getBasePath());
                try {
                    long size = DataCleanManager.getFolderSize(new File(FileUtil.getBasePath()));
                    tvCache.setText(DataCleanManager.getFormatSize(size));

                    // This Handler is created on the main thread, so the delayed runnable also
                    // runs there and may change views.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);
                            TextView textView = (TextView) view.findViewById(R.id.toast_tip);
                            imageView.setImageResource(R.drawable.ic_clean_success);
                            textView.setText(getResources().getString(R.string.string_clean_success));

                            btnCache.setVisibility(View.GONE);
                            ToastUtil.showViewCenter(view);
                        }
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_exit:
                ExitUtils.HandleExitToLogin(this);
                break;
            default:
                break;
        }
    }
    /**
     * Lets the presenter write the result of the version check into this screen's label.
     */
    @Override
    public TextView getTvVersionState() {
        return mTvVersionState;
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }
}
