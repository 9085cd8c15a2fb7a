/*
 * Opens CancelJobReasonDialog for respData.jobNo, always passing 1 as its first argument, through
 * the party's fragment manager. The tapped view plays no part.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.view.dialog.CancelJobReasonDialog

internal class ShowCancelReasonDialog4(
    private val respData: WorkDetailSendRespBean.DataBean,
    private val party: ActWorkDetailSendParty,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        CancelJobReasonDialog.newInstance(1, respData.jobNo)
            .show(party.supportFragmentManager)
    }
}
