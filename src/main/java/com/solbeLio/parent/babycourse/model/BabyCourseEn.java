/*
 * Gson-mapped response model for the course list: each BabyCourseEn is one day, holding its
 * courses, and each course holds video groups with individual videos and homework. The @Expose
 * fields come from the server. The un-annotated fields are set on the client by
 * BabyCoursePresenter when it flattens days into one row list. All classes are Serializable.
 */
package com.solbeLio.parent.babycourse.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * One day: its date labels and the courses scheduled on it.
 */
public class BabyCourseEn implements Serializable{
    @Expose
    public String MonthDay;
    @Expose
    public String WeekDay;
    @Expose
    public String DayFlag;
    @Expose
    public List<CourseListEn> CourseList;

    /**
     * Used both for real course rows and for the date header rows the presenter inserts; itemType
     * tells them apart.
     */
    public static class CourseListEn implements Serializable{
        /**
         * The presenter shown sets only itemType_date on the header rows it creates; course rows
         * from the server keep the int default of 0, which equals itemType_normal.
         */
        public static final int itemType_normal = 0, itemType_date = 1, itemType_video = 2;
        @Expose
        public int ClassStatus;
        @Expose
        public int CourseFinalId;
        @Expose
        public String ClassTime;
        @Expose
        public int TimeSpan;
        @Expose
        public String TeacherName;
        @Expose
        public String CourseMaterialName;
        @Expose
        public String TeacherComefrom;
        @Expose
        public String ClassTimeCN;
        @Expose
        public String SubjectName;
        @Expose
        public List<VideoListEn> VideoList;//视频列表

        /**
         * The presenter sets WeekDay and DayFlag on every course row, but MonthDay only on header
         * rows.
         */
        public String MonthDay;//自己添加的属性
        public String WeekDay;//自己添加的属性
        public String DayFlag;//自己添加的属性
        public int itemType;//自己添加的属性
    }
    public static class VideoListEn implements Serializable{
        @Expose
        public int ResourceType;
        @Expose
        public String ResourceTypeDis;
        @Expose
        public String VideoTitle;
        @Expose
        public String Color;
        @Expose
        public boolean IsDone;
        @Expose
        public List<VideoListOneEn> Videos;
    }
    public static class VideoListOneEn implements Serializable{
        @Expose
        public String Id;
        @Expose
        public String FileName;
        @Expose
        public HomeworkEn Homework;
        @Expose
        public String FileType;
        @Expose
        public String Remark;
        @Expose
        public boolean IsDone;
        @Expose
        public String CoverUrl;
        @Expose
        public String OssUrl;

        public String VideoTitle;
        public int ResourceType;
    }
    public static class HomeworkEn implements Serializable{
        @Expose
        public String CoverUrl;
        @Expose
        public String ShareUrl;
        @Expose
        public String WorkPhoto;
    }
}
