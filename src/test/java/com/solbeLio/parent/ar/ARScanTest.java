package com.solbeLio.parent.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solbeLio.parent.R;
import com.solbeLio.parent.download.model.DownInfo;
import com.solbeLio.parent.download.service.DownloadService;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.LoginRun;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.zq.ar.ZQAR;
import com.zq.ar.activity.ARMainActivity;
import com.zq.ar.util.ARFileUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * AR scan, from home's 扫一扫: the loader fetches the AR configuration and the target pictures from
 * the backend replacement, hands the targets to the AR module and opens the scan.
 */
public class ARScanTest extends LoginRun {

    /**
     * Runs the downloads that the loader started, as the system runs a started service; the
     * targets file's last, once the target pictures are unpacked.
     */
    private static Intent downloadUntilNextScreen(Activity from, boolean picturesArrive) {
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
            return targets[0] != null && (pictures.isDirectory() || !picturesArrive);
        });
        assertNull("the scan opened before the targets file was read", shadowOf(from).peekNextStartedActivity());
        Robolectric.buildService(DownloadService.class, targets[0]).create().startCommand(0, 1);
        return started(from);
    }

    /** The loader as home's 扫一扫 opens it, with nothing of the AR folder left from another test. */
    private ARLoadActivity loader() throws IOException {
        try (Stream<Path> files = Files.walk(Paths.get(ARFileUtil.getARSavePath(RuntimeEnvironment.getApplication())))) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainNavigationActivity home = logIn("13800000001", "123456");
        tapText(home.findViewById(R.id.bottom_recyclerview_horizontal), "扫一扫");
        return open(ARLoadActivity.class, started(home));
    }

    @Test
    public void theLoaderFetchesTheTargetsAndOpensTheScan() throws Exception {
        Intent scan = downloadUntilNextScreen(loader(), true);

        assertEquals(ARMainActivity.class.getName(), scan.getComponent().getClassName());
        JSONObject target = new JSONObject(ZQAR.getInstance().getTargetsJson()).getJSONArray("images").getJSONObject(0);
        assertEquals("card", target.getString("name"));
        assertTrue(new File(target.getString("image")).isFile());

        ARMainActivity ar = Robolectric.buildActivity(ARMainActivity.class, scan).setup().get();
        assertTrue(Screen.describe(ar).contains("将摄像头对准识别图"));
    }

    @Test
    public void theScanOpensWhenTheTargetPicturesFailToDownload() throws Exception {
        // the server fails to pack a target picture that it has lost
        backend.data().getAsJsonObject("ar").getAsJsonArray("Targets").get(0).getAsJsonObject().addProperty("Image", "lost.png");
        Intent scan = downloadUntilNextScreen(loader(), false);
        assertEquals(ARMainActivity.class.getName(), scan.getComponent().getClassName());
    }
}
