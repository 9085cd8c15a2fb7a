/*
 * For a picked engineer's handset entry, opens a CallPhoneDialog for that number and the current
 * job; on success it hands the result to a second call dialog, both shown on the activity's
 * fragment manager.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.view.dialog.CallPhoneDialog
import com.galvavo.supai.view.dialog.DialogUtil

internal class CallPhoneListener(private val activity: ActSendJobDetail) :
    (WorkDetailSendRespBean.DataBean.PickEngineerHanSetBean) -> Unit {
    override fun invoke(
        cur: WorkDetailSendRespBean.DataBean.PickEngineerHanSetBean
    ) {
        CallPhoneDialog.newInstance(cur.handSet, activity.getJobId(), false)
            .setSuccessListener {
                DialogUtil.callPhoneDialog2(activity.supportFragmentManager, it)
            }.show(activity.supportFragmentManager)
    }

}
