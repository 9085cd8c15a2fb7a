/*
 * Declares the one-key login contract, in which the presenter logs in by a token or by a user type
 * string plus user id, and the view shows a login result or user data.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.FastLoginResult
import com.galvavo.supai.model.UserTypeResults

interface OneKeyLoginContract {

    interface OneKeyLoginView : BaseView {

        fun showUserInfo(result: UserTypeResults.DataBean)

        fun showLoginResult(result: FastLoginResult)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loginByToken(token : String)

        abstract fun loginByUserType(userType : String,userId: Int)

    }

}
