/*
 * Pairs a presenter and view for submitting and loading a leave confirmation. Selected files and
 * named form values go up in one call, and the outcome comes back through onSubmitResult.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AddLeaveConfirmInfoBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.LeaveConfirmInfoRespBean

import java.util.LinkedHashMap

interface LeaveConfirmContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * The three single file selections, the two file lists, the ordered field map and the
         * isComplete flag are all passed together in one call.
         */
        abstract fun submitLeaveConfirm(
            cpxlData: CommonFileSelectBean,
            sbxhData: CommonFileSelectBean,
            sbxlhData: CommonFileSelectBean,
            liveFiles: List<CommonFileSelectBean>,
            signImages: List<CommonFileSelectBean>,
            params: LinkedHashMap<String, Any>,
            isComplete: Int
        )

        abstract fun loadLeaveConfirm(jobId: Int)
    }

    interface LeaveConfirmView : LoadableView {
        /**
         * result is nullable, and isComplete comes back with the status, so the view gets the flag
         * along with the outcome.
         */
        fun onSubmitResult(status: Int, result: AddLeaveConfirmInfoBean?, isComplete: Int)
        fun showLeaveInfo(info: LeaveConfirmInfoRespBean.DataBean)
    }
}
