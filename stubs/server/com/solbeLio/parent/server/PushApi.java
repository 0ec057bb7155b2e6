/*
 * Part of the backend replacement: push: the IM key and tokens, and the messages sent on state
 * changes. It is also the IM server that the IM client stand-in (io.rong.imlib) connects to, at
 * the address in the setting parent.im.address (host:port): the client sends a token that getToken
 * issued and gets "OK <userId>" or "ERROR ..."; then each message for the user comes down the
 * connection as one line of JSON {Content, Extra}. Messages for a user with no connection wait in
 * imMessages until the user connects.
 *
 * imTokens: {Token, Uid}; imMessages: {Uid, Content, Extra}, Extra being the JSON text
 * {Action, ActionType, Title} that the app reads.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PushApi {

    /** The open connections, with the token each was opened with. */
    private static final Map<PrintWriter, String> connections = new ConcurrentHashMap<>();

    private PushApi() {
    }

    static void install(Backend backend) {
        backend.route("api/rongCloud/getRongKey", request -> {
            JsonObject answer = new JsonObject();
            answer.add("AppRongKey", backend.data().get("ImAppKey"));
            return answer;
        });
        backend.route("api/rongCloud/getToken", request -> {
            int uid = request.uid();
            if (uid != request.intParam("uid")) {
                throw new Backend.Refusal(1, "用户不符");
            }
            JsonObject token = new JsonObject();
            token.addProperty("Token", UUID.randomUUID().toString());
            token.addProperty("Uid", uid);
            backend.list("imTokens").add(token);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.add("token", token.get("Token"));
            answer.addProperty("userId", String.valueOf(uid));
            return answer;
        });
        try {
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            System.setProperty("parent.im.address", "127.0.0.1:" + server.getLocalPort());
            Thread acceptor = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        new Thread(() -> open(backend, socket)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One client's connection: its token is checked, then it gets the messages that waited for it. */
    private static void open(Backend backend, Socket socket) {
        PrintWriter out = null;
        try (Socket closing = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            String token = in.readLine();
            synchronized (backend) {
                JsonObject issued = token == null ? null : backend.find("imTokens", "Token", token);
                if (issued == null) {
                    out.println("ERROR token incorrect");
                    return;
                }
                int uid = issued.get("Uid").getAsInt();
                out.println("OK " + uid);
                connections.put(out, token);
                JsonArray waiting = new JsonArray();
                for (JsonElement element : backend.list("imMessages")) {
                    if (element.getAsJsonObject().get("Uid").getAsInt() == uid) {
                        waiting.add(element);
                    }
                }
                for (JsonElement message : waiting) {
                    backend.list("imMessages").remove(message);
                    out.println(message);
                }
            }
            while (in.readLine() != null) {
                // the client sends nothing more; the connection lasts until it closes
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (out != null) {
                connections.remove(out);
            }
        }
    }

    /** Sends a message to each accepted parent of the baby but one (the user who made the change). */
    static void sendToFamily(Backend backend, int babyId, int exceptUid, String actionType, String title) {
        for (JsonElement element : backend.list("families")) {
            JsonObject family = element.getAsJsonObject();
            int uid = family.get("Uid").getAsInt();
            if (family.get("BabyId").getAsInt() == babyId && uid != exceptUid && family.get("BabyParentStatus").getAsInt() == 0) {
                send(backend, uid, "SystemMessage", actionType, title);
            }
        }
    }

    /** Sends a message to a user: the app shows the title and acts on the action type. */
    public static synchronized void send(Backend backend, int uid, String action, String actionType, String title) {
        JsonObject extra = new JsonObject();
        extra.addProperty("Action", action);
        extra.addProperty("ActionType", actionType);
        extra.addProperty("Title", title);
        JsonObject message = new JsonObject();
        message.addProperty("Uid", uid);
        message.addProperty("Content", title);
        message.addProperty("Extra", extra.toString());
        Backend.log("IM to uid " + uid + ": " + extra);
        boolean delivered = false;
        for (Map.Entry<PrintWriter, String> connection : connections.entrySet()) {
            JsonObject issued = backend.find("imTokens", "Token", connection.getValue());
            if (issued == null || connection.getKey().checkError()) {
                connections.remove(connection.getKey());
            } else if (issued.get("Uid").getAsInt() == uid) {
                connection.getKey().println(message);
                delivered = true;
            }
        }
        if (!delivered) {
            backend.list("imMessages").add(message);
        }
    }
}
