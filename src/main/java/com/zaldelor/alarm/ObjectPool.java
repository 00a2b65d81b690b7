/*
 * Holds one AlarmHelper in a public static field reachable from anywhere.
 */
package com.zaldelor.alarm;

/**
 *闹钟实例池
 */
public class ObjectPool {
    public static AlarmHelper mAlarmHelper;
}
