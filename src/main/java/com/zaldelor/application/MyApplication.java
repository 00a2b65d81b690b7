/*
 * Runs at process start: after LitePalApplication's own setup it starts the Eguan monitor agent,
 * initializes LitePal, then calls T.init with the application.
 */
package com.zaldelor.application;

import com.eguan.monitor.EguanMonitorAgent;
import com.zaldelor.wifi.T;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        EguanMonitorAgent.getInstance().initEguan(this, "YOUR_EGUAN_APP_KEY", "");
        LitePal.initialize(this);
        T.init(this);
    }

}
