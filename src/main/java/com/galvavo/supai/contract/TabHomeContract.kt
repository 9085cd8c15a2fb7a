/*
 * Declares the home tab's view callbacks and the presenter actions that feed them. Every presenter
 * method returns Unit, so results reach the screen only through TabHomeView calls. The contract
 * fixes no order among the load calls, so callers may invoke them independently.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.GetSignContractCompanyInfoEntiyty
import com.galvavo.supai.model.HomeTabBean
import com.galvavo.supai.model.ServiceResourceBean

interface TabHomeContract {

    /**
     * hideUnreadIcon and onHomeTabLoadFailed carry no data, so the view must keep whatever state it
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
         * 签约检查完成
         */
        fun onSignContractChecked()

        /**
         * 显示或隐藏未读红点
         */
        fun showUnreadIcon(result: Boolean)

        /**
         * 刷新完成
         */
        fun onHomeTabLoadFailed()

        /**
         * 显示弹框
         */
        fun showDialog(result: DialogConfigBean)

        /**
         * 隐藏未读红点
         */
        fun hideUnreadIcon()

        /**
         * 显示企业信息
         */
        fun showCompanyInfo(data: GetSignContractCompanyInfoEntiyty.DataDTO)
    }

    /**
     * V is unbounded here, so this class alone does not require the attached view to be a
     * TabHomeView.
     */
    abstract class Presenter<V> : BasePresenter<V>() {

        /**
         * 全部标记为已读
         */
        abstract fun readAllArticles()

        /**
         * 加载待签约的企业信息
         */
        abstract fun loadCompanyInfo()

        /**
         * 加载弹窗配置
         */
        abstract fun loadDialogConfig()

        /**
         * 检查是否已签约
         */
        abstract fun checkSignContract()

        /**
         * 加载首页Tab数据
         */
        abstract fun loadHomeTabs()

        /**
         * 加载账户信息
         */
        abstract fun loadAccountInfo()

        /**
         * Its result can reach the view through showUnreadIcon, which takes a Boolean, or through
         * hideUnreadIcon, which takes nothing.
         */
        abstract fun loadUnreadIcon()

        /**
         * 更新城市
         */
        abstract fun updateCity(cityId: Int, cityName: String)
    }
}
