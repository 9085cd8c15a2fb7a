package com.galvavo.supai.contract

import com.galvavo.supai.model.RemainDayBean
import com.galvavo.supai.model.SignUpCountryAuthBean

interface SignUpCountryAuthContract {

    interface SignUpCountryAuthView : LoadableView {
       fun showAuthList(result: List<SignUpCountryAuthBean>)

        fun showAuthAfterRemainDay(result: RemainDayBean)

        fun showReservationSuccessDialog()
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadAuthCountryList(type: Int, isRefresh: Boolean)

        /**
         * examAuthInterview and checkRemainDay take an id, while loadAuthCountryList takes a type.
         * showReservationSuccessDialog carries no payload.
         */
        abstract fun examAuthInterview(id: Int)

        abstract fun checkRemainDay(id: Int)
    }
}
