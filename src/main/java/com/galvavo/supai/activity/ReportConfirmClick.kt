/*
 * Shows a confirmation dialog for the service report. The cancel button has a null action, and the
 * confirm button is red. Only confirming calls the presenter's queryJobDetail with the result's
 * job number.
 */
package com.galvavo.supai.activity

import android.widget.TextView

import com.galvavo.supai.R
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.dialog.CommonDialog

class ReportConfirmClick(
    private val activity: ActSendJobDetail,
    private val result: WorkDetailSendRespBean.DataBean
) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        CommonDialog.newInstance("是否确认服务报告")
            .setShowTitleWarn(false)
            .addLeftButton(ResourceUtils.getString(R.string.cancel), null)
            .addRightButton(ResourceUtils.getString(R.string.text_confirm), ResourceUtils.getColor(R.color.tab_red)) {
                // This runs only on confirm and only when a presenter exists.
                activity.presenter?.queryJobDetail(result.jobNo)
            }.show(activity.supportFragmentManager)
    }
}
