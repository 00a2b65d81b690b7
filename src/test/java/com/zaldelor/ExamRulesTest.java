/*
 * Checks the exam reminder rules: TimeUtils' reminder offsets, alert texts, overdue and days-left
 * strings, and that MainActivity.setAlart schedules exactly one alarm, at the earliest reminder
 * still ahead. Exam times are built relative to now through daysAhead, so the assertions hold on
 * whatever day the tests run. The exam helper saves each bean with its advance time already
 * derived from its exam time, which is what setAlart then reads back.
 */
package com.zaldelor;

import android.app.AlarmManager;
import android.content.Context;

import com.zaldelor.activity.MainActivity;
import com.zaldelor.bean.ExamRemindBean;
import com.zaldelor.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest {
    /**
     * Minute precision, the form in which exam times are stored; getAdvanceTime instead takes and
     * returns times with seconds.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static String daysAhead(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return FORMAT.format(c.getTime());
    }

    @Test
    public void reminderTimesAndTexts() {
        // Reminder id 1 moves the time back 30 minutes, so 00:10 on 03-02 becomes 23:40 on 03-01,
        // crossing the day and month.
        assertEquals("2026-03-01 23:40:00", TimeUtils.getAdvanceTime("2026-03-02 00:10:00", 1));
        // Reminder id 8 moves back seven days, so 03-07 becomes 02-28; id 0 leaves the time as it
        // is.
        assertEquals("2026-02-28 09:00:00", TimeUtils.getAdvanceTime("2026-03-07 09:00:00", 8));
        assertEquals("2026-03-07 09:00:00", TimeUtils.getAdvanceTime("2026-03-07 09:00:00", 0));
        // Id 3 reads as two hours ahead, while id 0 gives only the bracketed name with no lead
        // time.
        assertEquals("《数学》还有2小时开始", TimeUtils.getAlertTime("数学", 3));
        assertEquals("《数学》", TimeUtils.getAlertTime("数学", 0));
        // isOverdue is true for a time one day ahead and false for one a day past.
        assertTrue(TimeUtils.isOverdue(daysAhead(1)));
        assertFalse(TimeUtils.isOverdue(daysAhead(-1)));
        // Five days ahead reads as 剩5天, and a past time gives an empty string.
        assertEquals("剩5天", TimeUtils.getBetween(daysAhead(5)));
        assertEquals("", TimeUtils.getBetween(daysAhead(-1)));
    }

    private static void exam(String name, int days, int remindTimeId) {
        ExamRemindBean bean = new ExamRemindBean();
        bean.setExamName(name);
        bean.setExamTime(daysAhead(days));
        bean.setExamAddress("");
        bean.setRemindTimeId(remindTimeId);
        // ":00" is appended because the bean keeps minutes only but getAdvanceTime expects
        // seconds.
        bean.setAdvanceTime(TimeUtils.getAdvanceTime(bean.getExamTime() + ":00", remindTimeId));
        assertTrue(bean.save());
    }

    @Test
    public void alarmGoesToTheEarliestFutureReminder() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        // Exams are the past one, one at 9 days, one at 2 days with id 0 (no reminder) and one at
        // 6 days; id 5 fires one day early, so only the last three are candidates and the 6-day
        // exam, with a reminder at day 5, comes before the 9-day one at day 8.
        exam("过去", -3, 5);
        exam("较晚", 9, 5);
        exam("不提醒", 2, 0);
        exam("最早", 6, 5);
        MainActivity.setAlart(RuntimeEnvironment.getApplication());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The past exam and the id 0 exam must not add alarms of their own.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(FORMAT.parse(daysAhead(5)).getTime(), alarm.getTriggerAtMs());
        // The alarm's pending intent carries the alert text for the chosen exam, one day before
        // it.
        assertEquals("《最早》还有1天开始", shadowOf(alarm.operation).getSavedIntent().getStringExtra("content"));
    }
}
