package com.galvavo.supai.utils

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * desc   : RecyclerView的工具类
 */
class RecyclerViewUtil private constructor() {

    companion object {
        /**
         * A lazily created, synchronised singleton, so concurrent first access yields one
         * instance.
         */
        val instance: RecyclerViewUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecyclerViewUtil() }
    }

    fun initRecyclerViewVertical(recyclerView: RecyclerView){
        val layoutManager = object : LinearLayoutManager(recyclerView.context) {
            // Always reports that vertical scrolling is possible.
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        // With nested scrolling disabled, an enclosing scroll container drives the scrolling.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }
}
