/*
 * Part of the backend replacement: works: the babies' works, subjects, answers.
 * A work is the photo of one baby's work on a course of its class (works: BabyId, ClassId, SubjectId,
 * CourseMaterialId, CourseFinalId, WorkPhoto, Date yyyy-MM-dd). A course material has the questions
 * that the teacher grades a work by (materials); each graded answer is kept (answers) and makes the
 * work's comment. Lists are newest first (the highest Id) and paged by the Id of the last work
 * received (-1 for the first page). A work is new to a user until the user opens it (workViews). Photos of the data file
 * are paths of this server; uploaded ones are the storage's addresses; a work is shared by its photo's
 * address.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class WorkApi {

    static final int PAGE = 10;

    private WorkApi() {
    }

    static void install(Backend backend) {
        backend.route("api/v3/common/live/getSubjectList", request -> {
            request.user();
            return backend.list("subjects");
        });

        // A class with no subjects, or no class at all, has an empty list.
        backend.route("api/v3/common/live/getClassSubjectList", request -> {
            request.user();
            int classId = request.intParam("classId");
            JsonArray subjects = new JsonArray();
            for (JsonElement element : backend.list("classSubjects")) {
                if (element.getAsJsonObject().get("ClassId").getAsInt() == classId) {
                    subjects.add(backend.find("subjects", "SubjectId", element.getAsJsonObject().get("SubjectId").getAsInt()));
                }
            }
            return subjects;
        });

        // The parent's lists are grouped by day; subjectId 0 is every subject.
        backend.route("api/v3/parent/live/getBabyWorkList", request -> {
            JsonObject baby = babyOfParent(backend, request, request.intParam("babyId"));
            int subjectId = request.intParam("subjectId", 0);
            return byDate(backend, request.uid(), page(backend, request, work -> work.get("BabyId").equals(baby.get("BabyId"))
                    && (subjectId == 0 || work.get("SubjectId").getAsInt() == subjectId)));
        });

        backend.route("api/v3/parent/live/getClassWorkList", request -> {
            int classId = classOfParent(backend, request, request.intParam("classId"));
            int subjectId = request.intParam("subjectId", 0);
            return byDate(backend, request.uid(), page(backend, request, work -> work.get("ClassId").getAsInt() == classId
                    && (subjectId == 0 || work.get("SubjectId").getAsInt() == subjectId)));
        });

        backend.route("api/v3/teacher/live/getBabyWorkList", request -> {
            request.user();
            int babyId = request.intParam("babyId");
            JsonArray list = new JsonArray();
            for (JsonObject work : page(backend, request, work -> work.get("BabyId").getAsInt() == babyId)) {
                JsonObject en = workEn(backend, work, "Id", "WorkPhoto", "SubjectId", "SubjectName", "CourseMaterialName");
                en.add("DateDis", work.get("Date"));
                list.add(en);
            }
            return list;
        });

        // weekIndex: -1 last week, 0 this week, 1 this month, 2 all.
        backend.route("api/v3/teacher/live/getClassWorkList", request -> {
            request.user();
            int classId = request.intParam("classId");
            int subjectId = request.intParam("subjectId", 0);
            LocalDate[] period = period(request.intParam("weekIndex", 2));
            JsonArray list = new JsonArray();
            for (JsonObject work : page(backend, request, work -> work.get("ClassId").getAsInt() == classId
                    && (subjectId == 0 || work.get("SubjectId").getAsInt() == subjectId) && within(work, period))) {
                list.add(workEn(backend, work, "Id", "WorkPhoto", "BabyName", "CourseMaterialName"));
            }
            return list;
        });

        // Opening a work marks it seen by the user. Its comment is the material's cognition start,
        // content and end around the answers the teacher chose for it.
        backend.route("api/v3/common/live/getOneWorkInfo", request -> {
            int uid = request.uid();
            JsonObject work = backend.find("works", "Id", request.intParam("Id"));
            if (work == null) {
                throw new Backend.Refusal(1, "作品不存在");
            }
            JsonObject en = workEn(backend, work, "WorkPhoto", "SubjectName", "CourseMaterialName", "BabyName");
            en.add("DateDis", work.get("Date"));
            JsonObject school = backend.find("schools", "SchoolId", work.get("SchoolId").getAsInt());
            en.add("SchoolName", school == null ? null : school.get("SchoolName"));
            en.add("ShareUrl", en.get("WorkPhoto"));
            JsonObject material = backend.find("materials", "CourseMaterialId", work.get("CourseMaterialId").getAsInt());
            JsonObject cognition = new JsonObject();
            cognition.add("Start", material.get("CognitionStart"));
            cognition.add("CognitionContent", material.get("CognitionContent"));
            cognition.add("End", material.get("CognitionEnd"));
            JsonArray comments = new JsonArray();
            for (JsonElement element : backend.list("answers")) {
                JsonObject answer = element.getAsJsonObject();
                if (answer.get("BabyWorkId").equals(work.get("Id"))) {
                    comments.add(answerOf(material, answer.get("QuestionId").getAsInt(), answer.get("AnswerId").getAsInt()).get("Content"));
                }
            }
            cognition.add("Comment", comments);
            en.add("CognitionContent", cognition);
            if (!seen(backend, uid, work)) {
                JsonObject view = new JsonObject();
                view.addProperty("Uid", uid);
                view.add("WorkId", work.get("Id"));
                backend.list("workViews").add(view);
            }
            return en;
        });

        // The babies of the class who have no work on the course yet, with their seat numbers.
        backend.route("api/v3/teacher/live/getNoWorkBabyList", request -> {
            request.user();
            int courseFinalId = request.intParam("courseFinalId");
            JsonArray list = new JsonArray();
            for (JsonObject baby : classBabies(backend, request.intParam("classId"))) {
                if (workOf(backend, baby.get("BabyId").getAsInt(), courseFinalId) == null) {
                    JsonObject en = babyEn(baby);
                    en.addProperty("SeatNumber", Integer.parseInt(baby.get("SeatNumber").getAsString()));
                    list.add(en);
                }
            }
            return list;
        });

        // The works of the course still to grade, and the material's questions to grade them by.
        backend.route("api/v3/teacher/live/getEvaList", request -> {
            request.user();
            int courseFinalId = request.intParam("courseFinalId");
            JsonObject material = backend.find("materials", "CourseMaterialId", request.intParam("materialId"));
            if (material == null) {
                throw new Backend.Refusal(1, "教材不存在");
            }
            JsonArray babies = new JsonArray();
            for (JsonObject baby : classBabies(backend, request.intParam("classId"))) {
                JsonObject work = workOf(backend, baby.get("BabyId").getAsInt(), courseFinalId);
                if (work != null && !graded(backend, work)) {
                    JsonObject en = babyEn(baby);
                    en.add("WorkPhoto", photo(backend, work.get("WorkPhoto")));
                    en.add("WorkId", work.get("Id"));
                    babies.add(en);
                }
            }
            JsonObject eva = new JsonObject();
            eva.add("BabyList", babies);
            eva.add("QuestionList", material.get("QuestionList"));
            return eva;
        });

        // Each photo becomes the baby's work on the course, in place of an earlier one; the baby's
        // parents are told.
        backend.route("api/v3/teacher/live/addWork", request -> {
            int uid = request.uid();
            JsonObject klass = backend.find("classes", "ClassId", request.intParam("ClassId"));
            JsonObject material = backend.find("materials", "CourseMaterialId", request.intParam("CourseMaterialId"));
            if (klass == null || klass.get("SchoolId").getAsInt() != request.intParam("SchoolId") || material == null
                    || material.get("SubjectId").getAsInt() != request.intParam("SubjectId")) {
                throw new Backend.Refusal(1, "参数错误");
            }
            int courseFinalId = request.intParam("CourseFinalId");
            JsonArray photos = JsonParser.parseString(request.param("WorkList")).getAsJsonArray();
            for (JsonElement element : photos) {
                JsonObject baby = backend.find("babies", "BabyId", element.getAsJsonObject().get("BabyId").getAsInt());
                if (baby == null || !baby.get("ClassId").equals(klass.get("ClassId")) || baby.get("BabyClassStatus").getAsInt() != 0) {
                    throw new Backend.Refusal(1, "宝贝不在该班级");
                }
            }
            for (JsonElement element : photos) {
                int babyId = element.getAsJsonObject().get("BabyId").getAsInt();
                JsonObject work = workOf(backend, babyId, courseFinalId);
                if (work == null) {
                    work = new JsonObject();
                    work.addProperty("Id", backend.nextId("works", "Id"));
                    work.addProperty("BabyId", babyId);
                    work.add("ClassId", klass.get("ClassId"));
                    work.add("SchoolId", klass.get("SchoolId"));
                    work.add("SubjectId", material.get("SubjectId"));
                    work.add("CourseMaterialId", material.get("CourseMaterialId"));
                    work.addProperty("CourseFinalId", courseFinalId);
                    backend.list("works").add(work);
                }
                work.add("WorkPhoto", element.getAsJsonObject().get("WorkPhoto"));
                work.addProperty("Date", LocalDate.now().toString());
                work.addProperty("Uid", uid);
                for (JsonElement family : backend.list("families")) {
                    if (family.getAsJsonObject().get("BabyId").getAsInt() == babyId
                            && family.getAsJsonObject().get("BabyParentStatus").getAsInt() == 0) {
                        PushApi.send(backend, family.getAsJsonObject().get("Uid").getAsInt(), "BabyWork", "BabyWorkTips",
                                backend.find("babies", "BabyId", babyId).get("BabyName").getAsString() + "有新的作品啦");
                    }
                }
            }
            return null;
        });

        // An answer must be one of its question's, on a work of its baby; a new grade of the same
        // question replaces the old one.
        backend.route("api/v3/teacher/live/addWorkAnswer", request -> {
            request.user();
            JsonArray answers = JsonParser.parseString(request.param("WorkAnswerList")).getAsJsonArray();
            for (JsonElement element : answers) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject work = backend.find("works", "Id", answer.get("BabyWorkId").getAsInt());
                if (work == null || !work.get("BabyId").equals(answer.get("BabyId"))
                        || work.get("ClassId").getAsInt() != request.intParam("ClassId")
                        || answerOf(backend.find("materials", "CourseMaterialId", work.get("CourseMaterialId").getAsInt()),
                        answer.get("QuestionId").getAsInt(), answer.get("AnswerId").getAsInt()) == null) {
                    throw new Backend.Refusal(1, "答案不属于该作品");
                }
            }
            for (JsonElement element : answers) {
                JsonObject answer = element.getAsJsonObject();
                JsonArray stored = backend.list("answers");
                for (int i = stored.size() - 1; i >= 0; i--) {
                    JsonObject old = stored.get(i).getAsJsonObject();
                    if (old.get("BabyWorkId").equals(answer.get("BabyWorkId")) && old.get("QuestionId").equals(answer.get("QuestionId"))) {
                        stored.remove(i);
                    }
                }
                JsonObject kept = new JsonObject();
                for (String key : new String[]{"BabyId", "BabyWorkId", "QuestionId", "AnswerId", "GetScore"}) {
                    kept.add(key, answer.get(key));
                }
                stored.add(kept);
            }
            return null;
        });
    }

    /** The baby, when the user is its accepted parent. */
    static JsonObject babyOfParent(Backend backend, Backend.Request request, int babyId) {
        int uid = request.uid();
        for (JsonElement element : backend.list("families")) {
            JsonObject family = element.getAsJsonObject();
            if (family.get("Uid").getAsInt() == uid && family.get("BabyId").getAsInt() == babyId
                    && family.get("BabyParentStatus").getAsInt() == 0) {
                return backend.find("babies", "BabyId", babyId);
            }
        }
        throw new Backend.Refusal(1, "没有查看该宝贝的权限");
    }

    /** The class, when one of the user's babies is in it. */
    static int classOfParent(Backend backend, Backend.Request request, int classId) {
        JsonObject klass = backend.find("classes", "ClassId", classId);
        if (klass == null || !hasBabyIn(backend, request.uid(), klass)) {
            throw new Backend.Refusal(1, "宝贝还未加入该班级");
        }
        return classId;
    }

    /** Whether one of the user's babies is in the class. */
    static boolean hasBabyIn(Backend backend, int uid, JsonObject klass) {
        for (JsonElement element : backend.list("families")) {
            JsonObject family = element.getAsJsonObject();
            JsonObject baby = backend.find("babies", "BabyId", family.get("BabyId").getAsInt());
            if (family.get("Uid").getAsInt() == uid && family.get("BabyParentStatus").getAsInt() == 0
                    && baby.get("ClassId").equals(klass.get("ClassId")) && baby.get("BabyClassStatus").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    /** The babies in the class, each with its seat number: its own, else its place in the class. */
    static List<JsonObject> classBabies(Backend backend, int classId) {
        List<JsonObject> babies = new ArrayList<>();
        for (JsonElement element : backend.list("babies")) {
            JsonObject baby = element.getAsJsonObject();
            if (baby.get("ClassId").getAsInt() == classId && baby.get("BabyClassStatus").getAsInt() == 0) {
                JsonObject seated = baby.deepCopy();
                if (!seated.has("SeatNumber")) {
                    seated.addProperty("SeatNumber", String.valueOf(babies.size() + 1));
                }
                babies.add(seated);
            }
        }
        return babies;
    }

    static JsonObject babyEn(JsonObject baby) {
        JsonObject en = new JsonObject();
        en.add("BabyId", baby.get("BabyId"));
        en.add("BabyName", baby.get("BabyName"));
        en.add("HeadUrl", baby.get("HeadUrl"));
        return en;
    }

    /** The works that pass the filter, newest first, one page below the request's Id. */
    static List<JsonObject> page(Backend backend, Backend.Request request, Predicate<JsonObject> filter) {
        int after = request.intParam("Id", -1);
        List<JsonObject> works = new ArrayList<>();
        for (JsonElement element : backend.list("works")) {
            JsonObject work = element.getAsJsonObject();
            if (filter.test(work) && (after == -1 || work.get("Id").getAsInt() < after)) {
                works.add(work);
            }
        }
        works.sort((a, b) -> b.get("Id").getAsInt() - a.get("Id").getAsInt());
        return works.subList(0, Math.min(PAGE, works.size()));
    }

    /** The works grouped under their days, in the Work shape. */
    static JsonArray byDate(Backend backend, int uid, List<JsonObject> works) {
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonObject work : works) {
            if (group == null || !group.get("Date").equals(work.get("Date"))) {
                group = new JsonObject();
                group.add("Date", work.get("Date"));
                group.add("WorkList", new JsonArray());
                groups.add(group);
            }
            JsonObject en = workEn(backend, work, "Id", "WorkPhoto", "SubjectId", "SubjectName", "CourseMaterialName", "BabyName");
            en.addProperty("IsNew", !seen(backend, uid, work));
            group.getAsJsonArray("WorkList").add(en);
        }
        return groups;
    }

    /** The given fields of a work, its subject's, material's and baby's names among them. */
    static JsonObject workEn(Backend backend, JsonObject work, String... keys) {
        JsonObject en = new JsonObject();
        for (String key : keys) {
            switch (key) {
                case "WorkPhoto":
                    en.add(key, photo(backend, work.get(key)));
                    break;
                case "SubjectName":
                    en.add(key, backend.find("subjects", "SubjectId", work.get("SubjectId").getAsInt()).get(key));
                    break;
                case "CourseMaterialName":
                    en.add(key, backend.find("materials", "CourseMaterialId", work.get("CourseMaterialId").getAsInt()).get(key));
                    break;
                case "BabyName":
                    en.add(key, backend.find("babies", "BabyId", work.get("BabyId").getAsInt()).get(key));
                    break;
                default:
                    en.add(key, work.get(key));
            }
        }
        return en;
    }

    /** A photo's address: a path of this server becomes a full address. */
    static JsonElement photo(Backend backend, JsonElement photo) {
        String value = photo.getAsString();
        return value.startsWith("http") ? photo : new JsonPrimitive(backend.url() + "/" + value);
    }

    static JsonObject workOf(Backend backend, int babyId, int courseFinalId) {
        for (JsonElement element : backend.list("works")) {
            JsonObject work = element.getAsJsonObject();
            if (work.get("BabyId").getAsInt() == babyId && work.get("CourseFinalId").getAsInt() == courseFinalId) {
                return work;
            }
        }
        return null;
    }

    static boolean graded(Backend backend, JsonObject work) {
        for (JsonElement element : backend.list("answers")) {
            if (element.getAsJsonObject().get("BabyWorkId").equals(work.get("Id"))) {
                return true;
            }
        }
        return false;
    }

    static boolean seen(Backend backend, int uid, JsonObject work) {
        for (JsonElement element : backend.list("workViews")) {
            JsonObject view = element.getAsJsonObject();
            if (view.get("Uid").getAsInt() == uid && view.get("WorkId").equals(work.get("Id"))) {
                return true;
            }
        }
        return false;
    }

    /** The material's answer of the question, or null. */
    static JsonObject answerOf(JsonObject material, int questionId, int answerId) {
        for (JsonElement question : material.getAsJsonArray("QuestionList")) {
            if (question.getAsJsonObject().get("QuestionId").getAsInt() == questionId) {
                for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("AnswerList")) {
                    if (answer.getAsJsonObject().get("AnswerId").getAsInt() == answerId) {
                        return answer.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The days of a period, first and last: -1 last week, 0 this week, 1 this month, else all. */
    static LocalDate[] period(int weekIndex) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        switch (weekIndex) {
            case -1:
                return new LocalDate[]{monday.minusWeeks(1), monday.minusDays(1)};
            case 0:
                return new LocalDate[]{monday, monday.plusDays(6)};
            case 1:
                return new LocalDate[]{today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())};
            default:
                return null;
        }
    }

    static boolean within(JsonObject work, LocalDate[] period) {
        if (period == null) {
            return true;
        }
        LocalDate date = LocalDate.parse(work.get("Date").getAsString());
        return !date.isBefore(period[0]) && !date.isAfter(period[1]);
    }
}
