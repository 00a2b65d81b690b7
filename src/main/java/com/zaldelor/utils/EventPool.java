/*
 * Holds event types as nested classes of one shared base; ActivityNotify carries the name of an
 * activity.
 */
package com.zaldelor.utils;

public class EventPool {
    public static abstract class BaseEvent {}

    /**
     * Activity跳转通知
     */
    public static class ActivityNotify extends BaseEvent {
        public String activityName;

        public ActivityNotify(String activityName) {
            this.activityName = activityName;
        }
    }
}
