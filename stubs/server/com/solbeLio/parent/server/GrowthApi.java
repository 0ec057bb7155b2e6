/*
 * Part of the backend replacement: growth reports: monthly reports, class baby lists, evaluations.
 * A baby's growth value of a subject in a month is the sum of the grades of its works of that
 * subject in that month; the report puts it beside the average of the class's babies who have
 * works of that subject in that month.
 */
package com.solbeLio.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class GrowthApi {

    private GrowthApi() {
    }

    static void install(Backend backend) {
        // monthYear is yyyymm. A baby with no works in the month has an empty report.
        backend.route("api/v3/common/live/getBabyMonthGrowRep", request -> {
            JsonObject baby = WorkApi.babyOfParent(backend, request, request.intParam("babyId"));
            String month = String.format("%04d-%02d", request.intParam("monthYear") / 100, request.intParam("monthYear") % 100);
            // subject -> baby -> the sum of its grades
            Map<Integer, Map<Integer, Integer>> sums = new LinkedHashMap<>();
            for (JsonElement element : backend.list("works")) {
                JsonObject work = element.getAsJsonObject();
                if (work.get("ClassId").equals(baby.get("ClassId")) && work.get("Date").getAsString().startsWith(month)) {
                    sums.computeIfAbsent(work.get("SubjectId").getAsInt(), k -> new LinkedHashMap<>())
                            .merge(work.get("BabyId").getAsInt(), grade(backend, work), Integer::sum);
                }
            }
            JsonArray report = new JsonArray();
            for (Map.Entry<Integer, Map<Integer, Integer>> subject : sums.entrySet()) {
                Integer score = subject.getValue().get(baby.get("BabyId").getAsInt());
                if (score == null) {
                    continue;
                }
                JsonObject en = new JsonObject();
                en.add("TypeName", backend.find("subjects", "SubjectId", subject.getKey()).get("SubjectName"));
                en.addProperty("Score", score);
                en.addProperty("AvgScore", subject.getValue().values().stream().mapToInt(Integer::intValue).average().orElse(0));
                report.add(en);
            }
            return report;
        });

        backend.route("api/v3/common/live/getClassBabyList", request -> {
            request.user();
            JsonArray babies = new JsonArray();
            for (JsonObject baby : WorkApi.classBabies(backend, request.intParam("classId"))) {
                JsonObject en = WorkApi.babyEn(baby);
                en.addProperty("SeatNumber", baby.get("SeatNumber").getAsString());
                babies.add(en);
            }
            return babies;
        });
    }

    /** The sum of the grades a work got. */
    static int grade(Backend backend, JsonObject work) {
        int sum = 0;
        for (JsonElement element : backend.list("answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("BabyWorkId").equals(work.get("Id"))) {
                sum += answer.get("GetScore").getAsInt();
            }
        }
        return sum;
    }
}
