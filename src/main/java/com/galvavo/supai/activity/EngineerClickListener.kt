/*
 * Opens the engineer résumé screen for a tapped engineer, passing the engineer's user ID as "id"
 * and the value 5 as "from" in the intent extras.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.WorkDetailSendRespBean
import org.jetbrains.anko.startActivity

internal class EngineerClickListener(private val activity: ActSendJobDetail) :
    (WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean) -> Unit {
    override fun invoke(it: WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean) {
        activity.startActivity<ActEngineerResumeView>(
            "id" to it.userId,
            "from" to 5
        )
    }

}
