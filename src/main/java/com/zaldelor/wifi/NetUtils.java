/*
 * Static helpers for network state and sizes: both checks read the active network from the system
 * ConnectivityManager, and dip2px defers to MainActivity.
 */
package com.zaldelor.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaldelor.activity.MainActivity;

public class NetUtils {

    /** Whether any network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /** Whether the connected network is Wi-Fi. */
    public static boolean checkWifi(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        // A connected network of any type other than Wi-Fi returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int dip2px(Context context, float dpValue) {
        return MainActivity.dip2px(context, dpValue);
    }

    private static ConnectivityManager manager(Context context) {
        // Looks the service up from the application context rather than the caller's.
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
