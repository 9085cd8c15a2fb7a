/*
 * Popup item handler that asks the presenter, if set, to load release defaults for the role's
 * send-permission type, then closes the popup.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.common.RolePermissionUtil

internal class SendRoleSelect(private val activity: ActReleaseWorkOne) :
    Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        activity.presenter
            ?.loadReleaseWorkDefaults(RolePermissionUtil.getRoleSendPermissionType(activity.type))
        if (activity.popupWindow != null) activity.popupWindow!!.dismiss()
    }
}
