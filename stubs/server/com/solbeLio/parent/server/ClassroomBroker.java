/*
 * Part of the backend replacement: the MQTT broker of the classroom channel (a course's ActChannel),
 * a served broker (Moquette) run on loopback, once per JVM, with nothing kept on disk and nothing
 * sent anywhere. start() gives its address in the form ActChannel takes (host:port).
 */
package com.solbeLio.parent.server;

import io.moquette.broker.Server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

public final class ClassroomBroker {

    private static String address;

    private ClassroomBroker() {
    }

    public static synchronized String start() {
        if (address == null) {
            Properties config = new Properties();
            config.setProperty("host", "127.0.0.1");
            config.setProperty("port", String.valueOf(freePort()));
            config.setProperty("websocket_port", "disabled");
            config.setProperty("persistence_enabled", "false");
            config.setProperty("telemetry_enabled", "false");
            config.setProperty("allow_anonymous", "true");
            Server server = new Server();
            try {
                server.startServer(config);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            address = "127.0.0.1:" + config.getProperty("port");
        }
        return address;
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
