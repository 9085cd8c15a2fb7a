/*
 * Click handler that requests read and write external storage permissions through
 * SystemPermissionUtil. It passes the storage string resource, and ModifyJobTitleAction as the
 * action to run.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.widget.TextView

import com.galvavo.supai.R
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.ResourceUtils

class SendJobStoragePermissionClick(
    private val activity: ActSendJobDetail,
    private val result: WorkDetailSendRespBean.DataBean
) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The title change is handed over as a callback, so SystemPermissionUtil decides whether
        // and when it runs.
        SystemPermissionUtil.requestPermission(
            activity, permission,
            ResourceUtils.getString(R.string.text_storage),
            ModifyJobTitleAction(activity, result)
        )
    }
}
