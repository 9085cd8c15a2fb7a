/*
 * Declares the home search screen's view and presenter pair. The presenter loads hot keywords and
 * search history, searches jobs by page and records search history. The view receives profile,
 * site status, keyword, search and role data callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.HistoryHotListBean
import com.galvavo.supai.model.HomeSearchRespBean
import com.galvavo.supai.model.HomeSearchSendJobBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.model.ServiceSiteStatusEntity
import com.galvavo.supai.model.UserTypeResults

interface HomeSearchContract {

    interface HomeSearchView : BaseView {

        fun onMineInfo(result: MineRespBean)

        fun onServiceSiteStatus(result: BaseBean<ServiceSiteStatusEntity>)

        fun onHotListLoaded(result: HistoryHotListBean)

        fun onSearchResult(result: HomeSearchRespBean)

        /**
         * Takes the same bean type as onSearchResult, and the separate callback lets the first
         * page and later pages be handled differently.
         */
        fun onSearchMoreResult(result: HomeSearchRespBean)

        /**
         * Takes the same bean type that sendJob accepts, so the item can travel together with the
         * role list.
         */
        fun onRoleDataLoaded(roleData: List<UserTypeResults.DataBean.RoleDataBean>, item: HomeSearchSendJobBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadHotKeywords(showHistory: Int)
        abstract fun clearHistory()
        abstract fun loadUserRole()
        abstract fun searchJobs(searchStr: String, type: Int, pageIndex: Int)
        abstract fun saveSearchHistory(searchStr: String)
        abstract fun sendJob(item: HomeSearchSendJobBean)
    }
}
