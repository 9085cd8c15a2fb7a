package com.galvavo.supai.contract

import com.galvavo.supai.model.HomeMineInfoResBean

interface ChangeIdentityContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun changeIdentity(currentType:Int)
        abstract fun loadMineInfo()
    }

    interface View2 : LoadableView {
        fun onIdentityChanged()
        /**
         * Receives the nested DataBean, not the whole response, and never null.
         */
        fun onMineInfo(result: HomeMineInfoResBean.DataBean)
    }

}
