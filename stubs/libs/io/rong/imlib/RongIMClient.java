/*
 * Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), which no registry serves: the
 * members the app calls, doing their work against the IM part of the backend replacement, whose
 * address is the setting parent.im.url. connect asks that server whether it issued the token and
 * answers success or a token error; once connected, the client asks the server for the user's new
 * messages every half second and hands each one to the registered listener on the main thread.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private static volatile String connectedToken;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode errorCode);

        void onTokenIncorrect();
    }

    public enum ErrorCode {
        NETWORK_UNAVAILABLE
    }

    /** Hears the connection's changes; see ConnectionStatuses for the states. */
    public interface ConnectionStatusListener extends ConnectionStatuses {
        void onChanged(ConnectionStatuses.ConnectionStatusListener.ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: how many of the messages that arrived together are still to come. */
        boolean onReceived(Message message, int left);
    }

    /** The key names the app at the IM server; the backend replacement serves this one app only. */
    public static void init(Context context, String key) {
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject answer = call("connect", token);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == null) {
                            callback.onError(ErrorCode.NETWORK_UNAVAILABLE);
                        } else if (answer.optInt("Code") != 0) {
                            callback.onTokenIncorrect();
                        } else {
                            receive(token);
                            callback.onSuccess(answer.optJSONObject("Data").optString("userId"));
                        }
                    }
                });
            }
        }).start();
    }

    public void logout() {
        disconnect();
    }

    public void disconnect() {
        if (connectedToken != null) {
            connectedToken = null;
            changed(ConnectionStatuses.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /** Asks for the user's messages until the connection ends or the server no longer knows the token. */
    private static void receive(final String token) {
        connectedToken = token;
        changed(ConnectionStatuses.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        Thread receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                while (token.equals(connectedToken)) {
                    JSONObject answer = call("receive", token);
                    if (answer != null && answer.optInt("Code") != 0 && token.equals(connectedToken)) {
                        connectedToken = null;
                        changed(ConnectionStatuses.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    }
                    JSONArray messages = answer == null ? null : answer.optJSONArray("Data");
                    for (int i = 0; messages != null && i < messages.length(); i++) {
                        JSONObject one = messages.optJSONObject(i);
                        final Message message = new Message(new TextMessage(one.optString("Content"), one.optString("Extra")));
                        final int left = messages.length() - 1 - i;
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                if (receiveListener != null) {
                                    receiveListener.onReceived(message, left);
                                }
                            }
                        });
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        receiver.setDaemon(true);
        receiver.start();
    }

    private static void changed(final ConnectionStatuses.ConnectionStatusListener.ConnectionStatus status) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onChanged(status);
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** One call to the IM server; null when it cannot be reached. */
    private static JSONObject call(String what, String token) {
        try {
            URL url = new URL(System.getProperty("parent.im.url") + "/api/rongCloud/" + what
                    + "?token=" + URLEncoder.encode(token, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            }
        } catch (Exception e) {
            return null;
        }
    }
}
