package com.solbeLio.parent.receive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.solbeLio.parent.AppRun;
import com.solbeLio.parent.base.event.NetWorkChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetBroadCastReceiveTest extends AppRun {

    public static class Listener {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(NetWorkChangeEvent event) {
            events.add(event.isConnect + ":" + event.state);
        }
    }

    private static void change(NetworkInfo.State state, int type) {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSystemsConnectivityBroadcastTellsTheSubscribersWhichNetworkIsUp() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            change(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_WIFI);
            change(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_MOBILE);
            change(NetworkInfo.State.DISCONNECTED, ConnectivityManager.TYPE_WIFI);
            assertEquals("[true:1, true:2, false:0]", listener.events.toString());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
