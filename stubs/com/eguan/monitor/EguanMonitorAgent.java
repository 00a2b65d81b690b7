/*
 * Stand-in for the analytics service's agent (not served by any package registry): starting it
 * sends nothing anywhere.
 */
package com.eguan.monitor;

import android.content.Context;
import android.util.Log;

public class EguanMonitorAgent {
    private static final EguanMonitorAgent INSTANCE = new EguanMonitorAgent();

    public static EguanMonitorAgent getInstance() {
        return INSTANCE;
    }

    public void initEguan(Context context, String appKey, String channel) {
        Log.i("EguanMonitorAgent", "analytics stand-in started for " + context.getPackageName());
    }
}
