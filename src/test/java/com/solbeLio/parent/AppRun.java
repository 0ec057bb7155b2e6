package com.solbeLio.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.SharePreferenceUtil;
import com.solbeLio.parent.host.Screen;
import com.solbeLio.parent.server.Backend;

import org.greenrobot.eventbus.EventBus;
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
