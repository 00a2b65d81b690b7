package com.zaldelor.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tabs: onCreateView takes the root from setView, then calls setDate and init(root).
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setView(inflater, container, savedInstanceState);
        setDate();
        init(rootView);
        return rootView;
    }

    protected abstract View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setDate();

    protected abstract void init(View rootView);
}
