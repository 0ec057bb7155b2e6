package com.solbeLio.parent.setting;

import static com.solbeLio.parent.host.Screen.type;
import static com.solbeLio.parent.host.Screen.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.setting.activity.PersonalInfoActivity;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

public class PersonalInfoActivityTest extends SettingRun {

    /** The screen as home's drawer opens it. */
    private PersonalInfoActivity open() {
        PersonalInfoActivity screen = drawer(logIn("13800000001", "123456"), "个人信息", PersonalInfoActivity.class);
        waitUntil(() -> "13800000001".equals(text(screen, R.id.tv_phone)));
        return screen;
    }

    /** Picks a photo in the album that the head's menu opens. */
    private static void pickHeadPhoto(PersonalInfoActivity screen, byte[] photo) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen, R.id.ll_head);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        View album = menu.getAdapter().getView(0, null, menu);
        menu.performItemClick(album, 0, 0);
        Intent picker = shadowOf(app).getNextStartedActivity();
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, picker).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(pick).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/external/images/1");
        InputStream content = new ByteArrayInputStream(photo);
        shadowOf(app.getContentResolver()).registerInputStream(picked, content);
        shadowOf(pick).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void nameSexAndHeadPhotoAreSaved() throws Exception {
        PersonalInfoActivity screen = open();
        assertEquals("王芳", text(screen, R.id.et_name));
        assertEquals("女", text(screen, R.id.tv_sex));

        type(screen, R.id.et_name, "王小芳");
        tap(screen, R.id.tv_sex);
        PopupWindow sexes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = sexes.getContentView().findViewById(R.id.lv_items);
        list.performItemClick(null, 0, 0);
        sexes.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("男", text(screen, R.id.tv_sex));
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        pickHeadPhoto(screen, photo);
        assertEquals("更换头像", text(screen, R.id.tv_head_tip));

        tap(screen, R.id.tv_right);
        waitUntil(screen::isFinishing);
        assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = backend.find("users", "Uid", 1);
        assertEquals("王小芳", user.get("UserName").getAsString());
        assertTrue(user.get("Sex").getAsBoolean());
        assertEquals("13800000001", user.get("PhoneNo").getAsString());
        try (InputStream stored = new URL(user.get("HeadUrl").getAsString()).openStream()) {
            assertArrayEquals(photo, stored.readAllBytes());
        }
        assertEquals(user.get("HeadUrl").getAsString(), Global.HeadUrl);
    }

    @Test
    public void anEmptyOrLongNameIsRefusedAndNoChangeSavesNothing() {
        PersonalInfoActivity screen = open();
        type(screen, R.id.et_name, "一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", text(screen, R.id.et_name));
        assertEquals("姓名最多10个字", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_name, "");
        tap(screen, R.id.tv_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_name, "王芳");
        tap(screen, R.id.tv_right);
        assertTrue(screen.isFinishing());
    }
}
