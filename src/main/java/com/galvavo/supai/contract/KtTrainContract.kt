/*
 * Pairs a training presenter with its view. The six presenter methods return nothing, so course
 * data, sign-up outcomes, activity state and invite codes come back only through the view's
 * callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ActivitySignUpBean
import com.galvavo.supai.model.TrainCoursesRespBean

interface KtTrainContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadTrainData()
        abstract fun loadActivity()
        abstract fun signUp()
        abstract fun loadInvite()
        abstract fun loadTrainDetail(trainId: Int)
        abstract fun loadTrainList()
    }

    interface TrainView : LoadableView {
        fun showTrainData(data: TrainCoursesRespBean.DataBean)
        /**
         * userInfo and reason are nullable, so the view must handle results where either one is
         * missing.
         */
        fun showSignUpResult(signUpStatus: Int, userInfo: ActivitySignUpBean.UserInfoBean?, reason: String?)
        fun onTrainEmpty()
        fun showActivityStatus(activityIsOpen: Int)
        fun onTrainLoaded()
        fun showInviteCode(inviteCode: String?)
    }
}
