package com.galvavo.supai.utils

import android.view.View

/**
 * Visibility of an optional form row (field, label, arrow) and of its separator line: shown
 * when the item has the field, otherwise gone.
 */
class StatusVisibilityHelper private constructor() {

    companion object {
        private val INSTANCE: StatusVisibilityHelper by lazy { StatusVisibilityHelper() }

        fun getInstance(): StatusVisibilityHelper = INSTANCE
    }

    fun getVisibility(show: Boolean): Int = if (show) View.VISIBLE else View.GONE

    fun getIconVisibility(show: Boolean): Int = if (show) View.VISIBLE else View.GONE
}
