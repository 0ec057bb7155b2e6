/*
 * Part of the backend replacement: courses: the timetable, course items, viewed marks, homework.
 */
package com.solbeLio.parent.server;

final class CourseApi {

    private CourseApi() {
    }

    static void install(Backend backend) {
    }
}
