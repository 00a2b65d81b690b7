/*
 * Reads the device identifier from the telephony service. If the call throws, for example without
 * phone-state permission, it returns an empty string.
 */
package com.zaldelor.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfoUtils {
    /**
     * 获取手机IMEI码
     */
    public static String getPhonIMEI(Context context) {
        String szImei = "";
        TelephonyManager tm = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId can itself return null when no identifier is available, and that null is
            // returned unchanged.
            szImei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return szImei;
    }
}
