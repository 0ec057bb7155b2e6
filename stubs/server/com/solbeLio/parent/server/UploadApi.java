/*
 * Part of the backend replacement: uploads: object names and temporary credentials for the object
 * storage. It starts the storage replacement (ObjectStorage) and points the app's storage endpoint
 * and picture hosts at it: the settings parent.oss.endpoint, parent.img.url (pictures),
 * parent.file.url (other files) and parent.app.url (the app's own files), each host being
 * one bucket of the storage.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class UploadApi {

    private UploadApi() {
    }

    static void install(Backend backend) throws IOException {
        ObjectStorage storage = new ObjectStorage();
        System.setProperty("parent.oss.endpoint", storage.url());
        for (String bucket : new String[]{"img", "file", "app"}) {
            System.setProperty("parent." + bucket + ".url", storage.url() + "/" + bucket + "/");
        }

        // For the user of the request; the file type decides the bucket, the folder where in it the
        // credentials allow puts.
        backend.route("api/other/getIqeqFileObject", request -> {
            int uid = request.uid();
            String folder = request.param("folder").replaceAll("[^A-Za-z0-9_-]", "");
            String extName = request.param("extName").replaceAll("[^A-Za-z0-9]", "");
            if (folder.isEmpty() || extName.isEmpty()) {
                throw new Backend.Refusal(1, "参数错误");
            }
            String bucket = request.intParam("fileType") == 1 ? "img" : "file";
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            String name = folder + "/" + day + "/" + uid + "_" + UUID.randomUUID().toString().replace("-", "")
                    + "." + extName;
            JsonObject settings = backend.data().getAsJsonObject("storage");
            long expires = System.currentTimeMillis() + 1000L * settings.get("TokenSeconds").getAsInt();
            ObjectStorage.Grant grant = storage.grant(bucket, folder, expires);

            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> credentials = new LinkedHashMap<>();
            credentials.put("AccessKeyId", grant.accessKeyId);
            credentials.put("AccessKeySecret", grant.accessKeySecret);
            credentials.put("SecurityToken", grant.securityToken);
            credentials.put("Expiration", iso.format(new Date(expires)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("BucketName", bucket);
            answer.put("AliyunObjectName", name);
            answer.put("IqeqObjectName", System.getProperty("parent." + bucket + ".url") + name);
            answer.put("Credentials", credentials);
            return answer;
        });
    }
}
