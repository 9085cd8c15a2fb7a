/*
 * Click handler that, when the job has report templates, requests storage read and write
 * permission and hands TemplatesLoadAction to the request so the templates can be uploaded.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

internal class StoragePermissionClick(
        private val result: AcceptJobDetailBean,
        private val detail: ActAcceptJobDetail
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // Returns without prompting when status info is absent or its template list is empty, so
        // jobs without templates never see the permission request.
        if (result.jobStatusInfo == null
                || CollectionUtil.isCollectionEmpty(result.jobStatusInfo.jobReportTemplateList)) {
            return
        }
        SystemPermissionUtil.requestPermission(
                detail,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                ResourceUtils.getString2(R.string.text_storage),
                TemplatesLoadAction(detail, result))
    }
}
