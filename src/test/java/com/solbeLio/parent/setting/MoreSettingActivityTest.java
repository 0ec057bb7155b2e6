package com.solbeLio.parent.setting;

import static com.solbeLio.parent.host.Screen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.utils.FileUtil;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.model.VersionModel;
import com.solbeLio.parent.setting.activity.MoreSettingActivity;
import com.solbeLio.parent.setting.activity.UpdateAppActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class MoreSettingActivityTest extends SettingRun {

    private MoreSettingActivity settings() {
        return drawer(logIn("13800000001", "123456"), "设置", MoreSettingActivity.class);
    }

    @Test
    public void clearsTheCacheOffersTheNewVersionAndLogsOut() throws Exception {
        File video = new File(FileUtil.getBasePath(), "video/a.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[3000]);
        MoreSettingActivity settings = settings();
        assertTrue(text(settings, R.id.tv_cache).endsWith("KB"));
        assertEquals("1.0", text(settings, R.id.tv_version));
        waitUntil(() -> "1.1".equals(text(settings, R.id.tv_version_state)));

        tap(settings, R.id.btn_cache);
        assertEquals(0, new File(FileUtil.getBasePath()).list().length);
        assertEquals("0K", text(settings, R.id.tv_cache));
        assertEquals(View.GONE, settings.findViewById(R.id.btn_cache).getVisibility());

        tap(settings, R.id.ll_more_version);
        UpdateAppActivity update = follow(settings, UpdateAppActivity.class);
        assertEquals("1.1", ((VersionModel) update.getIntent().getSerializableExtra("entity")).VersionName);

        tap(settings, R.id.btn_exit);
        Intent toLogin = shadowOf(settings).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags());
        LoginActivity login = follow(settings, LoginActivity.class);
        assertEquals("", SPUtils.get("login_password", "x"));
        assertEquals("13800000001", text(login, R.id.et_account));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theLatestVersionOffersNothing() {
        backend.list("versions").get(0).getAsJsonObject().addProperty("VersionCode", 1);
        MoreSettingActivity settings = settings();
        waitUntil(() -> "已是最新版本".equals(text(settings, R.id.tv_version_state)));
        tap(settings, R.id.ll_more_version);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
