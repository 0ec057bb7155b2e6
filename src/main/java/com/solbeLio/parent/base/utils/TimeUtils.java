/*
 * Converts between date strings, epoch milliseconds and clock-style durations. Parsers turn fixed
 * date patterns into milliseconds or a signed gap to now. Formatters render a timestamp with a
 * caller's pattern or as minutes or hours ago within the last day, and duration helpers build
 * hh:mm:ss or mm:ss text. Every method is static and builds its own SimpleDateFormat or Formatter
 * per call, so calls share no state.
 */
package com.solbeLio.parent.base.utils;

import android.support.annotation.NonNull;

import com.solbeLio.parent.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {

    /**
     * Parses yyyy-MM-dd as local midnight in the default time zone and returns epoch milliseconds,
     * or -1 when the text does not parse.
     */
    public static long formatDateStringToLong(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return -1;
    }

    /**
     * Same as formatDateStringToLong but for the year-month-day form with Chinese unit characters,
     * also returning -1 on failure.
     */
    public static long formatCourseDateStringToLong(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = sdf.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return -1;
    }

    //   与当前时间比较精确时间
    public static long compeleTime(String time) {
        // Returns the parsed time minus now in milliseconds, positive for a future time and 0 if
        // parsing fails; the day, hour, minute and second split is only printed, e.g. 90061000 ms
        // prints 1 day 1 hour 1 minute 1 second.
        long diff = 0;
        //设置你期望的时间格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            Date now = df.parse(time);
            Date date = new Date();
            diff = now.getTime() - date.getTime();
            day = diff / (1000 * 60 * 60 * 24);
            hour = diff / (1000 * 60 * 60) - day * 24;
            min = diff / (1000 * 60) - day * 24 * 60 - hour * 60;
            sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            System.out.println("时间差:" + day + "天" + hour + "小时" + min + "分" + sec + "秒");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    public static String getTime(long time, String formate) {
        String time1 = "";

        // An invalid pattern throws inside the try, so the caller gets an empty string.
        try {
            SimpleDateFormat format = new SimpleDateFormat(formate);
            time1 = format.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time1;

    }

    public static String getOneDayDefTime(long time, String formate) {
        String time1 = "";

        try {
            long cTime = System.currentTimeMillis();
            long temp = cTime - time;
            // Under one hour elapsed shows whole minutes ago and under a day whole hours ago, e.g.
            // 90 minutes gives 1; older times use the caller's pattern.
            if (temp < 24 * 60 * 60 * 1000) {
                if (temp < 60 * 60 * 1000) {
                    long m = (temp / (60 * 1000));
                    time1 = String.format(StringUtil.getStringRes(R.string.string_time_minute_ago), m);
                } else {
                    long h = (temp / (60 * 60 * 1000));
                    time1 = String.format(StringUtil.getStringRes(R.string.string_time_ago), h);
                }
            } else {
                SimpleDateFormat format = new SimpleDateFormat(formate);
                time1 = format.format(new Date(time));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return time1;

    }


    /**
     * True only when 1 to 59 whole minutes have passed; under a minute, an hour or more, or a
     * future time gives false.
     */
    public static boolean getTimeSpace(long time) {
        try {
            long cTime = System.currentTimeMillis();
            long temp = cTime - time;
            if (temp < 24 * 60 * 60 * 1000) {
                if (temp < 60 * 60 * 1000) {
                    long m = (temp / (60 * 1000));
                    if (m >= 1) {
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }


    /**
     * Seconds since local midnight, e.g. 01:02:05 gives 3725.
     */
    public static int formatDateToSecond(@NonNull Date date) {
        return date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds();
    }

    /**
     * 返回计算后的时间 hh:mm:ss
     */
    public static String formatSecond(int second) {
        String html = "";
        // Zero or negative input gives an empty string. Example: 3725 gives hours 1, minutes 62 -
        // 60 = 2, seconds 5, so 01:02:05.
        if (second > 0) {
            int hours = second / 3600;
            int minutes = second / 60 - hours * 60;
            int seconds = second - minutes * 60 - hours * 60 * 60;
            html = ((hours < 10) ? "0" + hours : hours) + ":"
                    + ((minutes < 10) ? "0" + minutes : minutes) + ":"
                    + ((seconds < 10) ? "0" + seconds : seconds);
        }
        return html;
    }

    /**
     * 返回计算后的时间 mm:ss
     */
    public static String caculteTime(int second) {
        String html = "";
        // Same split as formatSecond but hours are left out, so 3725 gives 02:05, not 62:05.
        if (second > 0) {
            int hours = second / 3600;
            int minutes = second / 60 - hours * 60;
            int seconds = second - minutes * 60 - hours * 60 * 60;
            html = ((minutes < 10) ? "0" + minutes : minutes) + ":"
                    + ((seconds < 10) ? "0" + seconds : seconds);
        }
        return html;
    }

    public static String gettim(int durctions) {
        // Input is milliseconds; e.g. 125000 gives minute 2 and second 5, so 02:05.
        int mintue = durctions / 1000 / 60;
        int second = (durctions - mintue * 1000 * 60) / 1000;
        if (second < 10) return "0" + mintue + ":" + "0" + second;
        return "0" + mintue + ":" + second;
    }

    public static String durationToTime(int duration) {
        //这是总秒数
        int totalSeconds = duration / 1000;
        int second = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        int hour = totalSeconds / 3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        //这是跨时的时间
        if (hour > 0) {
            return mFormatter.format("%02d:%02d:%02d", hour, minute, second).toString();
            //这是跨分的时间
        } else {
            return mFormatter.format("%02d:%02d", minute, second).toString();
        }
    }

}
