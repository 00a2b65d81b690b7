/*
 * Holds an icon and a name set through setters; only the icon has a getter.
 */
package com.zaldelor.wifi;

import android.graphics.drawable.Drawable;

/**
 * A running app: its icon and name.
 */
public class Programe {
    private Drawable icon;
    private String name;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
