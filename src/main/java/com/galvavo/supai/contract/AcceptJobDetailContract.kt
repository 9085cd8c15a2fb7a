/*
 * Declares the job detail screen's contract: a view interface extending LoadableView with
 * callbacks for bid, job, contract, service sheet and file download states, and an abstract
 * presenter listing the requests that can be made about a job. Both types declare signatures only,
 * so which callback follows which request is decided by the implementations. Presenter's V has no
 * upper bound, so any view type can be supplied.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.model.InvitationReceiverBidBean
import java.io.File

interface AcceptJobDetailContract {

    interface AcceptJobDetailView : LoadableView {
        fun showInvitationReceiverBid(result: InvitationReceiverBidBean)
        fun hideBidDialog()
        fun showJobCancelled()
        fun showJobStarted()
        fun showJobCompleted()
        fun showJobDetail(result: AcceptJobDetailBean)
        fun showJobDetailError(throwable: Throwable)
        fun showRequestError(throwable: Throwable)
        fun showJobInfo(result: AcceptJobDetailBean)
        fun showRefreshDone()
        fun onSubmitServiceSheetSuccess()
        fun showOperationSuccess()
        /**
         * The failure callback takes an Int and a message string, while the success callback takes
         * nothing.
         */
        fun onSubmitServiceSheetFailed(data: Int, msg: String)
        fun showContract(result: GetContractBean)
        fun showContractPending()
        fun showContractSigned()
        fun onJobFileDownloaded(file: File)
        /**
         * Both accept callbacks take an Int reqCode, the same type acceptJob receives, so callers
         * can match outcomes to requests when an implementation passes it through.
         */
        fun onAcceptJobSuccess(reqCode: Int)
        fun onAcceptJobFailed(reqCode: Int)
        fun onSignContractStatus(data: Boolean)
        fun onJobStatusSuccess()
        fun onContractDetailSuccess()
        fun showDownloadProgress()
        fun hideDownloadProgress()
        fun onDownloadFilesStart()
        fun onDownloadFilesSuccess()
        fun onDownloadFilesError(throwable: Throwable)
        fun onSaveServiceSheetFilesStart()
        fun onSaveServiceSheetFilesSuccess()
        fun showFilesError(throwable: Throwable)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadInvitationBid(jobId: Int)
        /**
         * jobId is a String here, while every other job method takes an Int, so callers holding an
         * Int must convert it first.
         */
        abstract fun operateJob(useroperation: String, jobId: String)
        abstract fun acceptJob(jobId: Int, reqCode: Int)

        abstract fun loadJobDetail(jobId: Int)
        abstract fun loadServiceSheet(jobId: Int)
        abstract fun saveServiceSheetFiles(jobServiceSheetFile: ArrayList<FileListBean>)
        /**
         * The file list is nullable here, unlike in saveServiceSheetFiles, so implementations must
         * accept a null list.
         */
        abstract fun submitServiceSheet(stepNumber: Int, jobId: Int, jobServiceSheetFile: ArrayList<FileListBean>?)
        /**
         * Neither loadContract nor loadJobInfo takes a job id, so whatever job they refer to comes
         * from state outside these signatures.
         */
        abstract fun loadContract()
        abstract fun loadContractDetail(jobId: Int)
        abstract fun loadJobInfo()
        abstract fun uploadLocation(jobId: Int, lat: String, lng: String)
        abstract fun updateJobTitle(jobId: Int, jobTitle: String)
        abstract fun loadUserInfo()
        abstract fun loadJobStatus(jobId: Int)
        abstract fun sendJobMessage(jobId: Int, sendUserCode: String)
        /**
         * Takes a read-only List, while the service sheet methods require an ArrayList.
         */
        abstract fun uploadFiles(fileArr: List<FileListBean>)
    }
}
