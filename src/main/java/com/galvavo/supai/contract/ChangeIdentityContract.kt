/*
 * Declares the presenter actions for switching identity, given the current type, and loading
 * identity info, plus view callbacks for a completed switch and loaded user data.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.HomeMineInfoResBean

interface ChangeIdentityContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun switchIdentity(currentType:Int)
        abstract fun loadIdentityInfo()
    }

    interface View2 : LoadableView {
        fun onChangeIdentitySuccess()
        fun onUserInfoLoaded(result: HomeMineInfoResBean.DataBean)
    }

}
