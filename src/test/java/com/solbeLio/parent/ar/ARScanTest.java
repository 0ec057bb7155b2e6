package com.solbeLio.parent.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.download.service.DownloadService;
import com.solbeLio.parent.host.Screen;
import com.zq.ar.ZQAR;
import com.zq.ar.activity.ARMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class ARScanTest extends AppRun {

    /** Runs the downloads that the screens started, as the system would run the started service. */
    private static Intent runServicesUntilStarted(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        Screen.waitUntil(() -> {
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
            }
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void theLoaderFetchesTheTargetsAndOpensTheScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ARLoadActivity loader = Robolectric.buildActivity(ARLoadActivity.class).setup().get();
        Intent scan = runServicesUntilStarted(loader);

        assertEquals(ARMainActivity.class.getName(), scan.getComponent().getClassName());
        JSONObject target = new JSONObject(ZQAR.getInstance().getTargetsJson()).getJSONArray("images").getJSONObject(0);
        assertEquals("card", target.getString("name"));
        assertTrue(new File(target.getString("image")).isFile());

        ARMainActivity ar = Robolectric.buildActivity(ARMainActivity.class, scan).setup().get();
        assertTrue(Screen.describe(ar).contains("将摄像头对准识别图"));
    }
}
