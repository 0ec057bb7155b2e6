/*
 * Part of the backend replacement: AR: the AR resource package. getArResource names the version
 * of the AR configuration and where it is; the configuration names the zip of target pictures
 * (made here from the pictures under files/ar) and the list of targets with their videos.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ArApi {

    private ArApi() {
    }

    static void install(Backend backend) {
        backend.route("api/v3/common/live/getArResource", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("Version", ar(backend).get("Version").getAsString());
            answer.put("ArConfig", backend.url() + "/ar/ARconfig");
            return answer;
        });

        backend.route("ar/ARconfig", request -> {
            Map<String, Object> config = new LinkedHashMap<>();
            Map<String, Object> zip = new LinkedHashMap<>();
            zip.put("Version", ar(backend).get("Version").getAsString());
            zip.put("TargetImgZipUrl", backend.url() + "/ar/zqartargetimages.zip");
            List<Object> zips = new ArrayList<>();
            zips.add(zip);
            config.put("Config", zips);
            config.put("TargetImgConfigUrl", backend.url() + "/ar/targets.json");
            return json(backend, config);
        });

        backend.route("ar/targets.json", request -> {
            List<Object> images = new ArrayList<>();
            for (JsonElement element : ar(backend).getAsJsonArray("Targets")) {
                JsonObject target = element.getAsJsonObject();
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("image", "zqartargetimages/" + target.get("Image").getAsString());
                image.put("name", target.get("Name").getAsString());
                image.put("videoUrl", backend.url() + "/files/ar/" + target.get("Video").getAsString());
                images.add(image);
            }
            Map<String, Object> targets = new LinkedHashMap<>();
            targets.put("images", images);
            return json(backend, targets);
        });

        // The target pictures, packed under the folder name that the app unpacks them to.
        backend.route("ar/zqartargetimages.zip", request -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (JsonElement element : ar(backend).getAsJsonArray("Targets")) {
                    String name = element.getAsJsonObject().get("Image").getAsString();
                    zip.putNextEntry(new ZipEntry("zqartargetimages/" + name));
                    zip.write(Files.readAllBytes(new File(backend.home(), "files/ar/" + name).toPath()));
                    zip.closeEntry();
                }
            }
            return new Backend.RawAnswer(200, "application/zip", bytes.toByteArray());
        });
    }

    private static JsonObject ar(Backend backend) {
        return backend.data().getAsJsonObject("ar");
    }

    private static Backend.RawAnswer json(Backend backend, Object value) {
        return new Backend.RawAnswer(200, "application/json", backend.gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}
