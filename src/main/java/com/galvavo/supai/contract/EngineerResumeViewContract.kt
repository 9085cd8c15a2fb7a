package com.galvavo.supai.contract

import com.galvavo.supai.model.EngineerStationInfoBean
import com.galvavo.supai.model.InvitationReceiverBidBean

interface EngineerResumeViewContract {
    interface View : LoadableView {
        fun showResumeDetail(result: EngineerStationInfoBean.EgrInfoVOBean)
        fun showInvitationBid(result: InvitationReceiverBidBean)
        /**
         * Returns imUserCode along with the boolean result, so the view has the user code at hand.
         */
        fun showImCheck(result: Boolean, imUserCode: String)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadImCheck(userId: Int)
        /**
         * Both loaders take the same job id, sender code and receiver code.
         */
        abstract fun loadInvitationBid(jobId: Int, sendUserCode: String, acceptUserCode: String)
        abstract fun loadResumeDetail(jobId: Int, sendUserCode: String, acceptUserCode: String)
    }
}
