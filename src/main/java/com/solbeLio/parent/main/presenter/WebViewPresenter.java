/*
 * Uploads a local photo as a jpg through the inherited postFileToOssReturnUrl and reports the
 * outcome to a WebViewView. On success, the returned string goes to setMyPhotoUrl; on failure, the
 * dialog is dismissed and a toast is shown.
 */
package com.solbeLio.parent.main.presenter;

import android.app.Activity;
import android.content.Context;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.view.WebViewView;

public class WebViewPresenter extends BasePresenter<WebViewView> {
    private Context mContext;
    private WebViewView mWebViewView;

    public WebViewPresenter(WebViewView webViewView, Context context) {
        mContext = context;
        mWebViewView = webViewView;
        attachView(mWebViewView);
    }

    public void updatePhoto(String fileName) {
        // The dialog opened here is dismissed by the view on success and in the failure path below.
        mWebViewView.getDialogControl().showDialog();
        postFileToOssReturnUrl(fileName, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void progress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String response) {
                // The response string is passed on unchanged as the photo URL.
                mWebViewView.setMyPhotoUrl(response);
            }

            @Override
            public void onFailur(String response) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebViewView.getDialogControl().dismissDialog();
                        ToastUtil.show("上传头像失败，请稍后重试");
                    }
                });
            }
        });
    }
}
