package com.solbeLio.parent.mylessons.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BaseActivity;
import com.solbeLio.parent.base.utils.ShareUtil;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.HashMap;

/**
 * 分享Activity: a panel from the bottom with the share targets; the link, title, text and picture
 * come from the screen that opens it.
 */
public class ShareActivity extends BaseActivity implements PlatformActionListener {

    private String mShareTitle;
    private String mShareUrl;
    private String mImageUrl;
    private String mShareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        mShareTitle = getIntent().getStringExtra("shareTitle");
        mShareUrl = getIntent().getStringExtra("shareUrl");
        mImageUrl = getIntent().getStringExtra("imageUrl");
        mShareContent = getIntent().getStringExtra("shareContent");
    }

    @OnClick({R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_cancel, R.id.ll_share_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                share(ShareUtil.PlatformType.Wechat);
                break;
            case R.id.tv_share_moments:
                share(ShareUtil.PlatformType.WechatMoments);
                break;
            case R.id.tv_share_qq:
                share(ShareUtil.PlatformType.QQ);
                break;
            case R.id.tv_share_qzone:
                share(ShareUtil.PlatformType.QZone);
                break;
            default:
                finish();
                break;
        }
    }

    private void share(String platformType) {
        ShareUtil.platform(this, mShareTitle, mShareContent, mShareUrl, mImageUrl, platformType, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(R.string.string_share_success);
                finish();
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(R.string.string_share_fail);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
