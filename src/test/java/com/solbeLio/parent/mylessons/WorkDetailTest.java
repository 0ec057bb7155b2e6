package com.solbeLio.parent.mylessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.finalteam.galleryfinal.PhotoPreviewActivity;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkDetailActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkActivity;
import com.solbeLio.parent.mylessons.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A work opened from baby works: its photo, names and the teacher's comment, the photo preview,
 * and sharing it.
 */
public class WorkDetailTest extends AppRun {

    /** Home, baby works, then the baby's work of the material. */
    private BabyWorkDetailActivity openWork(String materialName) {
        Parents.logIn(backend, 1);
        MainNavigationActivity home = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        Screen.waitUntil(() -> Screen.describe(home).contains("宝贝作品"));
        Parents.tapText(home, "宝贝作品");
        BabyWorkActivity works = Robolectric.buildActivity(BabyWorkActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screen.waitUntil(() -> BabyWorkTest.page(works).contains(materialName));
        Parents.tapText(works, materialName);
        BabyWorkDetailActivity detail = Robolectric.buildActivity(BabyWorkDetailActivity.class,
                shadowOf(works).getNextStartedActivity()).setup().get();
        Screen.waitUntil(() -> Screen.describe(detail).contains(materialName));
        return detail;
    }

    private static void install(String client) {
        PackageInfo app = new PackageInfo();
        app.packageName = client;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    @Test
    public void showsTheWorkWithItsCommentAndPreviewsThePhoto() {
        BabyWorkDetailActivity detail = openWork("Colors 颜色");
        String shown = Screen.describe(detail);
        assertTrue(shown, shown.contains("英语\nColors 颜色\n") && shown.contains("小明\n阳光幼儿园\n"));
        assertTrue(shown, shown.contains("认识红黄蓝三种颜色，能用英语说出身边物品的颜色。能说出三种颜色。涂色整齐。继续加油哦！"));
        Screen.tap(detail, R.id.iv_work);
        assertEquals(PhotoPreviewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesTheWorkToWechatMoments() {
        install("com.tencent.mm");
        BabyWorkDetailActivity detail = openWork("春天的花");
        Screen.tap(detail, R.id.btn_right);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("小明小朋友在艺术课上的作品，大家快来赞一赞吧", intent.getStringExtra("shareTitle"));
        assertTrue(intent.getStringExtra("shareUrl").endsWith("/files/work/work.png"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        Screen.tap(share, R.id.tv_share_moments);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void aShareToAClientNotInstalledNamesItAndStays() {
        install("com.tencent.mm");
        BabyWorkDetailActivity detail = openWork("Colors 颜色");
        Screen.tap(detail, R.id.btn_right);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Screen.tap(share, R.id.tv_share_qzone);
        assertEquals("QQ客户端未安装", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }
}
