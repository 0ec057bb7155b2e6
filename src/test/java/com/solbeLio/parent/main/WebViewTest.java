package com.solbeLio.parent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.LoginRun;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.main.activity.WebViewActivity;
import com.solbeLio.parent.mylessons.activity.ShareActivity;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** J11: the web view with the pages of the backend replacement, and its JavaScript bridge. */
public class WebViewTest extends LoginRun {

    /** Logs in and taps the ad on the home screen. */
    private WebViewActivity openAd() {
        MainNavigationActivity home = logIn("13800000001", "123456");
        ViewGroup ads = home.findViewById(R.id.adsbar);
        Screen.waitUntil(() -> ads.getVisibility() == View.VISIBLE && ads.getChildCount() > 0);
        tap(ads.getChildAt(0).findViewById(R.id.iv_ads_image));
        return open(WebViewActivity.class, started(home));
    }

    @Test
    public void anAdOpensItsPageWhichSharesAndClosesThroughTheBridge() {
        WebViewActivity screen = openAd();
        WebView page = screen.findViewById(R.id.webview);
        assertEquals(backend.url() + "/files/pages/ad-reading.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("亲子阅读季", text(screen, R.id.tv_title));

        tap(screen, R.id.iv_right);
        Intent share = started(screen);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(backend.url() + "/files/pages/ad-reading.html", share.getStringExtra("shareUrl"));

        // Back asks the page first; the page answers through the bridge.
        screen.onBackPressed();
        Screen.waitUntil(() -> "javascript:js2app_nativeBack()".equals(shadowOf(page).getLastLoadedUrl()));
        screen.nativeBack_callback("close");
        assertTrue(screen.isFinishing());
    }

    /** The page's camera link: the photo is taken, uploaded, and its address handed to the page. */
    @Test
    public void aPhotoTakenForThePageIsUploadedAndItsAddressHandedBack() throws Exception {
        WebViewActivity screen = openAd();
        WebView page = screen.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "iqeqoa:js2app_openCamera");
        PhotoPickActivity camera = open(PhotoPickActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        byte[] photo = {1, 2, 3, 4};
        Files.write(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Screen.waitUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:js2app_getPhoto("));
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The address as the page's script reads the JavaScript string.
        String address = new JSONArray("[" + loaded.substring(loaded.indexOf('(') + 1, loaded.lastIndexOf(')')) + "]").getString(0);
        try (InputStream in = new URL(address).openStream()) {
            assertTrue(Arrays.equals(photo, in.readAllBytes()));
        }
    }
}
