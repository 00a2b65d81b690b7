package com.zaldelor.utils;

import android.content.Context;

/**
 * Finds a resource id by its name.
 */
public class CPResourceUtil {
    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
