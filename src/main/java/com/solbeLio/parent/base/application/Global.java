package com.solbeLio.parent.base.application;

import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The state of the logged-in parent, shared by every screen. The red-dot marks (last ids seen and
 * whether a page was opened) are kept in the preferences, per user and per baby, so they outlive a start.
 */
public class Global {

    /** The parent's role code, sent at login, register and password reset. */
    public static int Role = 2;

    public static int Uid;
    public static String ReAccount = "";
    public static String UserName = "";
    public static String HeadUrl = "";
    public static String PhoneNo = "";
    public static boolean Sex;
    public static String ACCOUNT = "";
    public static String PASSWORD_MD5 = "";
    public static String FirstName = "";
    public static String LastName = "";
    public static String EMail = "";

    public static int BabyId;
    public static int ClassId;
    public static boolean IsMast;
    public static BabyEn CurrentBaby;
    public static List<BabyEn> BabyList;

    public static String SchoolUrl = "";
    public static String MallUrl = "";
    public static String onLineCourseUrl = "";
    public static String hiCourseUrl = "";

    /** The OSS folder of head photos, and the file types of an upload. */
    public static String HeadFile = "head";
    public static int Image = 1;
    public static int Video = 2;

    /** When the last SMS code was asked for each phone number, for the resend throttle. */
    public static Map<String, Long> forgetPasswordTimes = new HashMap<>();
    public static Map<String, Long> updatePhoneNoTimes = new HashMap<>();

    private static String sn = "";
    private static String session = "";

    public static String getSn() {
        return sn;
    }

    public static void setSn(String value) {
        sn = value;
    }

    public static String getSession() {
        return session;
    }

    public static void setSession(String value) {
        session = value;
    }

    public static String getLan() {
        return Locale.getDefault().getLanguage();
    }

    public static ExecutorService getSingleFilePool() {
        return com.zq.alioss.util.Global.getSingleFilePool();
    }

    public static int getLastEventId() {
        return SharePreferenceUtil.getInt(Uid + "_last_event_id", 0);
    }

    public static void setLastEventId(int id) {
        SharePreferenceUtil.putInt(Uid + "_last_event_id", id);
    }

    public static boolean isOpenMail() {
        return SharePreferenceUtil.getBoolean(Uid + "_open_mail", false);
    }

    public static void setOpenMail(boolean open) {
        SharePreferenceUtil.putBoolean(Uid + "_open_mail", open);
    }

    public static int getLastWorkDetailId(int babyId) {
        return SharePreferenceUtil.getInt(Uid + "_" + babyId + "_last_work_id", 0);
    }

    public static void setLastWorkDetailId(int babyId, int id) {
        SharePreferenceUtil.putInt(Uid + "_" + babyId + "_last_work_id", id);
    }

    public static boolean isOpenWorkDetail(int babyId) {
        return SharePreferenceUtil.getBoolean(Uid + "_" + babyId + "_open_work", false);
    }

    public static void setOpenWorkDetail(int babyId, boolean open) {
        SharePreferenceUtil.putBoolean(Uid + "_" + babyId + "_open_work", open);
    }

    public static int getBabyCourseVideoId(int babyId) {
        return SharePreferenceUtil.getInt(Uid + "_" + babyId + "_course_video_id", 0);
    }

    public static void setBabyCourseVideoId(int babyId, int id) {
        SharePreferenceUtil.putInt(Uid + "_" + babyId + "_course_video_id", id);
    }

    public static boolean isOpenBabyCourseTips(int babyId) {
        return SharePreferenceUtil.getBoolean(Uid + "_" + babyId + "_open_course", false);
    }

    public static void setOpenBabyCourseTips(int babyId, boolean open) {
        SharePreferenceUtil.putBoolean(Uid + "_" + babyId + "_open_course", open);
    }
}
