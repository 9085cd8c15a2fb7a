package com.galvavo.supai.actFragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical LinearLayoutManager that always returns false from canScrollVertically, so the list
 * never scrolls vertically by itself.
 */
class SpeciallyCourseLayoutManager(activity: FragmentActivity) :
    LinearLayoutManager(activity) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
