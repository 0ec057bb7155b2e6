/*
 * Part of the backend replacement: home: the baby list of a parent, the home page's info, Hi
 * course, textbooks, pages.
 *
 * The home page's info reads the courses (CourseApi), works (WorkApi) and system messages
 * (SettingApi) of the state.
 *
 * ads: the banners of a school {SchoolId, Title, TitleImg, RedirectUrl, ShareRedirectUrl,
 * ShareUrl}. hiCourse: the Hi course catalogue {IntroVideo, Subjects: [{SubjectName, Contents (its
 * courses, in order), Online (those whose material is out)}]}. opened: what a baby may use
 * {BabyId, Type ("hiyj"), Content (a course)}; nothing else is open. textbooks: the lessons of a
 * course {TextbookId, SubjectName, CourseName, UnitName, LessonName, Cover, Page}; games: {Id,
 * Title, Page}. A scanned textbook code opens its course for the baby. Paths are files under
 * files/ beside the data file, served by this server.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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
        backend.route("api/v3/parent/live/getHomeInfo", request -> {
            int uid = request.uid();
            if (uid != request.intParam("uid")) {
                throw new Backend.Refusal(1, "用户不符");
            }
            int babyId = request.intParam("babyId", 0);
            if (babyId > 0 && BabyApi.family(backend, babyId, uid) == null) {
                throw new Backend.Refusal(1, "不是宝贝的家长");
            }
            JsonObject answer = new JsonObject();
            JsonArray ads = new JsonArray();
            JsonObject klass = backend.find("classes", "ClassId", request.intParam("classId", 0));
            for (JsonElement element : backend.list("ads")) {
                JsonObject ad = element.getAsJsonObject().deepCopy();
                if (klass != null && ad.get("SchoolId").getAsInt() == klass.get("SchoolId").getAsInt()) {
                    for (String key : new String[]{"TitleImg", "RedirectUrl", "ShareRedirectUrl", "ShareUrl"}) {
                        ad.addProperty(key, url(backend, ad.get(key).getAsString()));
                    }
                    ads.add(ad);
                }
            }
            answer.add("AdList", ads);
            int eventId = 0;
            for (JsonElement element : backend.list("events")) {
                JsonObject event = element.getAsJsonObject();
                if (event.get("ToEventUid").getAsInt() == uid) {
                    eventId = Math.max(eventId, event.get("Id").getAsInt());
                }
            }
            answer.addProperty("EventId", eventId);
            JsonObject baby = backend.find("babies", "BabyId", babyId);
            if (baby != null && baby.get("BabyClassStatus").getAsInt() == 0) {
                latestCourses(backend, baby, answer);
            }
            // The baby's newest work, and the month of its newest growth report (yyyymm): the newest
            // ended month in which the baby has works (0 for none).
            JsonObject newest = null;
            String thisMonth = LocalDate.now().toString().substring(0, 7);
            String report = "";
            for (JsonElement element : backend.list("works")) {
                JsonObject work = element.getAsJsonObject();
                if (work.get("BabyId").getAsInt() != babyId) {
                    continue;
                }
                if (newest == null || work.get("Id").getAsInt() > newest.get("Id").getAsInt()) {
                    newest = work;
                }
                String month = work.get("Date").getAsString().substring(0, 7);
                if (month.compareTo(thisMonth) < 0 && month.compareTo(report) > 0) {
                    report = month;
                }
            }
            answer.addProperty("WorkDetailId", newest == null ? 0 : newest.get("Id").getAsInt());
            answer.addProperty("GrowUpRep", report.isEmpty() ? 0 : Integer.parseInt(report.replace("-", "")));
            answer.addProperty("HiCourseUrl", url(backend, hiCourse(backend).get("IntroVideo").getAsString()));
            return answer;
        });
        backend.route("api/v3/parent/live/getOpenBusiness", request -> {
            List<String> opened = opened(backend, request);
            JsonArray subjects = new JsonArray();
            for (JsonElement element : hiCourse(backend).getAsJsonArray("Subjects")) {
                JsonObject subject = element.getAsJsonObject();
                JsonArray open = new JsonArray();
                JsonArray notOnline = new JsonArray();
                for (JsonElement content : subject.getAsJsonArray("Contents")) {
                    if (opened.contains(content.getAsString())) {
                        open.add(content);
                        if (!subject.getAsJsonArray("Online").contains(content)) {
                            notOnline.add(content);
                        }
                    }
                }
                if (open.size() > 0) {
                    JsonObject en = new JsonObject();
                    en.add("SubjectName", subject.get("SubjectName"));
                    en.add("OpenContent", open);
                    en.add("NoContent", notOnline);
                    subjects.add(en);
                }
            }
            if (subjects.size() == 0) {
                throw new Backend.Refusal(1, "宝贝还没有开通嗨课程");
            }
            JsonObject answer = new JsonObject();
            answer.add(request.param("type"), subjects);
            return answer;
        });
        backend.route("api/v3/parent/live/getTextbookPassages", request -> {
            String course = request.param("courseName");
            if (!opened(backend, request).contains(course)) {
                throw new Backend.Refusal(1, "该课程还没有开通");
            }
            JsonArray books = new JsonArray();
            for (JsonElement element : backend.list("textbooks")) {
                JsonObject textbook = element.getAsJsonObject();
                if (textbook.get("CourseName").getAsString().equals(course)
                        && textbook.get("SubjectName").getAsString().equals(request.param("subjectName"))) {
                    JsonObject book = new JsonObject();
                    for (String key : new String[]{"TextbookId", "UnitName", "LessonName"}) {
                        book.add(key, textbook.get(key));
                    }
                    book.addProperty("CoverPageImageUrl", url(backend, textbook.get("Cover").getAsString()));
                    book.addProperty("H5Page", url(backend, textbook.get("Page").getAsString()));
                    books.add(book);
                }
            }
            return books;
        });
        // A textbook's code (type hiyj) opens the textbook's course for the baby and names it; any
        // other code names a game page.
        backend.route("api/v3/parent/live/scanTextbook", request -> {
            int babyId = request.intParam("babyId");
            BabyApi.parent(backend, babyId, request.uid());
            String type = request.param("type");
            JsonObject answer = new JsonObject();
            if (type.equals("hiyj")) {
                JsonObject textbook = backend.find("textbooks", "TextbookId", request.param("id"));
                if (textbook == null) {
                    throw new Backend.Refusal(1, "无法识别的教材");
                }
                String course = textbook.get("CourseName").getAsString();
                if (!opened(backend, babyId, type).contains(course)) {
                    JsonObject open = new JsonObject();
                    open.addProperty("BabyId", babyId);
                    open.addProperty("Type", type);
                    open.addProperty("Content", course);
                    backend.list("opened").add(open);
                }
                JsonObject subject = new JsonObject();
                subject.add("SubjectName", textbook.get("SubjectName"));
                JsonArray contents = new JsonArray();
                contents.add(course);
                subject.add("OpenContent", contents);
                subject.add("NoContent", new JsonArray());
                answer.add("hiyj", subject);
            } else {
                JsonObject game = backend.find("games", "Id", request.param("id"));
                if (game == null) {
                    throw new Backend.Refusal(1, "无法识别的二维码");
                }
                JsonObject games = new JsonObject();
                games.add("title", game.get("Title"));
                games.addProperty("url", url(backend, game.get("Page").getAsString()));
                answer.add("games", games);
            }
            return answer;
        });
    }

    /**
     * The next course of the baby's class that is not over (LatestCourseFinal), and the review
     * video of the last course that is over, if the baby has not watched it (CourseVideoId).
     */
    private static void latestCourses(Backend backend, JsonObject baby, JsonObject answer) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JsonObject next = null;
        LocalDate nextDate = null;
        JsonObject last = null;
        LocalDate lastDate = null;
        for (JsonElement element : backend.list("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("ClassId").getAsInt() != baby.get("ClassId").getAsInt()) {
                continue;
            }
            JsonObject en = CourseApi.courseEn(backend, course, baby.get("BabyId").getAsInt());
            LocalDate date = monday.plusWeeks(course.get("WeekIndex").getAsInt()).plusDays(course.get("DayOfWeek").getAsInt() - 1);
            if (en.get("ClassStatus").getAsInt() != 2) {
                if (next == null || date.isBefore(nextDate)) {
                    next = en;
                    nextDate = date;
                }
            } else if (last == null || date.isAfter(lastDate)) {
                last = en;
                lastDate = date;
            }
        }
        if (next != null) {
            next.addProperty("YearDay", nextDate.toString());
            next.addProperty("MonthDay", nextDate.getMonthValue() + "月" + nextDate.getDayOfMonth() + "日");
            next.addProperty("WeekDay", "周" + "一二三四五六日".charAt(nextDate.getDayOfWeek().getValue() - 1));
            next.addProperty("DayFlag", nextDate.equals(LocalDate.now()) ? "今天" : "");
            answer.add("LatestCourseFinal", next);
        }
        int reviewId = 0;
        for (JsonElement group : last == null ? new JsonArray() : last.getAsJsonArray("VideoList")) {
            for (JsonElement video : group.getAsJsonObject().getAsJsonArray("Videos")) {
                if (group.getAsJsonObject().get("ResourceType").getAsInt() == 1 && !video.getAsJsonObject().get("IsDone").getAsBoolean()) {
                    reviewId = video.getAsJsonObject().get("Id").getAsInt();
                }
            }
        }
        answer.addProperty("CourseVideoId", reviewId);
    }

    /** The courses that the request's baby may use, for the request's type; the user must be its parent. */
    private static List<String> opened(Backend backend, Backend.Request request) {
        int babyId = request.intParam("babyId");
        BabyApi.parent(backend, babyId, request.uid());
        return opened(backend, babyId, request.param("type"));
    }

    private static List<String> opened(Backend backend, int babyId, String type) {
        List<String> contents = new ArrayList<>();
        for (JsonElement element : backend.list("opened")) {
            JsonObject open = element.getAsJsonObject();
            if (open.get("BabyId").getAsInt() == babyId && open.get("Type").getAsString().equals(type)) {
                contents.add(open.get("Content").getAsString());
            }
        }
        return contents;
    }

    private static JsonObject hiCourse(Backend backend) {
        return backend.data().getAsJsonObject("hiCourse");
    }

    /** A path of this server as an address the app can open; empty stays empty. */
    static String url(Backend backend, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : backend.url() + "/" + path;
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
