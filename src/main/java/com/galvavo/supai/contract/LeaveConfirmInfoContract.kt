/*
 * Loads leave-confirmation info for a job and progress id and hands it to the view through
 * showLeaveInfo.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.LeaveConfirmInfoRespBean

interface LeaveConfirmInfoContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadLeaveInfo(jobId: Int, progressId: Int)
    }

    interface LeaveConfirmInfoView : LoadableView {
        fun showLeaveInfo(info: LeaveConfirmInfoRespBean.DataBean)
    }
}
