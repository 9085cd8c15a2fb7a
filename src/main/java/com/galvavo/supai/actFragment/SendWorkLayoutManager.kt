package com.galvavo.supai.actFragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Two-column grid manager that always reports it cannot scroll vertically.
 */
class SendWorkLayoutManager(context: Context):GridLayoutManager(context,2) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
