/*
 * A callback that captures one job detail bean when it is built and, when invoked, sends that
 * bean's jobTitle with the activity's work id to the presenter.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.WorkDetailServiceReceiveRespBean

/**
 * 用工单详情中的标题更新工单标题
 */
class ActWorkDetailServiceReceivePartyTitleUpdate constructor(
    private val act: ActWorkDetailServiceReceiveParty
    , private val obj: WorkDetailServiceReceiveRespBean.DataBean.JobDetailBean
) : () -> Unit {
    override fun invoke() {
        act.presenter?.updateJobTitle(
            act.getWorkId(), obj.jobTitle
        )
    }
}
