/*
 * Stand-in for a ShareSDK platform (WeChat, WeChat moments, QQ, QQ zone; the service is served by no
 * registry). A platform is usable when its client app is installed on the device. The share is not
 * sent anywhere: it is written to the log as it would be handed to the client, and reported to the
 * listener, as an error when it carries no link to share.
 */
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    static final int ACTION_SHARE = 9;

    /** What is shared: a link with its title, text and picture. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's client app is installed. */
    public boolean isClientValid() {
        String client = name.startsWith("Wechat") ? "com.tencent.mm" : "com.tencent.mobileqq";
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(client, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", name + " " + params.values);
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty((String) params.values.get("url"))) {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.values));
        }
    }
}
