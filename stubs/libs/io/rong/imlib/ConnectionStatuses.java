/*
 * Part of the stand-in for the RongCloud IM client: the connection states. The app names them
 * ConnectionStatusListener.ConnectionStatus inside a RongIMClient.ConnectionStatusListener, so the
 * listener inherits the member type ConnectionStatusListener that holds them from here.
 */
package io.rong.imlib;

public interface ConnectionStatuses {

    interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
