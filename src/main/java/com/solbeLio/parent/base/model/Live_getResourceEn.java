package com.solbeLio.parent.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of the live schedule with its courses; times are in milliseconds.
 */
public class Live_getResourceEn implements Serializable {
    @Expose
    public String MonthDay; //String 时间 例：1月18日
    @Expose
    public String WeekDay; //String 星期几
    @Expose
    public long DateTime; //Long 一天开始的时间
    /**
     * Any nonzero value means today, so test for != 0, not == 1.
     */
    @Expose
    public int IsCurrentDay; //Integer 是否是当天 不等于0说是当天!
    @Expose
    public int Distance;  //Integer 跟今天的距离
    @Expose
    public List<CourseEn> Course;  //Array 课程 见 Course 结构
    @Expose
    public long ServerTime;  //服务器的时间

    /**
     * One course in the day; ClassOverTime should equal ClassTime plus ClassLong, e.g. 57600000 +
     * 2700000 = 60300000.
     */
    public static class CourseEn implements Serializable {
        @Expose
        public ArrayList<CoursewaresListEn> CoursewaresList;    //Arry 课件列表 详细结构见 Coursewares 结构
        @Expose
        public long ClassLong;  //Long 课程的长度 单位:毫秒
        @Expose
        public long ClassOverTime;  //Long 课程结束时间 单位:毫秒
        @Expose
        public long ClassTime;  //Long 课程开始时间 单位:毫秒
        @Expose
        public String CourseBeginBJTime; // 例："16:00"
        @Expose
        public String ClassName;          //String 课程名称
        @Expose
        public String ActChannel;         //String 活动频道名 activityname
        @Expose
        public int ClassStatus;           //Integer 是否是在上课  1：上课 0：下课
        @Expose
        public String CourseCate;         //String 课程类别 例: 中班 - 科学
        @Expose
        public String CourseDate;         //String 创建时间
        @Expose
        public String CourseIndex;        //String 第X课
        @Expose
        public int CourseMaterialId;            // 教研活动ID
        @Expose
        public String CourseMaterialName; // 教研活动名称
        /**
         * Not unique, so it cannot serve as a key to tell courses apart.
         */
        @Expose
        public int CourseId;            //Integer 课程ID。对应服务器检索时使用，非唯一性
        @Expose
        public String CourseRequire;      //String 教学要求
        @Expose
        public String CourseTip;          //String 备注信息
        @Expose
        public String LiveChannel;        //String 直播频道名 livecast
        @Expose
        public int BabyCount; //报名学生数量；
        @Expose
        public String PushChannel;        //String
        @Expose
        public String TeachingPlanName;   //String 教案文件名称
        @Expose
        public String TeachingPlanUrl;    //String 教案文件地址
        @Expose
        public String Room;               //String 机房
        @Expose
        public String TeacherId;          //String 课程默认教师ID
        @Expose
        public String GradeName;          //String 年级名称
        @Expose
        public String SchoolName;         //String 学校名称
        @Expose
        public int ClassId; //课程班级ID

        /**
         * Gives 0 when the list is absent, so callers need not null-check.
         */
        public int getCoursewaresListSize() {
            return CoursewaresList != null ? CoursewaresList.size() : 0;
        }

        /**
         * May return null when the server sent no list; use getCoursewaresListSize for a safe
         * count.
         */
        public ArrayList<CoursewaresListEn> getCoursewaresList() {
            return CoursewaresList;
        }

        /**
         * Inner, not static: each instance holds a reference to its CourseEn, and Gson cannot
         * build it without that outer object.
         */
        public class CoursewaresListEn implements Serializable {
            /**
             * Not exposed and starts at -1 until setClassState is called.
             */
            private int classState = -1;
            @Expose
            public int CoursewareId;//	Int	课件ID
            @Expose
            public String Cover;//	String	课件封面(地址)
            @Expose
            public String CourseFocus;//	String	重点内容
            @Expose
            public int CourseMaterialId;//	int 	教研活动ID
            @Expose
            public int Length;//	int(32)	课件时长(毫秒值)
            @Expose
            public String Md5;//	String	课件md5
            @Expose
            public String Remarks;//	String	备注信息
            @Expose
            public String DownUrl;//	String	课件下载地址(阿里云Oss)

            public void setClassState(int classState) {
                this.classState = classState;
            }

            public int getClassState() {
                return classState;
            }
        }
    }

}
