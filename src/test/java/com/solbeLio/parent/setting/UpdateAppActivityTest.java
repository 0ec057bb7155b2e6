package com.solbeLio.parent.setting;

import static com.solbeLio.parent.host.Screen.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.model.VersionModel;
import com.solbeLio.parent.service.VersionService;
import com.solbeLio.parent.setting.activity.UpdateAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class UpdateAppActivityTest extends SettingRun {

    @Test
    public void theCheckAtTheStartOffersTheNewVersionWhichDownloadsIntoTheFilesFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(VersionService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildService(VersionService.class, check).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateAppActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("1.1", ((VersionModel) offer.getSerializableExtra("entity")).VersionName);

        UpdateAppActivity screen = Robolectric.buildActivity(UpdateAppActivity.class, offer).setup().get();
        String shown = Screen.describe(screen);
        assertTrue(shown, shown.contains("发现新版本：1.1") && shown.contains("修复了一些问题。"));
        Screen.tap(screen, R.id.btn_sure);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(app.getFilesDir(), "parent-1.1.apk");
        assertEquals(saved.getPath(), install.getData().getPath());
        assertArrayEquals(Files.readAllBytes(new File(backend.home(), "files/update/parent-1.1.apk").toPath()),
                Files.readAllBytes(saved.toPath()));
    }
}
