/*
 * Part of the backend replacement: classes: join by code, quit, contact lists, teachers.
 * A baby is in its ClassId's class when BabyClassStatus is 0, waits for the teacher when 2; a
 * teachers record puts a user (Uid) in a class as a teacher, IsMast for the class master.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ClassApi {

    private ClassApi() {
    }

    static void install(Backend backend) {
        backend.route("api/v3/common/live/getClassInfoByCode", request -> {
            JsonObject klass = backend.find("classes", "ClassCode", request.param("classCode").trim());
            if (klass == null) {
                throw new Backend.Refusal(1, "班级邀请码不存在");
            }
            JsonObject en = new JsonObject();
            en.add("ClassId", klass.get("ClassId"));
            en.add("ClassNick", klass.get("ClassNick"));
            en.add("SchoolName", backend.find("schools", "SchoolId", klass.get("SchoolId").getAsInt()).get("SchoolName"));
            return en;
        });
        // The baby waits for the class's teacher (BabyClassStatus 2); its other parents are told.
        backend.route("api/v3/parent/live/joinClass", request -> {
            JsonObject user = request.user();
            int uid = user.get("Uid").getAsInt();
            int babyId = request.intParam("babyId");
            BabyApi.parent(backend, babyId, uid);
            JsonObject baby = BabyApi.baby(backend, babyId);
            JsonObject klass = backend.find("classes", "ClassId", request.intParam("classId"));
            if (klass == null) {
                throw new Backend.Refusal(1, "班级不存在");
            }
            if (baby.get("ClassId").getAsInt() > 0 && baby.get("BabyClassStatus").getAsInt() == 0) {
                throw new Backend.Refusal(1, "宝贝已经加入班级，无需重复申请");
            }
            // A request under review is sent again to its own class (the baby info screen's resend).
            if (baby.get("ClassId").getAsInt() > 0 && baby.get("BabyClassStatus").getAsInt() == 2
                    && baby.get("ClassId").getAsInt() != klass.get("ClassId").getAsInt()) {
                throw new Backend.Refusal(1, "宝贝入班申请正在审核，请勿再次添加");
            }
            baby.add("ClassId", klass.get("ClassId"));
            baby.addProperty("BabyClassStatus", 2);
            PushApi.sendToFamily(backend, babyId, uid, "JoinClass",
                    user.get("UserName").getAsString() + "申请宝贝" + baby.get("BabyName").getAsString() + "加入" + klass.get("ClassNick").getAsString());
            JsonObject en = new JsonObject();
            for (String key : new String[]{"ClassId", "ClassNick", "SchoolId", "ClassCode"}) {
                en.add(key, klass.get(key));
            }
            en.addProperty("Status", 1);
            return en;
        });
        backend.route("api/v3/parent/live/quitClass", request -> {
            int babyId = request.intParam("babyId");
            BabyApi.mastOnly(backend, babyId, request.uid());
            JsonObject baby = BabyApi.baby(backend, babyId);
            if (baby.get("ClassId").getAsInt() != request.intParam("classId") || baby.get("BabyClassStatus").getAsInt() != 0) {
                throw new Backend.Refusal(1, "宝贝不在这个班级");
            }
            leaveClass(baby);
            PushApi.sendToFamily(backend, babyId, request.uid(), "ExitClass", "宝贝" + baby.get("BabyName").getAsString() + "已退出班级");
            return null;
        });
        backend.route("api/v3/parent/live/unJoinClass", request -> {
            int babyId = request.intParam("babyId");
            BabyApi.parent(backend, babyId, request.uid());
            JsonObject baby = BabyApi.baby(backend, babyId);
            if (baby.get("ClassId").getAsInt() != request.intParam("classId") || baby.get("BabyClassStatus").getAsInt() != 2) {
                throw new Backend.Refusal(1, "没有加入这个班级的申请");
            }
            leaveClass(baby);
            return null;
        });
        backend.route("api/v3/teacher/live/getClassList", request -> {
            int uid = request.uid();
            JsonArray classes = new JsonArray();
            for (JsonElement element : backend.list("classes")) {
                JsonObject klass = element.getAsJsonObject();
                int classId = klass.get("ClassId").getAsInt();
                JsonObject teacher = teacher(backend, classId, uid);
                if (teacher != null || hasBabyIn(backend, classId, uid)) {
                    JsonObject school = backend.find("schools", "SchoolId", klass.get("SchoolId").getAsInt());
                    JsonObject en = new JsonObject();
                    for (String key : new String[]{"ClassId", "ClassNick", "SchoolId", "ClassCode"}) {
                        en.add(key, klass.get(key));
                    }
                    en.add("SchoolName", school == null ? null : school.get("SchoolName"));
                    en.addProperty("Status", 2);
                    en.addProperty("IsMast", teacher != null && teacher.get("IsMast").getAsBoolean());
                    classes.add(en);
                }
            }
            return classes;
        });
        backend.route("api/v3/common/live/getContactList", request -> {
            int uid = request.uid();
            int classId = request.intParam("classId");
            if (teacher(backend, classId, uid) == null && !hasBabyIn(backend, classId, uid)) {
                throw new Backend.Refusal(1, "不是这个班级的成员");
            }
            JsonArray teachers = new JsonArray();
            for (JsonElement element : backend.list("teachers")) {
                JsonObject teacher = element.getAsJsonObject();
                if (teacher.get("ClassId").getAsInt() == classId) {
                    JsonObject en = person(backend.find("users", "Uid", teacher.get("Uid").getAsInt()));
                    en.addProperty("NickName", en.get("UserName").getAsString());
                    en.add("IsMast", teacher.get("IsMast"));
                    teachers.add(en);
                }
            }
            JsonArray babies = new JsonArray();
            for (JsonElement element : backend.list("babies")) {
                JsonObject baby = element.getAsJsonObject();
                if (baby.get("ClassId").getAsInt() == classId && baby.get("BabyClassStatus").getAsInt() == 0) {
                    JsonObject en = new JsonObject();
                    for (String key : new String[]{"BabyId", "BabyName", "HeadUrl"}) {
                        en.add(key, baby.get(key));
                    }
                    en.addProperty("SeatNumber", baby.has("SeatNumber") ? baby.get("SeatNumber").getAsString() : "0");
                    JsonArray parents = new JsonArray();
                    for (JsonElement link : backend.list("families")) {
                        JsonObject family = link.getAsJsonObject();
                        if (family.get("BabyId").getAsInt() == baby.get("BabyId").getAsInt() && family.get("BabyParentStatus").getAsInt() == 0) {
                            JsonObject parent = person(backend.find("users", "Uid", family.get("Uid").getAsInt()));
                            parent.add("NickName", family.get("ParentNick"));
                            parent.add("IsMast", family.get("IsMast"));
                            parents.add(parent);
                        }
                    }
                    en.add("ParentList", parents);
                    babies.add(en);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("Teacheres", teachers);
            answer.add("Babyies", babies);
            return answer;
        });
        backend.route("api/v3/teacher/live/exchangeMastTeacher", request -> {
            int classId = request.intParam("classId");
            JsonObject mine = mastTeacher(backend, classId, request.uid());
            JsonObject other = teacher(backend, classId, request.intParam("teacherId"));
            if (other == null) {
                throw new Backend.Refusal(1, "这位老师不在班级中");
            }
            mine.addProperty("IsMast", false);
            other.addProperty("IsMast", true);
            return null;
        });
        backend.route("api/v3/teacher/live/addTeacher", request -> {
            int classId = request.intParam("classId");
            mastTeacher(backend, classId, request.uid());
            String phoneNo = request.param("phoneNo").trim();
            String userName = request.param("userName").trim();
            JsonObject user = LoginApi.userByPhone(backend, phoneNo, userName, Boolean.parseBoolean(request.param("sex", "false")), "");
            if (teacher(backend, classId, user.get("Uid").getAsInt()) != null) {
                throw new Backend.Refusal(1, "这位老师已经在班级中");
            }
            JsonObject teacher = new JsonObject();
            teacher.addProperty("ClassId", classId);
            teacher.add("Uid", user.get("Uid"));
            teacher.addProperty("IsMast", false);
            backend.list("teachers").add(teacher);
            Backend.log("SMS to " + phoneNo + ": " + userName + "老师，您已被添加到" + backend.find("classes", "ClassId", classId).get("ClassNick").getAsString());
            return null;
        });
    }

    private static void leaveClass(JsonObject baby) {
        baby.addProperty("ClassId", 0);
        baby.addProperty("BabyClassStatus", 1);
    }

    /** The user's teachers record in the class, or null. */
    static JsonObject teacher(Backend backend, int classId, int uid) {
        for (JsonElement element : backend.list("teachers")) {
            JsonObject teacher = element.getAsJsonObject();
            if (teacher.get("ClassId").getAsInt() == classId && teacher.get("Uid").getAsInt() == uid) {
                return teacher;
            }
        }
        return null;
    }

    private static JsonObject mastTeacher(Backend backend, int classId, int uid) {
        JsonObject teacher = teacher(backend, classId, uid);
        if (teacher == null || !teacher.get("IsMast").getAsBoolean()) {
            throw new Backend.Refusal(1, "只有班主任可以管理老师");
        }
        return teacher;
    }

    /** Whether one of the user's babies is in the class. */
    private static boolean hasBabyIn(Backend backend, int classId, int uid) {
        for (JsonElement element : backend.list("families")) {
            JsonObject family = element.getAsJsonObject();
            JsonObject baby = backend.find("babies", "BabyId", family.get("BabyId").getAsInt());
            if (family.get("Uid").getAsInt() == uid && family.get("BabyParentStatus").getAsInt() == 0
                    && baby.get("ClassId").getAsInt() == classId && baby.get("BabyClassStatus").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject person(JsonObject user) {
        JsonObject en = new JsonObject();
        for (String key : new String[]{"Uid", "UserName", "HeadUrl", "Sex"}) {
            en.add(key, user.get(key));
        }
        return en;
    }
}
