/*
 * Declares the contract for a job detail screen on the service-receiving side. The presenter loads
 * job info and actions by jobId, uploads service sheet files, submits a step with optional files,
 * confirms receipt, assigns an engineer and reports a latitude and longitude passed as strings.
 * The view declares matching callbacks for results, progress and job states such as finished or
 * cancelled.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.model.WorkDetailServiceReceiveRespBean
import java.io.File

interface WorkDetailServiceReceivePartyContract {

    interface WorkDetailServiceReceivePartyView : BaseView {

        fun showRequestCode(reqCode: Int)
        fun showWorkInfo(baseWorkInfoData: WorkDetailServiceReceiveRespBean.DataBean)
        fun showPhoneResult(resultPhone: String)
        fun showAssignUserList(result: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>)
        /**
         * Overloads BaseView.showErrorMessage: a call with one non-null String resolves here,
         * while a nullable message or a throwable goes to the BaseView version, which forwards to
         * loadDataError.
         */
        fun showErrorMessage(msg: String)
        fun showSubmitProgress()
        fun showSubmitSuccess()
        fun showUploadedFile(file: File)
        fun showRequestResult(reqCode: Int)
        fun showNoAction()
        fun showEmptyAction()
        fun showJobFinished()
        fun showCancelled()
        fun showDownloadError(throwable: Throwable)
        fun setProgressVisible(isShow: Boolean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadServiceReceiveInfo(jobId: Int)
        abstract fun searchEngineerByPhone(phone: String)
        abstract fun uploadServiceSheetFiles(jobServiceSheetFile: ArrayList<FileListBean>)
        /**
         * jobServiceSheetFile is nullable, so a step can be submitted with no file list.
         */
        abstract fun submitStepWithFiles(stepNumber: Int, jobId: Int, jobServiceSheetFile: ArrayList<FileListBean>?)
        abstract fun loadJobAction(jobId: Int, reqCode: Int)
        abstract fun confirmServiceReceive(jobId: Int)

        abstract fun updateJobTitle(jobId: Int, jobTitle: String)
        abstract fun assignEngineer(jobId: Int, selectEngineerId: Int)
        abstract fun loadJobDetail(jobId: Int)
        abstract fun refreshWorkDetail()
        abstract fun reportLocation(jobId: Int, lat: String, lng: String)
    }
}
