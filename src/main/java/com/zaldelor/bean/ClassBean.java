/*
 * Models a timetable as two parallel lists: date holds one entry per period with its start time,
 * and week holds one entry per day, each with a list of classes indexed by period. ClassFragment
 * builds it with ten periods and seven days, keeps each day's classes in the same order as date,
 * and stores the whole object as JSON. Every nested type is Serializable, so the period list can
 * be sent in an Intent extra.
 */
package com.zaldelor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程表: the periods with their times and the seven days with their classes, kept as JSON under
 * "class_table".
 */
public class ClassBean implements Serializable {
    /**
     * One entry per period, in display order; its size matches how many classes each day holds in
     * a table built by ClassFragment.
     */
    private List<Date> date;
    private List<Week> week;

    public List<Date> getDate() {
        return date;
    }

    public void setDate(List<Date> date) {
        this.date = date;
    }

    public List<Week> getWeek() {
        return week;
    }

    public void setWeek(List<Week> week) {
        this.week = week;
    }

    public static class Date implements Serializable {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class Week implements Serializable {
        /**
         * Position p here is the class in period p, matching position p in the outer date list.
         */
        private List<Class> classs;

        public List<Class> getClasss() {
            return classs;
        }

        public void setClasss(List<Class> classs) {
            this.classs = classs;
        }

        /**
         * color is the name of a colour resource; empty means white.
         */
        public static class Class implements Serializable {
            private String name;
            private String color;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
