/*
 * Part of the backend replacement: home: the baby list of a parent, the home page's info, Hi
 * course, textbooks, pages.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {

    private HomeApi() {
    }

    static void install(Backend backend) {
        backend.route("api/v3/parent/live/getBabyList", request -> {
            int uid = request.uid();
            JsonArray babies = new JsonArray();
            for (JsonElement element : backend.list("families")) {
                JsonObject family = element.getAsJsonObject();
                if (family.get("Uid").getAsInt() == uid) {
                    babies.add(babyEn(backend, family));
                }
            }
            return babies;
        });
    }

    /** The BabyEn shape of one parent's link to a baby: the baby, its class and the link's state. */
    static JsonObject babyEn(Backend backend, JsonObject family) {
        JsonObject baby = backend.find("babies", "BabyId", family.get("BabyId").getAsInt());
        JsonObject en = new JsonObject();
        for (String key : new String[]{"BabyId", "BabyName", "Sex", "Birthday", "HeadUrl", "NickName", "ClassId", "BabyClassStatus", "ScanOnce"}) {
            en.add(key, baby.get(key));
        }
        for (String key : new String[]{"ParentNick", "IsMast", "BabyParentStatus", "EventId"}) {
            en.add(key, family.get(key));
        }
        JsonObject parent = backend.find("users", "Uid", family.get("Uid").getAsInt());
        en.add("ParentPhoneNo", parent.get("PhoneNo"));
        JsonObject klass = backend.find("classes", "ClassId", baby.get("ClassId").getAsInt());
        if (klass != null) {
            en.add("ClassNick", klass.get("ClassNick"));
            en.add("SchoolId", klass.get("SchoolId"));
            en.add("OptionSwitch", klass.get("OptionSwitch"));
        } else {
            en.add("OptionSwitch", new JsonArray());
        }
        return en;
    }
}
