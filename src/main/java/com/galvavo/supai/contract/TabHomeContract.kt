package com.galvavo.supai.contract

import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.GetSignContractCompanyInfoEntiyty
import com.galvavo.supai.model.HomeTabBean
import com.galvavo.supai.model.ServiceResourceBean

interface TabHomeContract {

    /**
     * showNoData and onHomeTabLoadFailed carry no data, so the view must keep whatever state it
     * shows itself.
     */
    interface TabHomeView : LoadableView {

        /**
         * 显示首页Tab数据
         */
        fun showHomeTabs(result: HomeTabBean)

        /**
         * 显示首页资源搜索列表
         */
        fun showServiceResources(result: ServiceResourceBean)

        /**
         * 显示签约信息
         */
        fun showSignSuccess()

        /**
         * 显示用户关注状态
         */
        fun showFollowStatus(result: Boolean)

        /**
         * 刷新完成
         */
        fun onHomeTabLoadFailed()

        /**
         * 显示弹框
         */
        fun showDialog(result: DialogConfigBean)

        /**
         * 没有数据
         */
        fun showNoData()

        /**
         * 显示企业信息
         */
        fun showCompanyInfo(data: GetSignContractCompanyInfoEntiyty.DataDTO)
    }

    /**
     * Presenter for the home tab; every loader returns Unit, so results can only reach the view
     * through its callbacks.
     */
    abstract class Presenter<V> : BasePresenter<V>() {

        /**
         * Takes no arguments, so which company is loaded is not passed in by the caller.
         */
        abstract fun loadCompanyInfo()

        /**
         * 加载首页Tab数据
         */
        abstract fun loadHomeTabs()

        /**
         * Separate from loadSignContract; this one declares no parameters either.
         */
        abstract fun loadSignStatus()

        /**
         * 加载Banner
         */
        abstract fun loadBanners()

        /**
         * 加载服务资源
         */
        abstract fun loadServiceResources()

        /**
         * 加载签约信息
         */
        abstract fun loadSignContract()

        abstract fun loadDialogConfig()

        /**
         * 更新城市
         */
        abstract fun updateCity(cityId: Int, cityName: String)
    }
}
