/*
 * The presenter loads send-job settings for a given type and the user's roles; the view receives
 * hot-service configs and role entries as lists of nested bean types.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.SendJobConfigBean
import com.galvavo.supai.model.UserTypeResults

interface CommonUseSendJobContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun loadSendJobs(type:Int)
        abstract fun loadUserRoles()
    }

    interface CommonUseSendJobView : LoadableView {
        fun onRoleListLoaded(result :List<UserTypeResults.DataBean.RoleDataBean>)
        fun onHotServiceLoaded(result :List<SendJobConfigBean.HotServiceConfigBean> )
    }
}
