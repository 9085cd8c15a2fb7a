/*
 * Declares a view that receives resume detail, an invitation bid result and an im check result
 * with a user code, and an abstract presenter that loads the resume by user id, runs loadImCheck
 * and sends a chat invitation.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.EngineerStationInfoBean
import com.galvavo.supai.model.InvitationReceiverBidBean

interface EngineerResumeViewContract {
    /**
     * Named View rather than View2 as in the other contracts, and it still extends LoadableView.
     */
    interface View : LoadableView {
        fun showResumeDetail(result: EngineerStationInfoBean.EgrInfoVOBean)
        fun showInvitationBid(result: InvitationReceiverBidBean)
        /**
         * The boolean result arrives together with an imUserCode string.
         */
        fun showImCheck(result: Boolean, imUserCode: String)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadResumeDetail(userId: Int)
        /**
         * loadImCheck and sendChatInvitation take the same job id, sender code and receiver code.
         */
        abstract fun loadImCheck(jobId: Int, sendUserCode: String, acceptUserCode: String)
        abstract fun sendChatInvitation(jobId: Int, sendUserCode: String, acceptUserCode: String)
    }
}
