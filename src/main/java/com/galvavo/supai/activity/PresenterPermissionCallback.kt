/*
 * Handles the storage permission result for the job detail screen: denial shows a toast naming the
 * storage permission, and a grant accepts the job through the presenter with argument 2.
 */
package com.galvavo.supai.activity

import com.blankj.utilcode.util.ToastUtils
import com.galvavo.supai.R
import com.galvavo.supai.perm.PermissionRequest2
import com.galvavo.supai.presenter.AcceptJobDetailPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class PresenterPermissionCallback internal constructor(
        private val detail: ActAcceptJobDetail
) : PermissionRequest2.PermissionResultListener {
    override fun onDenied() {
        ToastUtils.showShort(String.format(ResourceUtils.getString2(R.string.text_warn_no_permission),
                ResourceUtils.getString2(R.string.text_storage)))
    }

    override fun onGranted() {
        // Acceptance runs only when the screen holds a non-empty report template list, and a null
        // presenter turns the grant into a no-op.
        if (!CollectionUtil.isCollectionEmpty(detail.getReportTemplateList())) {
            val presenter = detail.presenter as AcceptJobDetailPresenter?
            presenter?.acceptJob(detail.getJobId(), 2)
        }
    }
}
