package com.solbeLio.parent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solbeLio.parent.R;
import com.solbeLio.parent.ar.ARLoadActivity;
import com.solbeLio.parent.download.service.DownloadService;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.LoginRun;
import com.solbeLio.parent.main.activity.HiCourseBookActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.main.activity.WebViewActivity;
import com.solbeLio.parent.main.model.SubjectEn;
import com.zq.ar.ZQAR;
import com.zq.ar.activity.ARMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J10: a code read by the AR scan opens the textbook's course or the game it names. */
public class ScanTest extends LoginRun {

    private final Application app = RuntimeEnvironment.getApplication();

    /** From home to the AR scan, running the downloads the loader starts as the system would. */
    private ARMainActivity openScan() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainNavigationActivity home = logIn("13800000001", "123456");
        tapText(home.findViewById(R.id.bottom_recyclerview_horizontal), "扫一扫");
        ARLoadActivity loader = open(ARLoadActivity.class, started(home));
        Intent[] scan = new Intent[1];
        Screen.waitUntil(() -> {
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
            }
            return (scan[0] = shadowOf(loader).getNextStartedActivity()) != null;
        });
        return open(ARMainActivity.class, scan[0]);
    }

    /** The scan reads a code, as the renderer reports it, and the app opens what it names. */
    private Intent read(Activity scan, String code) {
        ZQAR.getInstance().getQRCode(scan, code);
        Screen.waitUntil(scan::isFinishing);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTextbooksCodeOpensItsCourse() {
        Intent book = read(openScan(), "{\"class\": \"阅读\", \"id\": \"3\", \"grade\": \"阅读一级\", \"type\": \"hiyj\"}");
        assertEquals(HiCourseBookActivity.class.getName(), book.getComponent().getClassName());
        SubjectEn.SubjectListEn subject = (SubjectEn.SubjectListEn) book.getSerializableExtra("book");
        assertEquals("阅读", subject.SubjectName);
        assertEquals("[阅读一级]", subject.OpenContent.toString());
        assertTrue(backend.list("opened").toString().contains("{\"BabyId\":1,\"Type\":\"hiyj\",\"Content\":\"阅读一级\"}"));
    }

    @Test
    public void aGamesCodeOpensItsPage() {
        Intent game = read(openScan(), "{\"class\": \"\", \"id\": \"1\", \"grade\": \"\", \"type\": \"games\"}");
        assertEquals(WebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("找字母", game.getStringExtra("title"));
        assertEquals(backend.url() + "/files/pages/game-letters.html", game.getStringExtra("url"));
    }
}
