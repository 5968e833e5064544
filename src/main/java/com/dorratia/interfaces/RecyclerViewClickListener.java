/*
 * Callback giving both the clicked View and its adapter position.
 */
package com.dorratia.interfaces;

import android.view.View;

public interface RecyclerViewClickListener {
    void itemClick(View v, int position);
}
