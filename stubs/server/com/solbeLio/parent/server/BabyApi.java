/*
 * Part of the backend replacement: babies and their families: add, link, edit, parents, the main manager.
 * A family record links a parent (Uid) to a baby; BabyParentStatus 0 is an accepted parent, 2 an
 * application that waits for the main parent (IsMast), whose system message (an event of type 8)
 * the record names by EventId.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BabyApi {

    private static final Pattern CHINESE_DATE = Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日");

    private BabyApi() {
    }

    static void install(Backend backend) {
        backend.route("api/v3/parent/live/addBabyInfo", request -> {
            int uid = request.uid();
            String name = request.param("babyName").trim();
            if (name.isEmpty()) {
                throw new Backend.Refusal(1, "请输入宝贝姓名");
            }
            JsonObject baby = new JsonObject();
            baby.addProperty("BabyId", backend.nextId("babies", "BabyId"));
            baby.addProperty("BabyName", name);
            baby.addProperty("Sex", Boolean.parseBoolean(request.param("sex", "false")));
            baby.addProperty("Birthday", birthday(request.param("birthday", "")));
            baby.addProperty("HeadUrl", request.param("headUrl", ""));
            baby.addProperty("NickName", request.param("nickName", ""));
            baby.addProperty("ClassId", 0);
            baby.addProperty("BabyClassStatus", 1);
            baby.addProperty("ScanOnce", false);
            backend.list("babies").add(baby);
            addFamily(backend, baby.get("BabyId").getAsInt(), uid, request.param("parentNick"), true, 0);
            JsonObject answer = new JsonObject();
            answer.add("BabyId", baby.get("BabyId"));
            return answer;
        });
        backend.route("api/v3/parent/live/getBabyListByPhone", request -> {
            int uid = request.uid();
            JsonObject owner = backend.find("users", "PhoneNo", request.param("phoneNo").trim());
            if (owner == null) {
                throw new Backend.Refusal(1, "该手机号还没有注册");
            }
            JsonArray babies = new JsonArray();
            for (JsonElement element : backend.list("families")) {
                JsonObject family = element.getAsJsonObject();
                if (family.get("Uid").getAsInt() == owner.get("Uid").getAsInt() && family.get("BabyParentStatus").getAsInt() == 0) {
                    JsonObject baby = backend.find("babies", "BabyId", family.get("BabyId").getAsInt());
                    JsonObject mine = family(backend, baby.get("BabyId").getAsInt(), uid);
                    JsonObject en = new JsonObject();
                    for (String key : new String[]{"BabyId", "BabyName", "HeadUrl", "Sex"}) {
                        en.add(key, baby.get(key));
                    }
                    en.add("Status", baby.get("BabyClassStatus"));
                    en.add("isMast", family.get("IsMast"));
                    en.addProperty("ParentNick", mine == null ? "" : mine.get("ParentNick").getAsString());
                    babies.add(en);
                }
            }
            return babies;
        });
        backend.route("api/v3/parent/live/applyToBabyParent", request -> {
            JsonObject user = request.user();
            int uid = user.get("Uid").getAsInt();
            int babyId = request.intParam("babyId");
            JsonObject baby = baby(backend, babyId);
            String parentNick = request.param("parentNick").trim();
            JsonObject family = family(backend, babyId, uid);
            if (family != null && family.get("BabyParentStatus").getAsInt() == 0) {
                throw new Backend.Refusal(1, "您已经是宝贝的家长了");
            }
            if (family == null) {
                family = addFamily(backend, babyId, uid, parentNick, false, 2);
            }
            family.addProperty("ParentNick", parentNick);
            JsonObject event = backend.find("events", "Id", family.get("EventId").getAsInt());
            if (event == null) {
                JsonObject mast = mast(backend, babyId);
                event = new JsonObject();
                event.addProperty("Id", backend.nextId("events", "Id"));
                event.addProperty("EventUid", uid);
                event.addProperty("ToEventUid", mast == null ? 0 : mast.get("Uid").getAsInt());
                event.addProperty("EventType", 8);
                event.addProperty("Title", "家庭成员申请");
                backend.list("events").add(event);
                family.add("EventId", event.get("Id"));
            }
            event.addProperty("EventTime", System.currentTimeMillis() / 1000);
            event.addProperty("EventContent", user.get("UserName").getAsString() + "申请以" + parentNick + "的身份关联宝贝" + baby.get("BabyName").getAsString());
            event.addProperty("Status", 0);
            PushApi.send(backend, event.get("ToEventUid").getAsInt(), "SystemMessage", "AuditUserJoinFamily", event.get("EventContent").getAsString());
            return null;
        });
        backend.route("api/v3/parent/live/unApplyToBabyParent", request -> {
            JsonObject family = family(backend, request.intParam("babyId"), request.uid());
            if (family == null || family.get("BabyParentStatus").getAsInt() != 2
                    || family.get("EventId").getAsInt() != request.intParam("eventId")) {
                throw new Backend.Refusal(1, "没有这个申请");
            }
            backend.list("families").remove(family);
            backend.list("events").remove(backend.find("events", "Id", family.get("EventId").getAsInt()));
            return null;
        });
        backend.route("api/v3/parent/live/quitFamily", request -> {
            JsonObject family = parent(backend, request.intParam("babyId"), request.uid());
            if (family.get("IsMast").getAsBoolean()) {
                throw new Backend.Refusal(1, "请先把主要联系人转给其他家长");
            }
            backend.list("families").remove(family);
            return null;
        });
        backend.route("api/v3/parent/live/getBabyInfo", request -> {
            int babyId = request.intParam("babyId");
            if (family(backend, babyId, request.uid()) == null) {
                throw new Backend.Refusal(1, "您不是宝贝的家长");
            }
            JsonObject baby = baby(backend, babyId);
            JsonObject family = mast(backend, babyId);
            JsonObject babyInfo = new JsonObject();
            for (String key : new String[]{"BabyName", "Sex", "Birthday", "HeadUrl", "BabyId"}) {
                babyInfo.add(key, baby.get(key));
            }
            babyInfo.addProperty("ParentBNick", family == null ? "" : family.get("ParentNick").getAsString());
            JsonObject klass = backend.find("classes", "ClassId", baby.get("ClassId").getAsInt());
            JsonObject classInfo = new JsonObject();
            classInfo.addProperty("ClassId", klass == null ? 0 : klass.get("ClassId").getAsInt());
            classInfo.add("Status", baby.get("BabyClassStatus"));
            classInfo.addProperty("ClassNick", klass == null ? "" : klass.get("ClassNick").getAsString());
            JsonObject answer = new JsonObject();
            answer.add("BabyInfo", babyInfo);
            answer.add("ClassInfo", classInfo);
            return answer;
        });
        backend.route("api/v3/parent/live/setBabyInfo", request -> {
            int babyId = request.intParam("babyId");
            JsonObject family = parent(backend, babyId, request.uid());
            String name = request.param("babyName").trim();
            String parentNick = request.param("parentNick").trim();
            if (name.isEmpty() || parentNick.isEmpty()) {
                throw new Backend.Refusal(1, "宝贝姓名和家长称谓不能为空");
            }
            JsonObject baby = baby(backend, babyId);
            baby.addProperty("BabyName", name);
            baby.addProperty("Birthday", birthday(request.param("birthday", "")));
            baby.addProperty("NickName", request.param("nickName", ""));
            baby.addProperty("HeadUrl", request.param("headUrl", ""));
            baby.addProperty("Sex", Boolean.parseBoolean(request.param("sex", "false")));
            family.addProperty("ParentNick", parentNick);
            return null;
        });
        backend.route("api/v3/parent/live/getParentList", request -> {
            int babyId = request.intParam("babyId");
            parent(backend, babyId, request.uid());
            JsonArray parents = new JsonArray();
            for (JsonElement element : backend.list("families")) {
                JsonObject family = element.getAsJsonObject();
                if (family.get("BabyId").getAsInt() == babyId && family.get("BabyParentStatus").getAsInt() == 0) {
                    JsonObject user = backend.find("users", "Uid", family.get("Uid").getAsInt());
                    JsonObject en = new JsonObject();
                    en.add("Id", family.get("Uid"));
                    en.add("ParentId", family.get("Uid"));
                    en.add("ParentNick", family.get("ParentNick"));
                    en.add("IsMast", family.get("IsMast"));
                    en.add("Status", family.get("BabyParentStatus"));
                    en.add("HeadUrl", user.get("HeadUrl"));
                    en.addProperty("PhoneNo", Long.parseLong(user.get("PhoneNo").getAsString()));
                    parents.add(en);
                }
            }
            return parents;
        });
        backend.route("api/v3/parent/live/setMast", request -> {
            int babyId = request.intParam("babyId");
            JsonObject mine = mastOnly(backend, babyId, request.uid());
            JsonObject other = parent(backend, babyId, request.intParam("parentId"));
            mine.addProperty("IsMast", false);
            other.addProperty("IsMast", true);
            return null;
        });
        backend.route("api/v3/parent/live/removeParent", request -> {
            int babyId = request.intParam("babyId");
            int uid = request.uid();
            mastOnly(backend, babyId, uid);
            int parentId = request.intParam("parentId");
            if (parentId == uid) {
                throw new Backend.Refusal(1, "不能移除自己");
            }
            backend.list("families").remove(parent(backend, babyId, parentId));
            PushApi.send(backend, parentId, "SystemMessage", "RemoveParent", "您已被移出宝贝" + baby(backend, babyId).get("BabyName").getAsString() + "的家庭");
            return null;
        });
        backend.route("api/v3/parent/live/addFamily", request -> {
            int babyId = request.intParam("babyId");
            mastOnly(backend, babyId, request.uid());
            String phoneNo = request.param("phoneNo").trim();
            String parentNick = request.param("parentNick").trim();
            JsonObject user = LoginApi.userByPhone(backend, phoneNo, parentNick, "爸爸爷爷外公".contains(parentNick), request.param("headUrl", ""));
            int uid = user.get("Uid").getAsInt();
            JsonObject family = family(backend, babyId, uid);
            if (family != null && family.get("BabyParentStatus").getAsInt() == 0) {
                throw new Backend.Refusal(1, "该家长已经是宝贝的家庭成员");
            }
            if (family != null) {
                backend.list("families").remove(family);
            }
            addFamily(backend, babyId, uid, parentNick, false, 0);
            PushApi.send(backend, uid, "SystemMessage", "JoinFamily", "您已被添加为宝贝" + baby(backend, babyId).get("BabyName").getAsString() + "的" + parentNick);
            Backend.log("SMS to " + phoneNo + ": 您已被添加为宝贝" + baby(backend, babyId).get("BabyName").getAsString() + "的" + parentNick);
            return null;
        });
    }

    static JsonObject addFamily(Backend backend, int babyId, int uid, String parentNick, boolean mast, int status) {
        JsonObject family = new JsonObject();
        family.addProperty("BabyId", babyId);
        family.addProperty("Uid", uid);
        family.addProperty("ParentNick", parentNick);
        family.addProperty("IsMast", mast);
        family.addProperty("BabyParentStatus", status);
        family.addProperty("EventId", 0);
        backend.list("families").add(family);
        return family;
    }

    /** The link of the user to the baby, in any state, or null. */
    static JsonObject family(Backend backend, int babyId, int uid) {
        for (JsonElement element : backend.list("families")) {
            JsonObject family = element.getAsJsonObject();
            if (family.get("BabyId").getAsInt() == babyId && family.get("Uid").getAsInt() == uid) {
                return family;
            }
        }
        return null;
    }

    /** The accepted link of the user to the baby; refused when there is none. */
    static JsonObject parent(Backend backend, int babyId, int uid) {
        JsonObject family = family(backend, babyId, uid);
        if (family == null || family.get("BabyParentStatus").getAsInt() != 0) {
            throw new Backend.Refusal(1, "不是宝贝的家长");
        }
        return family;
    }

    /** The user's link to the baby, when the user is its main parent; refused otherwise. */
    static JsonObject mastOnly(Backend backend, int babyId, int uid) {
        JsonObject family = parent(backend, babyId, uid);
        if (!family.get("IsMast").getAsBoolean()) {
            throw new Backend.Refusal(1, "只有主要联系人可以管理家庭成员");
        }
        return family;
    }

    /** The main parent's link to the baby, or null. */
    static JsonObject mast(Backend backend, int babyId) {
        for (JsonElement element : backend.list("families")) {
            JsonObject family = element.getAsJsonObject();
            if (family.get("BabyId").getAsInt() == babyId && family.get("IsMast").getAsBoolean()) {
                return family;
            }
        }
        return null;
    }

    static JsonObject baby(Backend backend, int babyId) {
        JsonObject baby = backend.find("babies", "BabyId", babyId);
        if (baby == null) {
            throw new Backend.Refusal(1, "宝贝不存在");
        }
        return baby;
    }

    /** A birthday as stored, yyyy-MM-dd; the app's picker writes yyyy年MM月dd日. */
    static String birthday(String text) {
        Matcher matcher = CHINESE_DATE.matcher(text.trim());
        if (matcher.matches()) {
            return String.format("%s-%02d-%02d", matcher.group(1), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
        }
        return text.trim();
    }
}
