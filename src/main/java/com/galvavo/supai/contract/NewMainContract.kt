package com.galvavo.supai.contract

import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.model.VersionUpGrade

/**
 * 首页
 */
interface NewMainContract {

    interface View2 : BaseView {
        fun showUserType(isFrom: Int, result: UserTypeResults)
        fun showDialogConfig(result: DialogConfigBean)
        fun showBanners()
        fun showVersion(result: VersionUpGrade.VersionUpGrades)
        fun showUnreadCount(totalCount: Int)
        fun showJobCount(result: Int, jobType: Int)
        fun showLocation(result: String)
        fun showStatistics()
        fun onLoadFinished()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        // 更新当前位置
        abstract fun updateLocation(longitude: String, latitude: String)
        // 加载用户类型
        abstract fun loadUserType(currentType: Int)
        abstract fun loadDialogConfig()
        abstract fun loadBanners()
        abstract fun loadVersion()
        abstract fun loadUnread()
        /**
         * jobType is passed back in showJobCount, so counts for different job types can be told
         * apart.
         */
        abstract fun loadJobs(jobType: Int)
        abstract fun loadMessages()
        abstract fun loadStatistics()
        abstract fun loadOrders()
        /**
         * The same isFrom value is passed back in showUserType.
         */
        abstract fun loadHomeData(isFrom: Int)
    }

}
