/*
 * Click callback for a RecyclerView row, given the parent, view and position.
 */
package com.galvavo.supai.baselib.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View view, int position);
}
