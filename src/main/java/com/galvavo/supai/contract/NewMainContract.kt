/*
 * Declares the home screen's view callbacks and the abstract presenter requests that feed them:
 * location, user type, dialog config, banners, version, unread counts, jobs, messages, statistics
 * and personal info. Some callbacks, such as showBanners and showStatistics, carry no data.
 * onUnreadCountFailed is the only callback named for a failure.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.model.VersionUpGrade

/**
 * 首页
 */
interface NewMainContract {

    interface View2 : BaseView {
        fun onUserTypeLoaded(isFrom: Int, result: UserTypeResults)
        fun showDialogConfig(result: DialogConfigBean)
        fun showBanners()
        fun showVersionUpgrade(result: VersionUpGrade.VersionUpGrades)
        /**
         * Receives one total as an Int; onUnreadCountFailed is the separate callback for the
         * failure case.
         */
        fun showUnreadCount(totalCount: Int)
        fun onDraftJobLoaded(result: Int, jobType: Int)
        fun onMapKeyLoaded(result: String)
        fun showStatistics()
        fun onLoadFinished()
        fun onSwitchIdentitySuccess()
        fun selectAcceptWorkTab()
        fun onUnreadCountFailed()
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
         * jobType is passed back in onDraftJobLoaded, so counts for different job types can be told
         * apart.
         */
        abstract fun loadJobs(jobType: Int)
        abstract fun loadMessages()
        abstract fun loadStatistics()
        abstract fun loadPersonalBaseInfo()
        /**
         * The same isFrom value is passed back in onUserTypeLoaded.
         */
        abstract fun loadHomeData(isFrom: Int)
    }

}
