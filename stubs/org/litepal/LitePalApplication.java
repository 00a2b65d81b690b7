/*
 * Stand-in for the LitePal ORM (not served by any package registry): an Application that hands
 * itself to LitePal.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
