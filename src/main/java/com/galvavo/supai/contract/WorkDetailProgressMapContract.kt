/*
 * Declares the contract for a job detail screen: the presenter loads the job and its accepted-job
 * detail by jobId, searches by phone and assigns an engineer, and the view declares a show method
 * for each kind of result.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.model.WorkDetailSendRespBean

interface WorkDetailProgressMapContract {
    interface WorkDetailProgressMapView : BaseView {
        fun showWorkDetail(result: WorkDetailSendRespBean.DataBean)
        fun showPhoneResult(resultPhone: String)
        fun showAssignUserList(result: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>)
        fun showAcceptJobDetail(result: AcceptJobDetailBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadAcceptJobDetail(jobId: Int)
        abstract fun searchByPhone(phone: String)
        abstract fun assignEngineer(jobId: Int, selectEngineerId: Int, pickJobCompanyId: Int, pickJobUserId: Int)
        abstract fun loadWorkDetail(jobId: Int)
    }
}
