/*
 * Declares a training course detail screen, with view callbacks for detail data, sign status,
 * sign-up success and a nullable invite code.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.TrainCourseDetailRespBean

interface TrainCourseDetailContract {

    interface TrainCourseDetailView : LoadableView {
        fun showSignStatus(signStatus: Int)
        fun onSignSuccess()
        fun showCourseDetail(respData: TrainCourseDetailRespBean.DataBean)
        fun showInviteCode(inviteCode: String?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * Takes no id, unlike joinTrain, so the course must come from presenter or view state.
         */
        abstract fun signUpTrain()
        abstract fun loadCourseDetail()
        abstract fun joinTrain(trainId: Int)
        abstract fun loadInviteCode(trainId: Int)
    }
}
