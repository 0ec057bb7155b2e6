/*
 * Serializable payload that Gson fills with lists of WorkListEn and AdListEn, one OtherInfo
 * holding two URLs, one LatestCourseFinal, and several scalar ids and URLs. Every field carries
 * @Expose, so each one is read and written even when Gson is set to skip fields without that
 * annotation. The nested types are static and Serializable. An instance can therefore go through
 * Java serialization as a whole, provided the element type of VideoList is serializable too.
 */
package com.solbeLio.parent.main.model;

import com.google.gson.annotations.Expose;
import com.solbeLio.parent.babycourse.model.BabyCourseEn;

import java.io.Serializable;
import java.util.List;

public class LiveGetHomeInfoEn implements Serializable {
    @Expose
    public List<WorkListEn> WorkList;
    @Expose
    public List<AdListEn> AdList;
    /**
     * The field shares its name with its nested type; where the name appears as an expression,
     * Java resolves it to the field first.
     */
    @Expose
    public OtherInfo OtherInfo;
    @Expose
    public LatestCourseFinal LatestCourseFinal;

    /**
     * The int fields in this class stay 0 when the JSON leaves them out, so 0 cannot be told apart
     * from a missing value.
     */
    @Expose
    public int CourseVideoId;

    @Expose
    public String HiCourseUrl;

    /** 在线课程的url */
    @Expose
    public String OnLineCourseUrl;
    @Expose
    public int WorkDetailId;
    @Expose
    public int EventId;

    @Expose
    public int GrowUpRep;

    public static class OtherInfo implements Serializable {
        @Expose
        public String MallUrl;
        @Expose
        public String SchoolUrl;
    }

    public static class WorkListEn implements Serializable {
        @Expose
        public int ClassId;
        @Expose
        public int SubjectId;
        @Expose
        public String SubjectName;
        @Expose
        public int CourseMaterialId;
        @Expose
        public String CourseMaterialName;
        @Expose
        public int CourseFinalId;
        /**
         * Kept as a string, so any numeric use needs parsing by the reader.
         */
        @Expose
        public String Scale;
    }

    public static class AdListEn implements Serializable {
        @Expose
        public String ShareRedirectUrl;
        @Expose
        public String Title;
        @Expose
        public String TitleImg;
        @Expose
        public String RedirectUrl;
        @Expose
        public String ShareUrl;
    }

    /**
     * Describes one course entry. FileType and VideoType below carry the same description, one as
     * a string and one as an int, so code must pick the matching one.
     */
    public static class LatestCourseFinal implements Serializable {

        @Expose
        public String CoverUrl;
        @Expose
        public String OssUrl;
        /**
         * 课程id
         */
        @Expose
        public int CourseFinalId;
        @Expose
        public String MonthDay;
        @Expose
        public String WeekDay;
        @Expose
        public String Remark;
        @Expose
        public String Color;
        @Expose
        public String DayFlag;
        @Expose
        public String SubjectName;
        @Expose
        public String TeacherComefrom;
        @Expose
        public String TeacherName;
        /**
         * 资源类型 文本 视频类型
         * @see com.solbeLio.parent.babycourse.model.BabyCourseEn.VideoListEn.VideoType
         */
        @Expose
        public String FileType;
        /**
         * 课程内容
         */
        @Expose
        public String CourseMaterialName;

        /**
         * 资源类型 文本 视频类型
         * @see com.solbeLio.parent.babycourse.model.BabyCourseEn.VideoListEn.VideoType
         */
        @Expose
        public int VideoType;
        @Expose
        public String FileName;
        @Expose
        public String VideoTitle;
        @Expose
        public String ResourceTypeDis;
        /**
         * Elements use the video type from the babycourse package rather than a type of this
         * package.
         */
        @Expose
        public List<BabyCourseEn.VideoListEn> VideoList;
        @Expose
        public String ClassTime;
        @Expose
        public String ClassTimeCN;
        @Expose
        public String YearDay;
    }
}
