/*
 * Popup item handler that reloads release settings in one of two ways, depending on the activity's
 * from value, then dismisses the popup. Nothing is requested while the presenter is null.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.common.RolePermissionUtil

internal class SendTypeSelect(private val activity: ActReleaseWorkOne) :
    Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        //从1级发布过来的，再次获取1级的公共配置
        if (activity.from == 1) {
            activity.presenter
                ?.getReleaseWorkConfig(
                    0,
                    activity.from,
                    activity.jobStatus,
                    true
                )
            //非一级发布的，需获取可替发的配置信息进行下一步操作
        } else {
            // Any origin other than 1 loads replace-send job info keyed by the send-permission
            // type mapped from the activity's type.
            activity.presenter?.loadReplaceSendJobInfo(
                RolePermissionUtil.getRoleSendPermissionType(activity.type),
                0
            )
        }
        if (activity.popupWindow != null) activity.popupWindow?.dismiss()
    }
}
