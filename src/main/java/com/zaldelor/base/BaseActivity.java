package com.zaldelor.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: onCreate calls setView, setDate and init in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        setDate(savedInstanceState);
        init();
    }

    protected abstract void setView();

    protected abstract void setDate(Bundle savedInstanceState);

    protected abstract void init();
}
