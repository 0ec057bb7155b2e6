package com.solbeLio.parent.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.download.model.DownInfo;
import com.solbeLio.parent.download.service.DownloadService;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.zq.ar.ZQAR;
import com.zq.ar.activity.ARMainActivity;
import com.zq.ar.util.ARFileUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * AR scan, from home's 扫一扫: the loader fetches the AR configuration and the target pictures from
 * the backend replacement, hands the targets to the AR module and opens the scan.
 */
public class ARScanTest extends AppRun {

    private static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    /** The view below root that shows the text. */
    private static View showing(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = showing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The parent of the data file logs in at the program's start and taps home's 扫一扫. */
    private ARLoadActivity scanFromHome() throws Exception {
        MainNavigationActivity home = logIn("13800000001", "123456");
        View[] scan = new View[1];
        Screen.waitUntil(() -> {
            View row = home.findViewById(R.id.bottom_recyclerview_horizontal);
            if (row != null) {
                row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
                row.layout(0, 0, 1080, 300);
                scan[0] = showing(row, "扫一扫");
            }
            return scan[0] != null;
        });
        while (!(scan[0].getParent() instanceof RecyclerView)) {
            scan[0] = (View) scan[0].getParent();
        }
        scan[0].performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent loader = next(home);
        assertEquals(ARLoadActivity.class.getName(), loader.getComponent().getClassName());
        return Robolectric.buildActivity(ARLoadActivity.class, loader).setup().get();
    }

    /**
     * Runs the downloads that the loader started, as the system runs a started service; the
     * targets file's last, once the target pictures are unpacked.
     */
    private static Intent downloadUntilNextScreen(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        File pictures = new File(ARFileUtil.getARSavePath(app), "Resource/zqartargetimages");
        Intent[] targets = new Intent[1];
        Screen.waitUntil(() -> {
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                DownInfo download = (DownInfo) service.getSerializableExtra("DownInfo");
                if (download != null && download.url.endsWith("/targets.json")) {
                    targets[0] = service;
                } else {
                    Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
                }
            }
            return targets[0] != null && pictures.isDirectory();
        });
        assertNull("the scan opened before the targets file was read", shadowOf(from).peekNextStartedActivity());
        Robolectric.buildService(DownloadService.class, targets[0]).create().startCommand(0, 1);
        Intent[] next = new Intent[1];
        Screen.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theLoaderFetchesTheTargetsAndOpensTheScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ARLoadActivity loader = scanFromHome();
        Intent scan = downloadUntilNextScreen(loader);

        assertEquals(ARMainActivity.class.getName(), scan.getComponent().getClassName());
        JSONObject target = new JSONObject(ZQAR.getInstance().getTargetsJson()).getJSONArray("images").getJSONObject(0);
        assertEquals("card", target.getString("name"));
        assertTrue(new File(target.getString("image")).isFile());

        ARMainActivity ar = Robolectric.buildActivity(ARMainActivity.class, scan).setup().get();
        assertTrue(Screen.describe(ar).contains("将摄像头对准识别图"));
    }
}
