package com.zaldelor.interfaces;

import android.view.View;

/**
 * Callback for a clicked item: the view, an int value and the item position.
 */
public interface ClassOnItemClickListener {
    /**
     * item点击
     *
     * @param view  view
     * @param i     id
     */
    void onItemClick(View view, int i, int position);

}
