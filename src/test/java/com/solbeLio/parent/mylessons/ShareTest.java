package com.solbeLio.parent.mylessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.R;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.mylessons.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppRun {

    private ShareActivity open(String shareUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        intent.putExtra("shareTitle", "小明小朋友在美术课上的作品，大家快来赞一赞吧");
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("imageUrl", "");
        intent.putExtra("shareContent", "蚂蚁超人让您不错过宝贝成长的每一步");
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void aMissingClientIsNamedAndNothingIsShared() {
        ShareActivity share = open("http://share.example/work/1");
        Screen.tap(share, R.id.tv_share_qzone);
        assertEquals("QQ客户端未安装", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }
}
