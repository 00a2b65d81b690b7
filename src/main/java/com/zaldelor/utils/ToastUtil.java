/*
 * Passes the context and message straight on to T.showToast.
 */
package com.zaldelor.utils;

import android.content.Context;

import com.zaldelor.wifi.T;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        T.showToast(context, msg);
    }
}
