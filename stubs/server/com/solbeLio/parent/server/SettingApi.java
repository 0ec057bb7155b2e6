/*
 * Part of the backend replacement: settings: system messages, audits, app versions.
 *
 * events: the system messages {Id, EventUid (who caused it), ToEventUid (who receives it), EventType
 * (8 = a parent asks to join a baby's family; the family record names it by EventId), EventTime
 * (seconds), Title, EventContent, Status (for audits: 0 waiting, 1 agreed, 2 refused)}. versions: the app's releases {PackageName,
 * ClientType, VersionCode, VersionName, FileUrl (a path under this server), UpdateDescript,
 * IsMandatory, PublishTime}.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class SettingApi {

    /** Messages per page of the system message list. */
    static final int PAGE = 10;

    private SettingApi() {
    }

    static void install(Backend backend) {
        backend.route("api/v3/common/live/modifyPasswd", request -> {
            JsonObject user = request.user();
            if (!user.get("Password").getAsString().equalsIgnoreCase(request.param("oldpwd"))) {
                throw new Backend.Refusal(1, "原密码错误");
            }
            user.addProperty("Password", request.param("newpwd"));
            return null;
        });

        backend.route("api/v3/common/live/changePhoneNo", request -> {
            JsonObject user = request.user();
            String phone = request.param("phoneNo");
            if (!user.get("Password").getAsString().equalsIgnoreCase(request.param("pwd"))) {
                throw new Backend.Refusal(1, "密码错误");
            }
            for (String key : new String[]{"PhoneNo", "Account"}) {
                JsonObject other = backend.find("users", key, phone);
                if (other != null && other != user) {
                    throw new Backend.Refusal(1, "该手机号已被使用");
                }
            }
            LoginApi.checkCode(backend, phone, request.param("captcha"));
            user.addProperty("PhoneNo", phone);
            return null;
        });

        backend.route("api/v3/common/live/getSystemInfo", request -> {
            int uid = request.uid();
            int startId = request.intParam("startId", 0);
            List<JsonObject> page = new ArrayList<>();
            for (JsonElement element : backend.list("events")) {
                JsonObject event = element.getAsJsonObject();
                int id = event.get("Id").getAsInt();
                if (event.get("ToEventUid").getAsInt() == uid && (startId == 0 || id < startId)) {
                    page.add(event);
                }
            }
            page.sort((a, b) -> b.get("Id").getAsInt() - a.get("Id").getAsInt());
            List<JsonObject> days = new ArrayList<>();
            JsonObject day = null;
            for (JsonObject event : page.subList(0, Math.min(PAGE, page.size()))) {
                int date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(event.get("EventTime").getAsLong() * 1000)));
                if (day == null || day.get("YearDate").getAsInt() != date) {
                    day = new JsonObject();
                    day.addProperty("YearDate", date);
                    day.add("EventList", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("EventList").add(event);
            }
            return days;
        });

        // act 1 agrees; the app sends any other value to refuse.
        backend.route("api/v3/parent/live/auditChildToParent", request -> {
            int uid = request.uid();
            JsonObject event = backend.find("events", "Id", request.intParam("eventId"));
            if (event == null || event.get("ToEventUid").getAsInt() != uid || event.get("EventType").getAsInt() != 8) {
                throw new Backend.Refusal(1, "消息不存在");
            }
            if (event.get("Status").getAsInt() != 0) {
                throw new Backend.Refusal(1, "该申请已审核");
            }
            boolean agree = request.intParam("act") == 1;
            JsonObject family = backend.find("families", "EventId", event.get("Id").getAsInt());
            if (family != null) {
                if (agree) {
                    family.addProperty("BabyParentStatus", 0);
                    PushApi.send(backend, family.get("Uid").getAsInt(), "SystemMessage", "JoinFamily", "您已成为宝贝" + backend.find("babies", "BabyId", family.get("BabyId").getAsInt()).get("BabyName").getAsString() + "的家庭成员");
                } else {
                    backend.list("families").remove(family);
                }
            }
            event.addProperty("Status", agree ? 1 : 2);
            return null;
        });

        backend.route("api/update/getNewVersion", request -> {
            JsonObject latest = null;
            for (JsonElement element : backend.list("versions")) {
                JsonObject version = element.getAsJsonObject();
                if (version.get("PackageName").getAsString().equals(request.param("packageName"))
                        && version.get("ClientType").getAsInt() == request.intParam("clientType")
                        && (latest == null || version.get("VersionCode").getAsInt() > latest.get("VersionCode").getAsInt())) {
                    latest = version;
                }
            }
            if (latest == null) {
                return null;
            }
            JsonObject answer = latest.deepCopy();
            answer.addProperty("VersionCode", latest.get("VersionCode").getAsString());
            answer.addProperty("FileUrl", backend.url() + "/" + latest.get("FileUrl").getAsString());
            answer.addProperty("IsUpdate", latest.get("VersionCode").getAsInt() > request.intParam("versionCode", 0));
            return answer;
        });
    }
}
