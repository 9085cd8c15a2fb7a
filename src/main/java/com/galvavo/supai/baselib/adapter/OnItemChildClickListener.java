/*
 * Callback for a click on a child view within a list row.
 */
package com.galvavo.supai.baselib.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View view, int position);
}
