/*
 * Reuses one static Toast so that a new message replaces the one on screen instead of queuing
 * behind it. showToast creates the Toast lazily from the application context. s and l use sToast
 * directly, so init or an earlier showToast must run first.
 */
package com.zaldelor.wifi;

import android.content.Context;
import android.widget.Toast;

public class T {
    private static Toast sToast;
    private static Context sContext;

    public static void init(Context context) {
        // The application context keeps the static field from holding on to an activity.
        sContext = context.getApplicationContext();
        //1 创建Toast对象
        sToast = Toast.makeText(sContext, "", Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String toastMsg) {
        try {
            if (sToast == null) {
                sToast = Toast.makeText(context.getApplicationContext(), toastMsg, Toast.LENGTH_SHORT);
            } else {
                sToast.setText(toastMsg);
                sToast.setDuration(Toast.LENGTH_SHORT);
            }
            sToast.show();
        } catch (Exception e) {
        }

    }

    /**
     * Short-duration message on the shared Toast.
     */
    public static void s(String msg) {
        //2 设置显示信息
        sToast.setText(msg);
        //3 设置显示时长
        sToast.setDuration(Toast.LENGTH_SHORT);
        //4 显示
        sToast.show();
    }

    /**
     * Long-duration message on the shared Toast.
     */
    public static void l(String msg) {
        //2 设置显示信息
        sToast.setText(msg);
        //3 设置显示时长
        sToast.setDuration(Toast.LENGTH_LONG);
        //4 显示
        sToast.show();
    }
}
