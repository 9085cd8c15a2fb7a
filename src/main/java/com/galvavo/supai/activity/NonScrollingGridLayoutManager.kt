/*
 * Three-column grid layout manager that reports it cannot scroll vertically, so the grid never
 * scrolls vertically by itself.
 */
package com.galvavo.supai.activity

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NonScrollingGridLayoutManager(context: Context?) : GridLayoutManager(context, 3) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
