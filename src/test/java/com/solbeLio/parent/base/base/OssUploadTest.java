package com.solbeLio.parent.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.host.Screen;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/**
 * The upload path that every photo and video takes: credentials from the backend replacement, the
 * put through the OSS SDK to the storage replacement.
 */
public class OssUploadTest extends AppRun {

    /** The storage refuses a put made with expired credentials; the caller hears of it with the file. */
    @Test
    public void aRefusedPutIsReportedWithTheFilePath() throws Exception {
        backend.data().getAsJsonObject("storage").addProperty("TokenSeconds", 0);
        Global.setSn("13800000001");
        Global.setSession(backend.newSession(1));
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        String[] reported = new String[2];
        new BasePresenter<IMvpView>().postFileToOssReturnUrl(photo.getPath(), Global.HeadFile, Global.Image, "jpg",
                new OssUtil.OssUploadCallBack() {
                    @Override public void onStart() { }
                    @Override public void progress(long currentSize, long totalSize) { }
                    @Override public void onSuccess(String url) { reported[0] = url; }
                    @Override public void onFailur(String error) { reported[1] = error; }
                });
        Screen.waitUntil(() -> reported[0] != null || reported[1] != null);
        assertNull(reported[0]);
        assertEquals(photo.getPath(), reported[1]);
    }
}
