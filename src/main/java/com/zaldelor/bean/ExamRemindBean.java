/*
 * Models one exam reminder that LitePal stores as a database row through DataSupport and that,
 * being Serializable, can also be passed whole in an Intent or Bundle. Every field is a plain
 * string or int with a getter and setter. Times are kept as text, so they must be parsed before
 * they can be compared or scheduled.
 */
package com.zaldelor.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 考试提醒: examTime is "yyyy-MM-dd HH:mm"; remindTimeId 0 means no reminder, 1 to 8 the choices
 * of TimeUtils.getAlertTime; advanceTime is when the reminder goes off.
 */
public class ExamRemindBean extends DataSupport implements Serializable {
    /**
     * Has no setter: LitePal writes the row id here when the record is saved or loaded.
     */
    private int id;
    private String examName;
    private String examTime;
    private String examAddress;
    private String remindTime;
    private int remindTimeId;
    private String advanceTime;

    public int getId() {
        return id;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getExamAddress() {
        return examAddress;
    }

    public void setExamAddress(String examAddress) {
        this.examAddress = examAddress;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public int getRemindTimeId() {
        return remindTimeId;
    }

    public void setRemindTimeId(int remindTimeId) {
        this.remindTimeId = remindTimeId;
    }

    public String getAdvanceTime() {
        return advanceTime;
    }

    public void setAdvanceTime(String advanceTime) {
        this.advanceTime = advanceTime;
    }
}
