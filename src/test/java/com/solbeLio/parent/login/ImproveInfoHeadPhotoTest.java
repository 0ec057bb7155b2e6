package com.solbeLio.parent.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyAddActivity;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.model.UserInfo;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.activity.ImproveInfoActivity;
import com.solbeLio.parent.setting.activity.PersonalInfoActivity;
import com.zq.alioss.OssApiUtil;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/**
 * The head photo of the step after registering, the first upload of the app: picked in the album,
 * put into the storage replacement with the credentials that the backend replacement gives, saved
 * with the user's info and shown again from the storage.
 */
public class ImproveInfoHeadPhotoTest extends LoginRun {

    /** The screen as registering leaves it: the phone as sn, no session. */
    private ImproveInfoActivity afterRegistering(int uid) {
        JsonObject user = backend.find("users", "Uid", uid);
        Global.setSn(user.get("PhoneNo").getAsString());
        Global.Uid = uid;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImproveInfoActivity.class)
                .putExtra("phone", user.get("PhoneNo").getAsString())
                .putExtra("userInfo", new Gson().fromJson(user, UserInfo.class));
        return open(ImproveInfoActivity.class, intent);
    }

    /** A small picture, as the album hands it over. */
    private static byte[] photo() {
        Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF4A90E2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Picks the photo in the album that the head's menu opens, then saves. */
    private static void pickHeadPhotoAndSave(Activity screen, byte[] photo) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen, R.id.ll_head);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        View album = menu.getAdapter().getView(0, null, menu);
        menu.performItemClick(album, 0, 0);
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(pick).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        shadowOf(pick).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        tap(screen, R.id.btn_save);
    }

    @Test
    public void thePickedHeadPhotoIsStoredSavedAndShownAgain() throws Exception {
        ImproveInfoActivity screen = afterRegistering(2);
        byte[] photo = photo();
        pickHeadPhotoAndSave(screen, photo);
        assertEquals(BabyAddActivity.class.getName(), started(screen).getComponent().getClassName());

        String headUrl = backend.find("users", "Uid", 2).get("HeadUrl").getAsString();
        assertTrue(headUrl, headUrl.startsWith(System.getProperty("parent.img.url") + "head/"));
        try (InputStream stored = new URL(headUrl).openStream()) {
            assertArrayEquals(photo, stored.readAllBytes());
        }
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        ImageView head = info.findViewById(R.id.iv_head);
        Screen.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 6);
    }

    @Test
    public void aPutThatTheStorageRefusesIsReportedAndNothingIsSaved() {
        backend.data().getAsJsonObject("storage").addProperty("TokenSeconds", 0);
        ImproveInfoActivity screen = afterRegistering(2);
        pickHeadPhotoAndSave(screen, photo());
        Screen.waitUntil(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());
        assertEquals("", backend.find("users", "Uid", 2).get("HeadUrl").getAsString());
    }

    @Test
    public void aBlockingPutThatTheStorageRefusesFails() {
        try {
            OssApiUtil.putObjectFromByteArray(RuntimeEnvironment.getApplication(), "unknown", "secret", "token", "",
                    "img", "head/photo.png", photo());
            fail("the refused put returned as if it was stored");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ServiceException);
        }
    }
}
