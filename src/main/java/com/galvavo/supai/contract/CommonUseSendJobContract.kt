package com.galvavo.supai.contract

import com.galvavo.supai.model.SendJobConfigBean
import com.galvavo.supai.model.UserTypeResults

interface CommonUseSendJobContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun loadRoleData(type:Int)
        abstract fun loadHotServiceConfig()
    }

    interface CommonUseSendJobView : LoadableView {
        /**
         * Role data and hot service config come from separate loads with separate callbacks.
         */
        fun onRoleData(result :List<UserTypeResults.DataBean.RoleDataBean>)
        fun onHotServiceConfig(result :List<SendJobConfigBean.HotServiceConfigBean> )
    }
}
