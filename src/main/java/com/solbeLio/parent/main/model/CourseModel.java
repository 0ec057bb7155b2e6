/*
 * Serializable course record with a type code, name, URL, length, course id and room, plus a list
 * of CourseList entries. Each entry holds its own focus text, URL, length and id. All state is
 * private and goes through plain getters and setters that store and return references as given, so
 * a list passed to setCourseModelList stays shared with the caller.
 */
package com.solbeLio.parent.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * 在线课实体
 */
public class CourseModel implements Serializable {

    /**
     * 传递到课程播放界面的 key
     */
    public static String KEY = "courseModel";

    private int type;

    /**
     * 课名
     */
    private String CourseMaterialName;

    private String nativeUrl;
    /**
     * An int with no unit stated here; it stays 0 until setLength is called.
     */
    private int Length;
    /**
     * Null until setCourseModelList is called; callers must check before iterating.
     */
    private List<CourseList> courseModelList;
    /**
     * 课程id
     */
    private int CourseId;

    private String Room;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseMaterialName() {
        return CourseMaterialName;
    }

    /**
     * No this. is needed here because Java is case-sensitive: the parameter courseMaterialName and
     * the field CourseMaterialName are different names.
     */
    public void setCourseMaterialName(String courseMaterialName) {
        CourseMaterialName = courseMaterialName;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public int getLength() {
        return Length;
    }

    /**
     * The parameter has exactly the field's name, so this. is required, or the assignment would
     * only write the parameter to itself.
     */
    public void setLength(int Length) {
        this.Length = Length;
    }


    public List<CourseList> getCourseModelList() {
        return courseModelList;
    }

    public void setCourseModelList(List<CourseList> courseModelList) {
        this.courseModelList = courseModelList;
    }

    public int getCourseId() {
        return CourseId;
    }

    /**
     * Parameter and field differ only in the case of the first letter, so the bare name on the
     * left is the field.
     */
    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public String getRoom() {
        return Room;
    }

    public void setRoom(String room) {
        Room = room;
    }

    /**
     * 每节课实体
     */
    public static class CourseList implements Serializable {

        /**
         * Each lesson repeats nativeUrl, Length and CourseId at its own level, independent of the
         * enclosing model's values.
         */
        private String CourseFocus;
        private String nativeUrl;
        private int Length;

        private int CourseId;

        public String getCourseFocus() {
            return CourseFocus;
        }

        /**
         * Here the parameter matches the field name exactly, so the this. prefix is what reaches
         * the field.
         */
        public void setCourseFocus(String CourseFocus) {
            this.CourseFocus = CourseFocus;
        }

        public String getNativeUrl() {
            return nativeUrl;
        }

        public void setNativeUrl(String nativeUrl) {
            this.nativeUrl = nativeUrl;
        }

        public int getLength() {
            return Length;
        }

        public void setLength(int Length) {
            this.Length = Length;
        }

        public int getCourseId() {
            return CourseId;
        }

        public void setCourseId(int CourseId) {
            this.CourseId = CourseId;
        }
    }
}
