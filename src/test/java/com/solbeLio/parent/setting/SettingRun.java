package com.solbeLio.parent.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.host.Screen;

import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Base of the settings tests: a user logged in on the backend replacement, and taps that let the
 * app's click throttle (500 ms) run out, as a user's next tap would.
 */
public abstract class SettingRun extends AppRun {

    @Before
    public void clickThrottleOpen() throws Exception {
        Field lastClick = FastClickUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setBoolean(null, false);
    }

    protected void logIn(int uid) {
        JsonObject user = backend.find("users", "Uid", uid);
        Global.Uid = uid;
        Global.UserName = user.get("UserName").getAsString();
        Global.Sex = user.get("Sex").getAsBoolean();
        Global.PhoneNo = user.get("PhoneNo").getAsString();
        Global.setSn(user.get("Account").getAsString());
        Global.setSession(backend.newSession(uid));
    }

    protected static void tap(Activity activity, int id) {
        Screen.tap(activity, id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
