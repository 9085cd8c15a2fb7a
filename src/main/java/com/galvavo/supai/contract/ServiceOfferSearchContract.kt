/*
 * Declares a search-screen contract. History and hot terms load without arguments, and a search
 * takes a query string and a page index. Role data reaches the view alongside a
 * HomeSearchSendJobBean, the same type that selectSearchItem takes.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.HistoryHotListBean
import com.galvavo.supai.model.HomeSearchRespBean
import com.galvavo.supai.model.HomeSearchSendJobBean
import com.galvavo.supai.model.UserTypeResults

interface ServiceOfferSearchContract {
    interface ServiceOfferSearchView : BaseView {
        fun showHistoryHot(result: HistoryHotListBean)
        fun showSearchResult(result: HomeSearchRespBean)

        fun showRoleData(roleData: List<UserTypeResults.DataBean.RoleDataBean>, item: HomeSearchSendJobBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadHistoryHot()
        abstract fun searchServices(searchStr: String, pageIndex: Int)
        abstract fun selectSearchItem(item: HomeSearchSendJobBean)
    }
}
