/*
 * Defines the presenter and view pair for a job service screen. The presenter's five load methods
 * take no arguments and return nothing, so every result reaches the screen only through the view's
 * show callbacks, onLoadFinished or onNoData.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.SendJobConfigBean
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean
import com.galvavo.supai.model.ShufflingFigure
import com.galvavo.supai.model.UserTypeResults

interface JobServiceContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadSendConfig()
        abstract fun loadUserTypes()
        abstract fun loadFlexTypes()
        abstract fun loadShuffling()
        abstract fun loadServiceTypes()

    }

    interface JobServiceView : LoadableView {
        fun showSendJobConfig(config: SendJobConfigBean?)
        /**
         * Tags arrive as a mutable ArrayList, not a read-only List.
         */
        fun showTags(tags: ArrayList<String>)
        fun onLoadFinished()
        fun showAdverList(adverList: List<ShufflingFigure.ShufflingFigureDetails.AdverListBean>)
        fun showRoleList(roleList: List<UserTypeResults.DataBean.RoleDataBean>)
        fun showServiceTypes(serviceTypes: List<ServiceTypeFlexAdapterBean>)
        fun onNoData()
    }
}
