/*
 * Reads and writes the app's settings as key-value pairs in the private preferences file "config",
 * which sp looks up again on every call. Writes go through apply, so later reads see them at once
 * while they reach disk in the background. updateClassTime builds on getString and putString to
 * change one field inside a stored JSON timetable.
 */
package com.zaldelor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zaldelor.bean.ClassBean;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SharedUtil {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, not null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Changes the time of period {@code position} in the timetable stored under {@code key}.
     */
    public static void updateClassTime(Context context, String key, String time, int position) {
        // Whole-object round trip: the stored JSON is parsed, one period's time is changed, and
        // all of it is serialized and stored again.
        ClassBean classBean = JSON.parseObject(getString(context, key), ClassBean.class);
        classBean.getDate().get(position).setTime(time);
        putString(context, key, JSON.toJSONString(classBean));
    }
}
