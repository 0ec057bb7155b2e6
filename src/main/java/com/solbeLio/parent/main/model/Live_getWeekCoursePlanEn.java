/*
 * One day of a weekly plan: weekday and month-day strings, an int current-day flag and a list of
 * CourseEn entries with time, class, school, category, grade and material names.
 */
package com.solbeLio.parent.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getWeekCoursePlanEn implements Serializable {
    @Expose
    public String WeekDay;
    @Expose
    public String MonthDay;
    /**
     * An int rather than a boolean; Gson leaves it 0 when the field is missing.
     */
    @Expose
    public int IsCurrentDay;
    @Expose
    public List<CourseEn> Course;

    /**
     * Inner, not static, class: creating one by hand needs an enclosing Live_getWeekCoursePlanEn
     * instance.
     */
    public class CourseEn{
        @Expose
        public String ClassTime;
        @Expose
        public String ClassName;
        @Expose
        public String SchoolName;
        @Expose
        public String CourseCate;
        @Expose
        public String GradeName;
        @Expose
        public String CourseMaterialName;
    }
}
