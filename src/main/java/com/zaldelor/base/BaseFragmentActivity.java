package com.zaldelor.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of screens that hold fragments: onCreate calls setView, setData and init in that order.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        setData(savedInstanceState);
        init();
    }

    public abstract void setView();

    public abstract void setData(Bundle savedInstanceState);

    public abstract void init();
}
