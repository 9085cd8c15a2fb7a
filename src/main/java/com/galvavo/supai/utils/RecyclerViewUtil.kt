/*
 * Sets RecyclerViews up as vertical linear lists through one lazily created, synchronized shared
 * instance. There are two setups. initRecyclerViewVertical sets the layout manager, turns off
 * nested scrolling and sets a default animator, but leaves the adapter alone. initLinear also sets
 * the adapter but does not change the animator. The other methods forward to one of these two, and
 * the two setup overloads choose between them by their parameters.
 */
package com.galvavo.supai.utils

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * desc   : RecyclerView的工具类
 */
class RecyclerViewUtil private constructor() {

    companion object {
        /**
         * The JvmName keeps this property's JVM getter from clashing with the getInstance function
         * below.
         */
        @get:JvmName("instanceValue")
        val instance: RecyclerViewUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecyclerViewUtil() }

        // Other names the callers use for the same instance.
        fun getInstance(): RecyclerViewUtil = instance
        /**
         * This name likewise avoids a clash with getLazyInstance.
         */
        @get:JvmName("lazyInstanceValue")
        val lazyInstance: RecyclerViewUtil get() = instance
        fun getLazyInstance(): RecyclerViewUtil = instance
    }

    fun initRecyclerViewVertical(recyclerView: RecyclerView){
        val layoutManager = object : LinearLayoutManager(recyclerView.context) {
            // Vertical scrolling is reported as always possible.
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        // With nested scrolling off, the list does not scroll separately from a parent scrolling
        // view.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    // Other names the callers use for initRecyclerViewVertical.
    fun setupVerticalLayout(recyclerView: RecyclerView) = initRecyclerViewVertical(recyclerView)
    fun initRecyclerView(recyclerView: RecyclerView) = initRecyclerViewVertical(recyclerView)
    fun initLinearVertical(recyclerView: RecyclerView) = initRecyclerViewVertical(recyclerView)
    /**
     * The one-argument setup overload forwards here, while the three-argument overload sets an
     * adapter as well.
     */
    fun setup(recyclerView: RecyclerView) = initRecyclerViewVertical(recyclerView)

    /**
     * A vertical list of the given adapter inside a scrolling page (nested scrolling off).
     */
    fun initLinear(activity: FragmentActivity, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        // reverseLayout is false, so items run from top to bottom.
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    fun setup(activity: FragmentActivity, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
        initLinear(activity, recyclerView, adapter)
}
