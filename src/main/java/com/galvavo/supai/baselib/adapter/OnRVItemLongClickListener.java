/*
 * Long-press callback for a RecyclerView row, given parent, view and position, returning a
 * boolean.
 */
package com.galvavo.supai.baselib.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnRVItemLongClickListener {
    boolean onRVItemLongClick(ViewGroup parent, View view, int position);
}
