/*
 * Turns connectivity broadcasts into NetWorkChangeEvent posts on the default EventBus, and ignores
 * any other action.
 */
package com.solbeLio.parent.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solbeLio.parent.base.event.NetWorkChangeEvent;
import com.solbeLio.parent.base.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化接收
 */
public class NetBroadCastReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            // The network info is read from the broadcast's extra, not from the manager's current
            // state.
            NetworkInfo info = intent.getParcelableExtra(manager.EXTRA_NETWORK_INFO);
            // A connected state posts (true, 1) when Wi-Fi is available and (true, 2) otherwise,
            // and any other state posts (false, 0).
            if (NetworkInfo.State.CONNECTED == info.getState()) {
                if (NetUtil.isWifiAvailable(context)) {
                    EventBus.getDefault().post(new NetWorkChangeEvent(true, 1));
                } else {
                    EventBus.getDefault().post(new NetWorkChangeEvent(true, 2));
                }
            } else {
                EventBus.getDefault().post(new NetWorkChangeEvent(false,0));
            }
        }
    }
}
