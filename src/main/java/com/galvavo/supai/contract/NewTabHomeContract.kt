package com.galvavo.supai.contract

import com.galvavo.supai.model.BigCustomerApplyRecordBean
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.ServiceResourceBean
import com.galvavo.supai.model.ShufflingFigure
import com.galvavo.supai.model.TabHomeBean
import com.galvavo.supai.model.UserTypeResults

/**
 * The whole contract is marked deprecated, so every reference to it draws a compiler warning.
 */
@Deprecated(message = "已过时")
interface NewTabHomeContract {

    /**
     * One show method per kind of home data, plus state callbacks for empty data, failed location
     * and finished loading or refresh.
     */
    interface NewTabHomeView : BaseView {
        fun showBigCustomerRecord(result: BigCustomerApplyRecordBean.DataBean)
        fun showServiceResources(result: ServiceResourceBean)
        fun showCategories(result : ArrayList<String>)
        fun showAdverts(result: List<ShufflingFigure.ShufflingFigureDetails.AdverListBean>)
        fun showNoData()
        fun showHomeData(result: TabHomeBean.Data)
        fun showDialogConfig(result: DialogConfigBean)
        fun onLocationFailed()
        fun showUserType(result: UserTypeResults)
        fun showLoadingDone()
        fun onRefreshEnd()
        fun showRoles(result: List<UserTypeResults.DataBean.RoleDataBean>)
    }

    /**
     * The contract fixes no order between these load calls.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadTabs(currentType: Int)
        abstract fun loadServices()
        abstract fun loadReportDetail(reportId: Int)
        abstract fun loadBigCustomerRecord()
        abstract fun loadAdverts()
        abstract fun loadNews(newsId: Int)
        abstract fun loadBanners()
        abstract fun loadUserType()
        abstract fun loadMarquee()
        abstract fun locateCity(lat: Double, lng: Double)
        abstract fun loadRoles()
        /**
         * Takes both id and name, so callers must keep the pair consistent.
         */
        abstract fun changeCity(cityId: Int, cityName: String)
    }

}
