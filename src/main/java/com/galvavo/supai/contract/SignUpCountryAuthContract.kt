package com.galvavo.supai.contract

import com.galvavo.supai.model.RemainDayBean
import com.galvavo.supai.model.SignUpCountryAuthBean

interface SignUpCountryAuthContract {

    interface SignUpCountryAuthView : LoadableView {
       fun showCountryAuthList(result: List<SignUpCountryAuthBean>)

        fun showRemainDay(result: RemainDayBean)

        fun showSignUpSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadCountryAuthList(type: Int, isRefresh: Boolean)

        /**
         * signUp and loadRemainDay take an id, while loadCountryAuthList takes a type.
         * showSignUpSuccess carries no payload.
         */
        abstract fun signUp(id: Int)

        abstract fun loadRemainDay(id: Int)
    }
}
