/*
 * Static date and time helpers that parse and format text in the default time zone and locale.
 * They give today's date, the last day of a given date's month, whether an end time is still
 * ahead, a countdown label to a target minute, and reminder times and messages selected by a
 * reminder id from 1 to 8. Every parser catches ParseException, prints it and falls back to a
 * value, so callers always get a result. getAdvanceTime and getAlertTime share one id table and
 * must change together.
 */
package com.zaldelor.utils;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * The printed fields are diagnostic only; the result is simply the current moment.
     */
    public static Date getTodayDate(){
        Calendar calendar = Calendar.getInstance();
        System.out.println("年: "+calendar.get(Calendar.YEAR));
        System.out.println("月: "+(calendar.get(Calendar.MONTH)+1));
        System.out.println("日: "+calendar.get(Calendar.DAY_OF_MONTH));
        System.out.println("时: "+calendar.get(Calendar.HOUR_OF_DAY));
        System.out.println("分: "+calendar.get(Calendar.MINUTE));
        System.out.println("秒: "+calendar.get(Calendar.SECOND));
        System.out.println("当前时间毫秒数："+calendar.getTimeInMillis());
        System.out.println(calendar.getTime());
        return calendar.getTime();

    }
    public static String getTodayString(){
        Date d = getTodayDate();
        System.out.println(d);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr = sdf.format(d);
        System.out.println("格式化后的日期："+dateNowStr);
        Log.e("TAG", "订购日期="+dateNowStr);
        return dateNowStr;
    }

    /**
     * Returns, as yyyy-MM-dd, the last day of the month that contains dateText.
     */
    public static String getMonthEnd(String dateText){
        Calendar calendar = Calendar.getInstance();
        // Clearing first means a parse failure leaves the calendar at the epoch, so that date is
        // returned rather than today.
        calendar.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateText);
            calendar.setTime(date);
            // Adding a month and then stepping back by the new day of month lands on the last day
            // of the original month. Day 15 of a 30-day month becomes day 15 of the next month,
            // and minus 15 gives day 30. Day 31 before a 30-day month clamps to day 30, and minus
            // 30 gives day 31.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateStr = sdf.format(calendar.getTime());
        Log.e("TAG", "结束日期="+dateStr);
        return dateStr;
    }


    /**
     * 判断结束时间是否过期
     *
     * @param endStr
     * @return
     */
    public static boolean isOverdue(String endStr) {
        // The result is true for unparsable input and while the end is still later than now; it is
        // false once now reaches or passes the end, to the second.
        boolean over = true;
        Calendar calendarToday = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();


        // endStr is expected as yyyy-MM-dd HH:mm; the appended seconds make it match the pattern
        // and pin the end to the start of that minute.
        endStr = endStr + ":00";
        LogUtils.e(endStr);
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = sdf.parse(endStr);
            calendarEnd.clear();
            calendarEnd.setTime(date);

            int endYear = calendarEnd.get(Calendar.YEAR);// 得到年
            int endMonth = calendarEnd.get(Calendar.MONTH) + 1;// 得到月，因为从0开始的，所以要加1
            int endDay = calendarEnd.get(Calendar.DAY_OF_MONTH);// 得到天
            int endHour = calendarEnd.get(Calendar.HOUR_OF_DAY);// 得到小时
            int endMinute = calendarEnd.get(Calendar.MINUTE);// 得到分钟
            int endSecond = calendarEnd.get(Calendar.SECOND);// 得到秒


            int endYearToday = calendarToday.get(Calendar.YEAR);// 得到当前年
            int endMonthToday = calendarToday.get(Calendar.MONTH) + 1;// 得到当前月，因为从0开始的，所以要加1
            int endDayToday = calendarToday.get(Calendar.DAY_OF_MONTH);// 得到当前天
            int endHourToday = calendarToday.get(Calendar.HOUR_OF_DAY);// 得到当前小时
            int endMinuteToday = calendarToday.get(Calendar.MINUTE);// 得到当前分钟
            int endSecondToday = calendarToday.get(Calendar.SECOND);// 得到当前秒

            // Fields are compared from year down to second, and the first field that differs
            // decides, which orders the two moments chronologically while ignoring milliseconds.
            // For an end of 10:30 today, a time of 10:29:45 stops at the minute (29 < 30) and
            // gives true, while exactly 10:30:00 matches every field and gives false.
            if (endYearToday == endYear) {
                if (endMonthToday == endMonth) {
                    if (endDayToday == endDay) {
                        if (endHourToday == endHour) {
                            if (endMinuteToday == endMinute) {
                                if (endSecondToday == endSecond) {
                                    over = false;
                                } else if (endSecondToday < endSecond) {
                                    over = true;
                                } else {
                                    over = false;
                                }
                            } else if (endMinuteToday < endMinute) {
                                over = true;
                            } else {
                                over = false;
                            }

                        } else if (endHourToday < endHour) {
                            over = true;
                        } else {
                            over = false;
                        }
                    } else if (endDayToday < endDay) {
                        over = true;
                    } else {
                        over = false;
                    }
                } else if (endMonthToday < endMonth) {
                    over = true;
                } else {
                    over = false;
                }
            } else if (endYearToday < endYear) {
                over = true;
            } else {
                over = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return over;
    }

    /**
     * 计算时间差
     *
     * @param lasttime
     */
    public static String getBetween(String lasttime) {
        // Returns the time left until lasttime as the largest non-zero whole unit (days, else
        // hours, else minutes, else seconds), so 1 day 23 hours reads as one day.
        String string= "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String now = df.format(System.currentTimeMillis());
            Date datenow = df.parse(now);
            // Reformatting now drops its milliseconds, and ":59" counts the yyyy-MM-dd HH:mm
            // target to the end of its minute. At 17:58:30 with a target of 18:00, l is 149000 ms,
            // day and hour are 0, and min is 2.
            Date datelast = df.parse(lasttime+":59");
            long l = datelast.getTime() - datenow.getTime();
            long day = l / (24 * 60 * 60 * 1000);
            if (day>0){
                string="剩"+day+"天";
            }else {
                long hour = (l / (60 * 60 * 1000) - day * 24);
                if (hour>0){
                    string="剩"+hour+"小时";
                }else {
                    long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    if (min>0){
                        string="剩"+min+"分钟";
                    }else {
                        long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                        if (s>0){
                            string="剩"+s+"秒";
                        }else {
                            // Java division truncates toward zero, so once the target has passed,
                            // or less than a second remains, every unit is zero or negative and
                            // the empty string is returned; a parse failure also returns it.
                            System.out.println("" + day + "天" + hour + "小时" + min + "分" + s + "秒");
                            LogUtils.e("剩余时间====" + day + "天" + hour + "小时" + min + "分" + s + "秒");
                        }
                    }
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return string;
    }

    //闹钟时间
    public static String getAdvanceTime(String examtime,int remindExamId){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        try {
            // If examtime does not parse, the calendar keeps the current time, so the reminder is
            // computed from now.
            c.setTime(sdf.parse(examtime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Ids 1 to 8 move the time back by 30 minutes, by 1, 2 or 3 hours, or by 1, 2, 5 or 7
        // days; any other id leaves it unchanged.
        if (remindExamId==1){
            // Calendar is lenient by default, so a negative field rolls into the previous unit
            // when it is read: 09:10 with id 1 sets minute -20, which reads as 08:40.
            c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) - 30);
        }else if (remindExamId==2){
            c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) - 1);
        }else if (remindExamId==3){
            c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) - 2);
        }else if (remindExamId==4){
            c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) - 3);
        }else if (remindExamId==5){
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 1);
        }else if (remindExamId==6){
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 2);
        }else if (remindExamId==7){
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 5);
        }else if (remindExamId==8){
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 7);
        }
        // Pads each field to two digits and always ends in ":00", dropping the seconds of
        // examtime.
        String advanceTime=c.get(Calendar.YEAR)+"-"+new DecimalFormat("00").format((c.get(Calendar.MONTH)+1))+"-"
                +new DecimalFormat("00").format(c.get(Calendar.DAY_OF_MONTH))+" "
                +new DecimalFormat("00").format(c.get(Calendar.HOUR_OF_DAY))+":"
                +new DecimalFormat("00").format(c.get(Calendar.MINUTE))+":00";
        return advanceTime;
    }

    //闹钟提示语
    public static String getAlertTime(String examName,int remindExamId){
        // Wraps examName in 《》 and appends how long remains before it starts, following the
        // getAdvanceTime id table; an unknown id gives the bracketed name alone.
        String advanceTime="《"+examName+"》";
        if (remindExamId==1){
            advanceTime=advanceTime+"还有30分钟开始";
        }else if (remindExamId==2){
            advanceTime=advanceTime+"还有1小时开始";
        }else if (remindExamId==3){
            advanceTime=advanceTime+"还有2小时开始";
        }else if (remindExamId==4){
            advanceTime=advanceTime+"还有3小时开始";
        }else if (remindExamId==5){
            advanceTime=advanceTime+"还有1天开始";
        }else if (remindExamId==6){
            advanceTime=advanceTime+"还有2天开始";
        }else if (remindExamId==7){
            advanceTime=advanceTime+"还有5天开始";
        }else if (remindExamId==8){
            advanceTime=advanceTime+"还有7天开始";
        }

        return advanceTime;
    }
}
