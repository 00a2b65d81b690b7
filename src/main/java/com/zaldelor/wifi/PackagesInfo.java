/*
 * Snapshots the installed applications once at construction and answers lookups by matching a
 * process name against ApplicationInfo.processName.
 */
package com.zaldelor.wifi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackagesInfo {

    private List<ApplicationInfo> appList;

    public PackagesInfo(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        appList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
    }

    /**
     * Scans the snapshot linearly and returns the first match; a null or unmatched name gives
     * null.
     */
    public ApplicationInfo getInfo(String processName) {
        if (processName != null) {
            for (ApplicationInfo info : appList) {
                if (processName.equals(info.processName)) {
                    return info;
                }
            }
        }
        return null;
    }
}
