/*
 * Creates or edits one exam reminder. setDate reads the intent to choose between editing the
 * passed bean and starting a new one, and init fills the form from that bean. onClick sends each
 * tap to the date picker, the time picker, the reminder list, back or save. The pickers write
 * formatted text into tv_date and tv_time, and the reminder dialog sets remindTimeId. save reads
 * these views and the index, checks them, joins date and time, computes the advance time, stores
 * the bean, re-arms alarms and closes.
 */
package com.zaldelor.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.bean.ExamRemindBean;
import com.zaldelor.utils.TimeUtils;
import com.zaldelor.wifi.T;

import java.util.Calendar;
import java.util.Locale;

/**
 * 添加/修改考试: type "new" adds an exam, type "update" edits the "data" bean.
 */
public class AddExamActivity extends BaseActivity implements View.OnClickListener {
    /** The reminder choices; the index is the remindTimeId of TimeUtils.getAdvanceTime. */
    private static final String[] REMINDS = {"不提醒", "提前30分钟", "提前1小时", "提前2小时", "提前3小时",
            "提前1天", "提前2天", "提前5天", "提前7天"};
    private EditText et_name;
    private EditText et_address;
    private TextView tv_date;
    private TextView tv_time;
    private TextView tv_remind;
    private ExamRemindBean bean;
    private boolean isUpdate;
    /**
     * Index into REMINDS. It stays 0 for a new exam, is copied from the bean when editing, and is
     * replaced by the reminder dialog, so it must stay within 0 to 8.
     */
    private int remindTimeId = 0;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_addexam);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
        // Any type other than "update", including a missing extra, is treated as adding a new
        // exam.
        isUpdate = "update".equals(getIntent().getStringExtra("type"));
        // BaseActivity.onCreate calls setDate before init, so bean and isUpdate are already set
        // when init reads them.
        bean = isUpdate ? (ExamRemindBean) getIntent().getSerializableExtra("data") : new ExamRemindBean();
    }

    @Override
    protected void init() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_address = (EditText) findViewById(R.id.et_address);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_remind = (TextView) findViewById(R.id.tv_remind);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_remind.setOnClickListener(this);
        if (isUpdate) {
            et_name.setText(bean.getExamName());
            et_address.setText(bean.getExamAddress());
            // save stores the exam time as date and time separated by one space. The part before
            // the space goes to tv_date and the part after it goes to tv_time.
            tv_date.setText(bean.getExamTime().split(" ")[0]);
            tv_time.setText(bean.getExamTime().split(" ")[1]);
            remindTimeId = bean.getRemindTimeId();
        }
        tv_remind.setText(REMINDS[remindTimeId]);
    }

    @Override
    public void onClick(View v) {
        // A fresh Calendar gives the current date and time as each picker's starting value, not
        // the value already shown in the form.
        final Calendar calendar = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_date:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, so one is added. Month 0 and day 5 become
                        // "01" and "05", each padded to two digits.
                        tv_date.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_time:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picker uses the 24-hour clock because its last argument is true.
                        // Hour 9 and minute 5 become "09:05".
                        tv_time.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                break;
            case R.id.tv_remind:
                new AlertDialog.Builder(this).setTitle("提醒").setItems(REMINDS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position in REMINDS, so it also serves as the
                        // reminder id.
                        remindTimeId = which;
                        tv_remind.setText(REMINDS[which]);
                    }
                }).show();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        String name = et_name.getText().toString().trim();
        if (name.equals("")) {
            T.showToast(this, "请输入考试名称");
            return;
        }
        // Both parts must be picked. For a new exam they stay empty until the pickers fill them.
        if (tv_date.getText().length() == 0 || tv_time.getText().length() == 0) {
            T.showToast(this, "请选择考试时间");
            return;
        }
        // Joined with one space, the format init splits again when the exam is edited.
        String examTime = tv_date.getText() + " " + tv_time.getText();
        bean.setExamName(name);
        bean.setExamTime(examTime);
        bean.setExamAddress(et_address.getText().toString().trim());
        bean.setRemindTimeId(remindTimeId);
        bean.setRemindTime(REMINDS[remindTimeId]);
        // ":00" adds a seconds field before the time goes to TimeUtils.getAdvanceTime together
        // with the reminder index.
        bean.setAdvanceTime(TimeUtils.getAdvanceTime(examTime + ":00", remindTimeId));
        if (isUpdate) {
            // Editing writes over the stored record with the bean's own id, while adding stores a
            // new one.
            bean.update(bean.getId());
        } else {
            bean.save();
        }
        // Re-arms reminders through MainActivity.setAlart once the bean is stored, as
        // AlarmReceiver also does after each alarm.
        MainActivity.setAlart(this);
        T.showToast(this, "保存成功");
        finish();
    }
}
