/*
 * When invoked, opens the city list with the "object" extra set to Constants.LOCATION_CITY. On API
 * 28 and above it first checks that location service is enabled and, if not, shows the Android Pie
 * location dialog instead. Nothing opens when the fragment has no activity.
 */
package com.galvavo.supai.actFragment

import android.os.Build
import com.galvavo.supai.activity.ActCityList
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.view.dialog.DialogUtil
import org.jetbrains.anko.internals.AnkoInternals

internal class CityListAction(val fragment: NewTabHomeFragment) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= 28) {
            if (SystemPermissionUtil.isLocServiceEnable()) {
                fragment.activity?.let {
                    AnkoInternals.internalStartActivity(
                        it,
                        ActCityList::class.java,
                        arrayOf("object" to Constants.LOCATION_CITY)
                    )
                }
            } else {
                DialogUtil.showAndroidPieLocation(fragment.childFragmentManager)
            }
        } else {
            fragment.activity?.let {
                AnkoInternals.internalStartActivity(
                    it,
                    ActCityList::class.java,
                    arrayOf("object" to Constants.LOCATION_CITY)
                )
            }
        }
    }
}
