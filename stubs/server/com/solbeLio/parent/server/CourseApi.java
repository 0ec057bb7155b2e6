/*
 * Part of the backend replacement: courses: the timetable, course items, viewed marks, homework.
 * A course of the data file belongs to a class and falls on a day of a week counted from the week
 * the server runs in (WeekIndex -1 last, 0 this, 1 next; DayOfWeek 1 Monday .. 7 Sunday); its
 * items' files are paths of this server. Viewed marks and homework are kept per baby.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;

final class CourseApi {

    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private CourseApi() {
    }

    static void install(Backend backend) {
        // One week of a class: its school days, Monday to Friday, each with its courses; no course
        // in the week gives an empty list.
        backend.route("api/v3/parent/live/getCourseList", request -> {
            JsonObject baby = babyOfParent(backend, request);
            int classId = request.intParam("classId");
            if (baby.get("ClassId").getAsInt() != classId || baby.get("BabyClassStatus").getAsInt() != 0) {
                throw new Backend.Refusal(1, "宝贝还未加入该班级");
            }
            int weekIndex = request.intParam("weekIndex");
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(weekIndex);
            JsonArray days = new JsonArray();
            boolean any = false;
            for (int day = 1; day <= 5; day++) {
                LocalDate date = monday.plusDays(day - 1);
                JsonObject en = new JsonObject();
                en.addProperty("MonthDay", date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
                en.addProperty("WeekDay", WEEK_DAYS[day - 1]);
                en.addProperty("DayFlag", date.equals(LocalDate.now()) ? "今天" : "");
                JsonArray courses = new JsonArray();
                for (JsonElement element : backend.list("courses")) {
                    JsonObject course = element.getAsJsonObject();
                    if (course.get("ClassId").getAsInt() == classId && course.get("WeekIndex").getAsInt() == weekIndex
                            && course.get("DayOfWeek").getAsInt() == day) {
                        courses.add(courseEn(backend, course, baby.get("BabyId").getAsInt()));
                    }
                }
                any |= courses.size() > 0;
                en.add("CourseList", courses);
                days.add(en);
            }
            return any ? days : new JsonArray();
        });

        backend.route("api/v3/parent/live/setVidioViewed", request -> {
            JsonObject baby = babyOfParent(backend, request);
            JsonObject course = courseOfBaby(backend, baby, request.intParam("courseFinalId"));
            String videoId = request.param("videoId");
            videoGroup(course, videoId);
            if (mark(backend, "viewed", baby, course, videoId) == null) {
                JsonObject viewed = new JsonObject();
                viewed.add("BabyId", baby.get("BabyId"));
                viewed.add("CourseFinalId", course.get("CourseFinalId"));
                viewed.addProperty("VideoId", videoId);
                backend.list("viewed").add(viewed);
            }
            return null;
        });

        // The homework video and its cover are files the app has put to the storage; the homework is
        // shared by the video's address.
        backend.route("api/v3/parent/live/doHomework", request -> {
            JsonObject baby = babyOfParent(backend, request);
            JsonObject klass = backend.find("classes", "ClassId", request.intParam("classId"));
            if (klass == null || baby.get("ClassId").getAsInt() != klass.get("ClassId").getAsInt()
                    || baby.get("BabyClassStatus").getAsInt() != 0 || klass.get("SchoolId").getAsInt() != request.intParam("schoolId")) {
                throw new Backend.Refusal(1, "宝贝还未加入该班级");
            }
            JsonObject course = courseOfBaby(backend, baby, request.intParam("courseFinalId"));
            String videoId = request.param("videoId");
            if (videoGroup(course, videoId).get("ResourceType").getAsInt() != 4) {
                throw new Backend.Refusal(1, "该视频不是作业");
            }
            String workPhoto = request.param("workPhoto");
            if (!workPhoto.startsWith("http")) {
                throw new Backend.Refusal(1, "作业视频未上传");
            }
            JsonObject homework = mark(backend, "homeworks", baby, course, videoId);
            if (homework == null) {
                homework = new JsonObject();
                homework.add("BabyId", baby.get("BabyId"));
                homework.add("CourseFinalId", course.get("CourseFinalId"));
                homework.addProperty("VideoId", videoId);
                backend.list("homeworks").add(homework);
            }
            homework.addProperty("WorkPhoto", workPhoto);
            homework.addProperty("CoverUrl", request.param("coverUrl", ""));
            homework.addProperty("ShareUrl", workPhoto);
            return homeworkEn(homework);
        });
    }

    /** The baby of the request's babyId, of which the logged-in user is an accepted parent. */
    private static JsonObject babyOfParent(Backend backend, Backend.Request request) {
        int uid = request.uid();
        int babyId = request.intParam("babyId");
        for (JsonElement element : backend.list("families")) {
            JsonObject family = element.getAsJsonObject();
            if (family.get("Uid").getAsInt() == uid && family.get("BabyId").getAsInt() == babyId) {
                if (family.get("BabyParentStatus").getAsInt() != 0) {
                    throw new Backend.Refusal(1, "家长身份还在审核中，暂时无法查看课程");
                }
                return backend.find("babies", "BabyId", babyId);
            }
        }
        throw new Backend.Refusal(1, "不是该宝贝的家长");
    }

    private static JsonObject courseOfBaby(Backend backend, JsonObject baby, int courseFinalId) {
        JsonObject course = backend.find("courses", "CourseFinalId", courseFinalId);
        if (course == null || course.get("ClassId").getAsInt() != baby.get("ClassId").getAsInt()) {
            throw new Backend.Refusal(1, "课程不存在");
        }
        return course;
    }

    /** The group of the course's items that holds the video. */
    private static JsonObject videoGroup(JsonObject course, String videoId) {
        for (JsonElement group : course.getAsJsonArray("VideoList")) {
            for (JsonElement video : group.getAsJsonObject().getAsJsonArray("Videos")) {
                if (video.getAsJsonObject().get("Id").getAsString().equals(videoId)) {
                    return group.getAsJsonObject();
                }
            }
        }
        throw new Backend.Refusal(1, "视频不存在");
    }

    /** The baby's record of the video in the list (viewed, homeworks), or null. */
    private static JsonObject mark(Backend backend, String list, JsonObject baby, JsonObject course, String videoId) {
        for (JsonElement element : backend.list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("BabyId").equals(baby.get("BabyId")) && record.get("CourseFinalId").equals(course.get("CourseFinalId"))
                    && record.get("VideoId").getAsString().equals(videoId)) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject homeworkEn(JsonObject homework) {
        JsonObject en = new JsonObject();
        for (String key : new String[]{"CoverUrl", "ShareUrl", "WorkPhoto"}) {
            en.add(key, homework.get(key));
        }
        return en;
    }

    /**
     * The CourseListEn shape of a course for a baby: its items with the baby's viewed marks and
     * homework, the files as addresses of this server, and whether the class is over (2), on (1) or
     * still to come (0).
     */
    static JsonObject courseEn(Backend backend, JsonObject course, int babyId) {
        JsonObject baby = backend.find("babies", "BabyId", babyId);
        JsonObject en = new JsonObject();
        for (String key : new String[]{"CourseFinalId", "ClassTime", "TimeSpan", "TeacherName", "CourseMaterialName",
                "TeacherComefrom", "ClassTimeCN", "SubjectName"}) {
            en.add(key, course.get(key));
        }
        LocalDate date = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(course.get("WeekIndex").getAsInt())
                .plusDays(course.get("DayOfWeek").getAsInt() - 1);
        String[] time = course.get("ClassTime").getAsString().split("-");
        int status;
        if (date.isBefore(LocalDate.now())) {
            status = 2;
        } else if (date.isAfter(LocalDate.now()) || LocalTime.now().isBefore(LocalTime.parse(time[0]))) {
            status = 0;
        } else {
            status = LocalTime.now().isAfter(LocalTime.parse(time[1])) ? 2 : 1;
        }
        en.addProperty("ClassStatus", status);
        JsonArray groups = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("VideoList")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            boolean groupDone = true;
            for (JsonElement item : group.getAsJsonArray("Videos")) {
                JsonObject video = item.getAsJsonObject();
                String id = video.get("Id").getAsString();
                boolean viewed = mark(backend, "viewed", baby, course, id) != null;
                JsonObject homework = mark(backend, "homeworks", baby, course, id);
                video.addProperty("IsDone", viewed);
                video.add("Homework", homework == null ? null : homeworkEn(homework));
                video.addProperty("CoverUrl", backend.url() + "/" + video.get("CoverUrl").getAsString());
                video.addProperty("OssUrl", backend.url() + "/" + video.get("OssUrl").getAsString());
                groupDone &= group.get("ResourceType").getAsInt() == 4 ? homework != null : viewed;
            }
            group.addProperty("IsDone", groupDone);
            groups.add(group);
        }
        en.add("VideoList", groups);
        return en;
    }
}
