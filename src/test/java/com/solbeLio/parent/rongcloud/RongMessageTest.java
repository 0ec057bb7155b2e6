package com.solbeLio.parent.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solbeLio.parent.babycourse.activity.BabyCourseActivity;
import com.solbeLio.parent.base.event.RongMsgEvent;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.LoginRun;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.mylessons.activity.BabyWorkActivity;
import com.solbeLio.parent.server.PushApi;
import com.solbeLio.parent.setting.activity.SystemMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** RongCloud messages: each becomes a notification and an in-app event; a tap opens its screen. */
public class RongMessageTest extends LoginRun {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onMessage(RongMsgEvent event) {
        events.add(event.actionType);
    }

    @Before
    public void hearEvents() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopHearing() {
        EventBus.getDefault().unregister(this);
    }

    /** Home logged in as the main parent of 小明, connected to the IM server. */
    private void connectedHome() {
        logIn("13800000001", "123456");
        Screen.waitUntil(() -> RongCloudHelper.getInstance().isConnected());
    }

    /** The notification showing the text, once it is shown. */
    private Notification notification(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        Screen.waitUntil(() -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    found[0] = notification;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the notification and gives the screen it opens. */
    private Intent tapped(Notification notification) throws Exception {
        notification.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anotherParentsApplicationReachesTheMainParent() throws Exception {
        connectedHome();
        // Another user, in the app on another phone, applies to join 小明's family.
        HttpURLConnection apply = (HttpURLConnection) new URL(backend.url()
                + "/api/v3/parent/live/applyToBabyParent?token=" + backend.newSession(2)).openConnection();
        apply.setDoOutput(true);
        apply.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = apply.getOutputStream()) {
            out.write("babyId=1&parentNick=%E7%88%B7%E7%88%B7".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, apply.getResponseCode());

        Notification shown = notification("李强申请以爷爷的身份关联宝贝小明");
        assertEquals("[AuditUserJoinFamily]", events.toString());
        assertEquals(SystemMessageActivity.class.getName(), tapped(shown).getComponent().getClassName());
    }

    /** Course and work tips open their screens; a message without an action opens the login screen. */
    @Test
    public void eachKindOfMessageOpensItsScreen() throws Exception {
        connectedHome();
        PushApi.send(backend, 1, "BabyCourse", "CourseVideoTips", "新的复习视频");
        assertEquals(BabyCourseActivity.class.getName(), tapped(notification("新的复习视频")).getComponent().getClassName());
        PushApi.send(backend, 1, "BabyWork", "BabyWorkTips", "宝贝有新作品");
        assertEquals(BabyWorkActivity.class.getName(), tapped(notification("宝贝有新作品")).getComponent().getClassName());
        PushApi.send(backend, 1, "", "", "请重新登录");
        assertEquals(LoginActivity.class.getName(), tapped(notification("请重新登录")).getComponent().getClassName());
    }
}
