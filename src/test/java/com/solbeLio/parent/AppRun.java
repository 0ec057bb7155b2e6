package com.solbeLio.parent;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.SharePreferenceUtil;
import com.solbeLio.parent.server.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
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
}
