/*
 * Pairs a presenter and view for a second job service screen, whose results come back only through
 * view callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.HomeTabDataBean
import com.galvavo.supai.model.JobServiceProductBean
import com.galvavo.supai.model.JobServiceSendBean
import com.galvavo.supai.model.UserTypeResults

interface JobServiceV2Contract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadHomeTab()
        abstract fun loadServiceDetail(product: JobServiceProductBean?, send: JobServiceSendBean?)
    }

    interface JobServiceV2View : LoadableView {
        fun showHomeTab(tab: HomeTabDataBean)
        /**
         * Receives the same two nullable beans that loadServiceDetail takes, plus a role list.
         */
        fun showServiceDetail(roleList: List<UserTypeResults.DataBean.RoleDataBean>, product: JobServiceProductBean?, send: JobServiceSendBean?)
    }
}
