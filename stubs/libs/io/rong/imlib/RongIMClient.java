/*
 * Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), which no registry serves: the
 * members the app calls, doing their work against the IM server of the backend replacement, whose
 * address (host:port) is the setting parent.im.address. connect sends the token to that server,
 * which answers whether it issued it; the connection then stays open, and each message the server
 * pushes down it goes to the registered listener on the main thread.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private static Socket connection;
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
        /** left: whether more messages have arrived behind this one (1) or not (0). */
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
                try {
                    String[] address = System.getProperty("parent.im.address", "").split(":");
                    final Socket socket = new Socket(address[0], Integer.parseInt(address[1]));
                    final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                    new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true).println(token);
                    final String answer = String.valueOf(in.readLine());
                    if (!answer.startsWith("OK ")) {
                        socket.close();
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onTokenIncorrect();
                            }
                        });
                        return;
                    }
                    synchronized (RongIMClient.class) {
                        instance.disconnect();
                        connection = socket;
                    }
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            changed(ConnectionStatuses.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                            callback.onSuccess(answer.substring(3));
                        }
                    });
                    receive(socket, in);
                } catch (Exception e) {
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorCode.NETWORK_UNAVAILABLE);
                        }
                    });
                }
            }
        }).start();
    }

    public void logout() {
        disconnect();
    }

    public void disconnect() {
        synchronized (RongIMClient.class) {
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception ignored) {
                }
                connection = null;
            }
        }
    }

    /** Hands each pushed message to the listener until the connection ends. */
    private static void receive(Socket socket, BufferedReader in) {
        try {
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject one = new JSONObject(line);
                final Message message = new Message(new TextMessage(one.optString("Content"), one.optString("Extra")));
                final int left = in.ready() ? 1 : 0;
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (receiveListener != null) {
                            receiveListener.onReceived(message, left);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // the connection was closed
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                changed(ConnectionStatuses.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            }
        });
    }

    private static void changed(ConnectionStatuses.ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
