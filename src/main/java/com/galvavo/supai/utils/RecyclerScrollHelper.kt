package com.galvavo.supai.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * How far a RecyclerView with a LinearLayoutManager has scrolled, for title bars and watermarks
 * that follow the list.
 */
class RecyclerScrollHelper(private val recyclerView: RecyclerView) {

    /** Position of the first visible item, or -1 when the list is empty. */
    fun getItemPosition(): Int {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return -1
        return manager.findFirstVisibleItemPosition()
    }

    /** Top of the first visible item relative to the list; 0 or negative once scrolled. */
    fun getItemTopDistance(): Int {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return 0
        val position = manager.findFirstVisibleItemPosition()
        return manager.findViewByPosition(position)?.top ?: 0
    }

    /** Pixels scrolled from the top of the list. */
    fun getScrollDistance(): Int = recyclerView.computeVerticalScrollOffset()

    fun getScrollY(): Int = getScrollDistance()

    fun currentScrollY(): Int = getScrollDistance()

    fun computeScrollY(): Int = getScrollDistance()
}
