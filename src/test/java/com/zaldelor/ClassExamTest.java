/*
 * Robolectric tests of the class timetable tab and the exam reminders. classTab builds
 * MainActivity once per test, switches to the class tab, and waits until the chosen list has bound
 * its first row. Tests then drive rows, pickers and dialogs, and read the results back from the
 * views, the stored preferences, the exam table, and the shadowed alarm and notification services.
 * Exam tests need a login and a paid membership, which are set up through Backend before the exam
 * screen opens.
 */
package com.zaldelor;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaldelor.activity.AddExamActivity;
import com.zaldelor.activity.EditTimeActivity;
import com.zaldelor.activity.ExamActivity;
import com.zaldelor.activity.MainActivity;
import com.zaldelor.activity.VipActivity;
import com.zaldelor.alarm.ObjectPool;
import com.zaldelor.bean.ExamRemindBean;
import com.zaldelor.utils.SharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import server.StubServer;

import static com.zaldelor.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassExamTest {
    private StubServer server;
    private Application app;
    /**
     * Shared by classTab calls within one test; setting it to null makes the next call build a new
     * MainActivity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView classTab(int id) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        }
        main.get().findViewById(R.id.main_class).performClick();
        // The list is looked up again in iFragmnet's view on each call.
        final RecyclerView list = (RecyclerView) main.get().iFragmnet.getView().findViewById(id);
        // An adapter alone is not enough: the first row must also be bound, since data and layout
        // arrive only as the main looper runs.
        Backend.await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void classTabShowsTenPeriodsAndSevenEmptyDays() throws Exception {
        RecyclerView numbers = classTab(R.id.rv_number);
        // Ten periods with no edits, numbered from 1, with the first at 8:00 and the tenth at
        // 19:00.
        assertEquals(10, numbers.getAdapter().getItemCount());
        assertEquals("1", text(Backend.row(numbers, 0).findViewById(R.id.tv_number)));
        assertEquals("8:00", text(Backend.row(numbers, 0).findViewById(R.id.tv_time)));
        assertEquals("19:00", text(Backend.row(numbers, 9).findViewById(R.id.tv_time)));
        RecyclerView week = classTab(R.id.rv_week);
        assertEquals(7, week.getAdapter().getItemCount());
        // Each day row holds its own nested list of ten cells, empty until a class is set.
        RecyclerView monday = (RecyclerView) Backend.row(week, 0).findViewById(R.id.week_class);
        assertEquals(10, monday.getAdapter().getItemCount());
        assertEquals("", text(Backend.row(monday, 0).findViewById(R.id.tv_class)));
    }

    @Test
    public void editedPeriodTimeIsShownAndKept() throws Exception {
        // Clicking the third period opens the time editor.
        Backend.row(classTab(R.id.rv_number), 2).performClick();
        EditTimeActivity edit = Backend.next(EditTimeActivity.class).get();
        RecyclerView times = (RecyclerView) edit.findViewById(R.id.time_list);
        // The editor's third row opens a time picker; 9:05 is chosen and confirmed.
        Backend.row(times, 2).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("修改课时成功", ShadowToast.getTextOfLatestToast());
        Backend.idle();
        assertEquals("9:05", text(Backend.row(times, 2).findViewById(R.id.tv_time)));

        main.pause().resume();
        Backend.idle();
        assertEquals("9:05", text(Backend.row(classTab(R.id.rv_number), 2).findViewById(R.id.tv_time)));
        // Dropping the controller makes classTab build a new MainActivity, so the time must come
        // from storage rather than memory.
        main = null;
        assertEquals("9:05", text(Backend.row(classTab(R.id.rv_number), 2).findViewById(R.id.tv_time)));
    }

    @Test
    public void editedClassShowsNameOnItsColour() throws Exception {
        RecyclerView monday = (RecyclerView) Backend.row(classTab(R.id.rv_week), 0).findViewById(R.id.week_class);
        // Clicking Monday's second period opens the class editing dialog.
        Backend.row(monday, 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("数学");
        RecyclerView colors = (RecyclerView) dialog.findViewById(R.id.rv_color);
        Backend.idle();
        // Position 2 is the colour checked later as classColor3.
        Backend.row(colors, 2).findViewById(R.id.ll_all).performClick();
        Backend.idle();
        // the checked colour's row, recycled for another colour, loses its check
        RecyclerView.ViewHolder checked = colors.findViewHolderForAdapterPosition(2);
        // Before rebinding, the chosen row shows its check.
        assertNotNull(((ImageView) checked.itemView.findViewById(R.id.iv_color)).getDrawable());
        ((RecyclerView.Adapter) colors.getAdapter()).bindViewHolder(checked, 3);
        assertNull(((ImageView) checked.itemView.findViewById(R.id.iv_color)).getDrawable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle();

        // Fetched again through classTab so the rebound cell is read.
        monday = (RecyclerView) Backend.row(classTab(R.id.rv_week), 0).findViewById(R.id.week_class);
        View cell = Backend.row(monday, 1);
        assertEquals("数学", text(cell.findViewById(R.id.tv_class)));
        // The cell background is a GradientDrawable filled with the chosen colour resource.
        assertEquals(app.getResources().getColor(R.color.classColor3),
                ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor());
        // The timetable JSON under class_table stores the colour by its resource name, next to the
        // class name.
        assertTrue(SharedUtil.getString(app, "class_table").contains("\"color\":\"classColor3\",\"name\":\"数学\""));
    }

    /** Fills AddExamActivity through its pickers: an exam days ahead at 10:00. */
    private void fillExam(AddExamActivity add, String name, int daysAhead, int remind) {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        // The exam day is today plus daysAhead, picked in the date dialog.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        add.findViewById(R.id.tv_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.tv_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.tv_remind).performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the remind list row at index remind; the tests use 5, which shows as 提前1天.
        choices.getListView().performItemClick(null, remind, remind);
        Backend.idle();
    }

    @Test
    public void memberAddsEditsAndDeletesExams() throws Exception {
        // User 1 becomes a member at level 3, which lets the exam screen add exams.
        Backend.member(server, "1", "3");
        Backend.logIn("1");
        ExamRemindBean past = new ExamRemindBean();
        classTab(R.id.rv_number);
        past.setExamName("物理");
        past.setExamTime("2020-06-07 09:00");
        past.setExamAddress("教三");
        past.setRemindTime("不提醒");
        // Stored straight into the exam table with a past date, so the list has one expired entry.
        past.save();

        main.get().iFragmnet.getView().findViewById(R.id.tv_exam).performClick();
        ActivityController<ExamActivity> exam = Backend.next(ExamActivity.class);
        // Waits until the exam screen's isOpen flag is true before the add button is tried.
        Backend.await(() -> exam.get().isOpen);
        exam.get().findViewById(R.id.iv_add).performClick();
        AddExamActivity add = Backend.next(AddExamActivity.class).get();
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入考试名称", ShadowToast.getTextOfLatestToast());
        // An exam three days ahead at 10:00, with reminder choice 5.
        fillExam(add, "英语", 3, 5);
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());

        // Pause and resume make the list show the new exam.
        exam.pause().resume();
        Backend.idle();
        RecyclerView list = (RecyclerView) exam.get().findViewById(R.id.recyclerviewExam);
        assertEquals(2, list.getAdapter().getItemCount());
        // The past exam comes first and is marked expired, with its date shown as month-day.
        assertEquals("已失效", text(Backend.row(list, 0).findViewById(R.id.tv_lose)));
        assertEquals("06-07", text(Backend.row(list, 0).findViewById(R.id.exam_date)));
        assertEquals("地点：教三", text(Backend.row(list, 0).findViewById(R.id.exam_address)));
        View english = Backend.row(list, 1);
        assertEquals("英语", text(english.findViewById(R.id.exam_name)));
        assertEquals("10:00", text(english.findViewById(R.id.exam_time)));
        assertEquals("地点：无", text(english.findViewById(R.id.exam_address)));
        assertEquals("提前1天", text(english.findViewById(R.id.remind_time)));
        // Three calendar days ahead at 10:00 can read as two or three days left depending on the
        // current time of day, so either passes.
        assertTrue(text(english.findViewById(R.id.tv_lose)).matches("剩[23]天"));

        // Clicking a row reopens the add screen, filled with that exam for editing.
        english.performClick();
        add = Backend.next(AddExamActivity.class).get();
        assertEquals("英语", text(add.findViewById(R.id.et_name)));
        ((EditText) add.findViewById(R.id.et_name)).setText("英语四级");
        add.findViewById(R.id.btn_save).performClick();
        exam.pause().resume();
        Backend.idle();
        // Still two rows: the edit changed the exam instead of adding one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("英语四级", text(Backend.row(list, 1).findViewById(R.id.exam_name)));

        Backend.row(list, 1).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the long-click dialog, the neutral button deletes.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Backend.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, ExamRemindBean.findAll(ExamRemindBean.class).size());
    }

    @Test
    public void addingNeedsMembershipAndLogin() throws Exception {
        ExamActivity exam = Robolectric.setupActivity(ExamActivity.class);
        exam.findViewById(R.id.iv_add).performClick();
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());

        Backend.logIn("2");
        // User 2 is logged in but holds no membership.
        final ActivityController<ExamActivity> nonMember = Robolectric.buildActivity(ExamActivity.class).setup();
        nonMember.get().findViewById(R.id.iv_add).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还不是会员", text(prompt.findViewById(android.R.id.message)));
        // The neutral button of the membership prompt leads to VipActivity, which Backend.next
        // asserts was started.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Backend.idle();
        Backend.next(VipActivity.class);
    }

    @Test
    public void reminderAlarmShowsNotificationAndArmsTheNext() throws Exception {
        classTab(R.id.rv_number);
        String[] names = {"英语", "数学"};
        for (int i = 0; i < names.length; i++) {
            AddExamActivity add = Robolectric.buildActivity(AddExamActivity.class,
                    new Intent(app, AddExamActivity.class).putExtra("type", "new")).setup().get();
            // English is three days ahead and math five, both with reminder choice 5.
            fillExam(add, names[i], 3 + 2 * i, 5);
            add.findViewById(R.id.btn_save).performClick();
        }

        List<ExamRemindBean> saved = ExamRemindBean.findAll(ExamRemindBean.class);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm is the earlier exam's reminder, at its stored advance time
        // parsed to milliseconds.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(format.parse(saved.get(0).getAdvanceTime()).getTime(), alarm.getTriggerAtMs());

        // the alarm goes off when its time has come, in a process that no MainActivity has started
        saved.get(0).setAdvanceTime("2020-01-01 09:00:00");
        // Saves the past advance time so the reminder counts as due when the alarm fires.
        saved.get(0).update(saved.get(0).getId());
        // Clears the static helper so the alarm path has to work without it.
        ObjectPool.mAlarmHelper = null;
        // Fires the alarm's PendingIntent as the system would.
        alarm.operation.send();
        Backend.idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The notification names the exam and the one day that reminder choice 5 gives.
        assertEquals("《英语》还有1天开始", notification.extras.getString(Notification.EXTRA_TEXT));
        // After firing, the next alarm is armed for the second exam's advance time.
        assertEquals(format.parse(saved.get(1).getAdvanceTime()).getTime(), shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
    }
}
