/*
 * Vertical list manager whose height is five times the height of its first item, with default
 * measuring when it is empty.
 */
package com.galvavo.supai.actFragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LiveLayoutManager(activity: FragmentActivity) :
    LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
    /**
     * Auto-measure is turned off so the RecyclerView calls the onMeasure override below.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        if (state.getItemCount() > 0) {
            val v: View = recycler.getViewForPosition(0)
            //测量第一个view的宽高
            measureChild(v, widthSpec, heightSpec)
            // Measures the first child once and multiplies its height; for example, a 120px first
            // item gives a 600px height.
            setMeasuredDimension(widthSpec, v.measuredHeight * 5)
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
    }
}
