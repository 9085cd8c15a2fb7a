/*
 * Uploads the job's report template list through the presenter, doing nothing when the presenter
 * is null.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.AcceptJobDetailBean

internal class TemplatesLoadAction(
        private val detail: ActAcceptJobDetail,
        private val result: AcceptJobDetailBean
) : () -> Unit {
    override fun invoke() {
        detail.presenter?.uploadFiles(result.jobStatusInfo.jobReportTemplateList)
    }
}
