/*
 * Callback for a long press on a list row; returning true consumes it.
 */
package com.galvavo.supai.baselib.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {
    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
