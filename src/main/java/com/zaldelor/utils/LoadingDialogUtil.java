/*
 * Keeps one loading progress dialog in a static field, so any screen can show or hide a loading
 * indicator through static calls. Each show overload creates and displays a new dialog only when
 * none is currently showing, then returns the dialog that is held. dismiss closes the dialog only
 * if it is visible.
 */
package com.zaldelor.utils;

import android.app.ProgressDialog;
import android.content.Context;


public class LoadingDialogUtil {

    private static ProgressDialog dialog;

    /**
     * 显示Dialog
     * @param activity
     */
    public static ProgressDialog show(Context activity) {
        // A show call made while a dialog is already visible returns that dialog and ignores the
        // new context and message.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示Dialog
     * @param activity
     */
    public static ProgressDialog show(Context activity, String message) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(message + "...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        return dialog;
    }

    /**
     * 隐藏Dialog
     */
    public static void dismiss() {
        // Safe to call repeatedly or before any show, because it checks for null and for
        // visibility first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
