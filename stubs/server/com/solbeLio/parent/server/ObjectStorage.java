/*
 * Part of the backend replacement: the object storage that the Alibaba Cloud OSS SDK puts files to
 * (the cloud service can't be had here). Its own loopback server, addressed the way the SDK
 * addresses an endpoint given by IP: http://127.0.0.1:<port>/<bucket>/<object>. A PUT carries the
 * SDK's signature (OSS signature version 1) made with temporary credentials that UploadApi hands
 * out; the storage checks the security token, its expiry, the bucket and folder it allows and the
 * signature, then keeps the object in memory and answers with its ETag, or refuses in OSS's XML
 * error shape. A GET serves the object back; an image-processing suffix (name@...) or an
 * x-oss-process query is accepted and the stored picture served as it is.
 */
package com.solbeLio.parent.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class ObjectStorage {

    /** What one set of temporary credentials allows: puts into one bucket, under one folder. */
    static final class Grant {
        final String accessKeyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        final String accessKeySecret = UUID.randomUUID().toString().replace("-", "");
        final String securityToken = UUID.randomUUID().toString();
        final String bucket;
        final String folder;
        final long expires;

        Grant(String bucket, String folder, long expires) {
            this.bucket = bucket;
            this.folder = folder;
            this.expires = expires;
        }
    }

    private final Map<String, Grant> grants = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final HttpServer server;

    ObjectStorage() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes credentials that allow puts into the bucket under folder/ until the given time. */
    Grant grant(String bucket, String folder, long expires) {
        Grant grant = new Grant(bucket, folder, expires);
        grants.put(grant.securityToken, grant);
        return grant;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String name = slash < 0 ? "" : path.substring(slash + 1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if ("PUT".equals(exchange.getRequestMethod())) {
                check(exchange, bucket, name);
                objects.put(bucket + "/" + name, body);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                types.put(bucket + "/" + name, type == null ? Backend.contentType(name) : type);
                Backend.log("storage PUT " + bucket + "/" + name + " " + body.length + " bytes");
                exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
                send(exchange, 200, null, new byte[0]);
                return;
            }
            String key = bucket + "/" + name;
            if (!objects.containsKey(key) && name.contains("@")) {
                key = bucket + "/" + name.substring(0, name.indexOf('@'));
            }
            byte[] object = objects.get(key);
            if (object == null || !"GET".equals(exchange.getRequestMethod())) {
                throw new StorageRefusal(404, "NoSuchKey", "The specified key does not exist.");
            }
            send(exchange, 200, types.get(key), object);
        } catch (StorageRefusal refusal) {
            Backend.log("storage " + exchange.getRequestMethod() + " " + path + " refused: " + refusal.code);
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + refusal.code
                    + "</Code>\n  <Message>" + refusal.getMessage() + "</Message>\n  <RequestId>"
                    + UUID.randomUUID() + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
            send(exchange, refusal.status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Refuses a put that the credentials do not allow or whose signature does not match. */
    private void check(HttpExchange exchange, String bucket, String name) throws StorageRefusal {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Grant grant = grants.get(String.valueOf(exchange.getRequestHeaders().getFirst("x-oss-security-token")));
        if (authorization == null || grant == null) {
            throw new StorageRefusal(403, "InvalidAccessKeyId", "The security token you provided is invalid.");
        }
        if (System.currentTimeMillis() >= grant.expires) {
            throw new StorageRefusal(403, "SecurityTokenExpired", "The security token you provided has expired.");
        }
        if (!bucket.equals(grant.bucket) || !name.startsWith(grant.folder + "/")) {
            throw new StorageRefusal(403, "AccessDenied", "You have no right to access this object.");
        }
        StringBuilder toSign = new StringBuilder(exchange.getRequestMethod()).append('\n');
        for (String header : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            toSign.append(value == null ? "" : value).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        exchange.getRequestHeaders().forEach((key, values) -> {
            if (key.toLowerCase().startsWith("x-oss-")) {
                ossHeaders.put(key.toLowerCase(), values.get(0).trim());
            }
        });
        ossHeaders.forEach((key, value) -> toSign.append(key).append(':').append(value).append('\n'));
        toSign.append('/').append(bucket).append('/').append(name);
        if (!authorization.equals("OSS " + grant.accessKeyId + ":" + sign(grant.accessKeySecret, toSign.toString()))) {
            throw new StorageRefusal(403, "SignatureDoesNotMatch",
                    "The request signature we calculated does not match the signature you provided.");
        }
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class StorageRefusal extends Exception {
        final int status;
        final String code;

        StorageRefusal(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

}
