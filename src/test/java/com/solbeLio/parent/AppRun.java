package com.solbeLio.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.SharePreferenceUtil;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.main.activity.MainNavigationActivity;
import com.solbeLio.parent.server.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the tests that run the app against the backend replacement: each test starts from the
 * data file's state and logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    protected Backend backend;

    @Before
    public void startFresh() throws Exception {
        backend = Backend.start();
        backend.reset();
        new SharePreferenceUtil();
        Global.Uid = 0;
        Global.BabyId = 0;
        Global.BabyList = null;
        Global.CurrentBaby = null;
        Global.setSn("");
        Global.setSession("");
        clearEarlierTests();
    }

    /**
     * Lets the screens of the test take the answers to the requests they started, so that no
     * answer reaches them in the next test.
     */
    @After
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (!backend.quiet(200) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What earlier tests leave in static state: the tap throttle (FastClickUtil), whose reopening
     * was dropped with that test's looper, and their screens still registered for events.
     */
    private static void clearEarlierTests() throws ReflectiveOperationException {
        Field lastClick = FastClickUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setBoolean(null, false);
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /** Logs in on the login screen and opens the home screen it starts, once home shows a baby or none. */
    protected static MainNavigationActivity logIn(String account, String password) {
        return logIn(open(LoginActivity.class, null), account, password);
    }

    /** Logs in on this login screen and opens the home screen it starts. */
    protected static MainNavigationActivity logIn(LoginActivity login, String account, String password) {
        Screen.type(login, R.id.et_account, account);
        Screen.type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return home(started(login));
    }

    protected static MainNavigationActivity home(Intent intent) {
        MainNavigationActivity home = open(MainNavigationActivity.class, intent);
        Screen.waitUntil(() -> home.findViewById(R.id.fl_no_baby).getVisibility() == View.VISIBLE
                || text(home, R.id.tv_baby_name).length() > 0);
        return home;
    }

    /** Logs a user of the data file in without the login screen, for the tests of one screen. */
    protected void logIn(int uid) {
        JsonObject user = backend.find("users", "Uid", uid);
        Global.Uid = uid;
        Global.UserName = user.get("UserName").getAsString();
        Global.Sex = user.get("Sex").getAsBoolean();
        Global.PhoneNo = user.get("PhoneNo").getAsString();
        Global.setSn(user.get("Account").getAsString());
        Global.setSession(backend.newSession(uid));
    }

    /** Opens the drawer of home and taps its row with this title. */
    protected static void drawer(MainNavigationActivity home, String title) {
        tap(home, R.id.iv_nav_more);
        RecyclerView menu = home.findViewById(R.id.nav_view);
        View[] row = new View[1];
        Screen.waitUntil(() -> {
            View root = home.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            for (int i = 0; i < menu.getChildCount() && row[0] == null; i++) {
                TextView text = menu.getChildAt(i).findViewById(R.id.tv_nav_menu_title);
                if (text != null && title.contentEquals(text.getText())) {
                    row[0] = menu.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        tap(row[0]);
    }

    /** Picks the baby at this place of the list in home's drawer. */
    protected static void chooseBaby(MainNavigationActivity home, int place) {
        RecyclerView babies = ((RecyclerView) home.findViewById(R.id.nav_view)).getChildAt(0).findViewById(R.id.xRecyclerView);
        tap(babies.getChildAt(place).findViewById(R.id.iv_nav_menu_icon));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen that the activity starts, once it has started one. */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        Screen.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen that the last one started, made and shown. */
    protected static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    /** Taps a view, then lets the tap throttle's half second pass, as before a user's next tap. */
    protected static void tap(Activity activity, int id) {
        Screen.tap(activity, id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps a view that is not the activity's own (a list row, a dialog). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
