/*
 * Declares the home screen contract, in which the view gets one callback per kind of home data
 * plus state signals, and the presenter exposes loaders, identity and city changes, and marking a
 * report or news item by id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.BigCustomerApplyRecordBean
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.ServiceResourceBean
import com.galvavo.supai.model.ShufflingFigure
import com.galvavo.supai.model.TabHomeBean
import com.galvavo.supai.model.UserTypeResults

/**
 * The whole contract is marked deprecated, so every reference to these types draws a compiler
 * warning.
 */
@Deprecated(message = "已过时")
interface NewTabHomeContract {

    /**
     * One show method per kind of home data, plus state callbacks for empty data, cached roles,
     * a switched identity and a finished refresh.
     */
    interface NewTabHomeView : BaseView {
        fun showBigCustomerRecord(result: BigCustomerApplyRecordBean.DataBean)
        fun showServiceResources(result: ServiceResourceBean)
        fun showMarquee(result : ArrayList<String>)
        fun showAdverts(result: List<ShufflingFigure.ShufflingFigureDetails.AdverListBean>)
        fun showNoData()
        fun showHomeData(result: TabHomeBean.Data)
        fun showDialogConfig(result: DialogConfigBean)
        fun onRolesCached()
        fun showUserType(result: UserTypeResults)
        fun onIdentitySwitched()
        fun onRefreshEnd()
        fun showRoles(result: List<UserTypeResults.DataBean.RoleDataBean>)
    }

    /**
     * The presenter is generic in its view type V, so nothing here ties it to NewTabHomeView; that
     * pairing is left to whoever subclasses it.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun switchIdentity(currentType: Int)
        abstract fun loadDialogConfig()
        abstract fun markReportPrompted(reportId: Int)
        abstract fun loadBigCustomerRecord()
        abstract fun loadAdverts()
        abstract fun markNewsRead(newsId: Int)
        abstract fun refreshRoleCache()
        abstract fun loadUserType()
        abstract fun loadMarquee()
        /**
         * Takes a raw coordinate pair, whereas changeCity below takes an already chosen city id
         * and name.
         */
        abstract fun locateCity(lat: Double, lng: Double)
        abstract fun loadRoles()
        abstract fun changeCity(cityId: Int, cityName: String)
    }

}
