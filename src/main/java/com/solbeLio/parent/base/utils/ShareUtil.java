/*
 * Shares a titled link with an optional image to one of four social platforms through ShareSDK.
 * platform initialises MobSDK, fills ShareParams according to the platform name and attaches the
 * listener. It shares only when that platform's client is usable, and otherwise shows a toast
 * naming the missing client.
 */
package com.solbeLio.parent.base.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;
import com.solbeLio.parent.R;

/**
 * ShareUtil
 */

public class ShareUtil {
    /**
     * 分享平台
     */
    public static class  PlatformType{
        /**
         * Each name is both matched inside platform and passed to ShareSDK.getPlatform as the
         * platform key.
         */
        public static final String Wechat = "Wechat";
        public static final String WechatMoments = "WechatMoments";
        public static final String QQ = "QQ";
        public static final String QZone = "QZone";
    }
    /**
     * platformType must be non-null because equals is called on it; a name outside PlatformType
     * leaves ShareParams empty.
     */
    public static void platform(Context context, String title, String content, String shareurl, String imageurl, String platformType, PlatformActionListener listener){
        MobSDK.init(context);
        Platform.ShareParams sp = new Platform.ShareParams();

        if (platformType.equals(PlatformType.QQ)) {
            sp.setTitle(title);
            sp.setTitleUrl(shareurl);
            sp.setText(content);
            sp.setUrl(shareurl);
            // The image is set only when imageurl is non-empty, so null or blank shares text and
            // link alone.
            if (!TextUtils.isEmpty(imageurl)) sp.setImageUrl(imageurl);

        } else if (platformType.equals(PlatformType.QZone)){
            sp.setTitle(title);
            sp.setTitleUrl(shareurl); // 标题的超链接
            // Only QZone also carries the app name as site and the share URL as site link.
            sp.setSite(context.getResources().getString(R.string.app_name));
            sp.setSiteUrl(shareurl);
            sp.setText(content);
            sp.setUrl(shareurl);
            if (!TextUtils.isEmpty(imageurl)) sp.setImageUrl(imageurl);
        }else if (platformType.equals(PlatformType.Wechat)) {
            // Both WeChat targets share a webpage card built from title, text, URL and image.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(shareurl);
            sp.setText(content);
            sp.setUrl(shareurl);
            if (!TextUtils.isEmpty(imageurl)) sp.setImageUrl(imageurl);
        } else if (platformType.equals(PlatformType.WechatMoments)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(shareurl);
            sp.setText(content);
            sp.setUrl(shareurl);
            if (!TextUtils.isEmpty(imageurl)) sp.setImageUrl(imageurl);
        }
        Platform plat = ShareSDK.getPlatform(platformType);
        if (listener!=null)plat.setPlatformActionListener(listener);
        // When the client is unusable nothing is shared and this method never calls the listener;
        // the toast joins the client name with the unavailable-client message.
        if (plat.isClientValid())
            plat.share(sp);
        else{
            String client = "";
            switch (platformType){
                case PlatformType.Wechat :
                case PlatformType.WechatMoments :
                    client = StringUtil.getStringRes(R.string.string_wechat);
                    break;
                case PlatformType.QZone :
                case PlatformType.QQ :
                    client = StringUtil.getStringRes(R.string.string_qq);
                    break;
                default:break;
            }
            ToastUtil.show(client+StringUtil.getStringRes(R.string.string_client_no_use));
        }

    }
}
