/*
 * Stand-in for the pull-to-refresh list library (not served by any package registry): the click
 * callbacks of CommonRCAdapter's items.
 */
package com.recyclerviewpull.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
