/*
 * Opens the engineer log screen for a service report when a log entry is tapped. The report's
 * jobId goes in as "id", the tapped entry's engineerId as "user_id" and the report's pickJobSence
 * as "type".
 */
package com.galvavo.supai.adapter

import android.view.View
import com.galvavo.supai.activity.ActEngineerLog
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.ServiceReportEngineerLogBean
import com.galvavo.supai.model.WorkDetailItemServiceReportBodyBean
import org.jetbrains.anko.startActivity

/**
 * Works as a plain three-argument function value, so it can be passed wherever a (log, index,
 * view) callback is expected.
 */
class SendPartyEngineerLogOpener(
    private val tempReport: WorkDetailItemServiceReportBodyBean,
    private val adapter: WorkDetailSendPartyAdapter,
    private val model: BaseWorkDetailItemBean, private val helper: RecyclerViewHolder,
    private val position: Int
) : (ServiceReportEngineerLogBean?, Int, View) -> Unit {
    /**
     * The view's context is used without a null check, so the view must be attached to a context
     * when tapped.
     */
    override fun invoke(logBean: ServiceReportEngineerLogBean?, index: Int, view: View) {
        // Opens from the tapped view's context; a null logBean sends a null user_id.
        view.context.startActivity<ActEngineerLog>(
            "id" to tempReport.jobId,
            "user_id" to logBean?.engineerId,
            "type" to tempReport.pickJobSence
        )
    }
}
