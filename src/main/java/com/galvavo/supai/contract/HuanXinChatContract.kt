/*
 * Declares the chat screen's view and presenter pair for group details. Each of the three
 * presenter calls takes a group id string and has one success callback on the view, each with its
 * own result type.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ConsultGroupExtInfoBean
import com.galvavo.supai.model.JobGroupInfoBean
import com.galvavo.supai.model.LimitChatGroupInfoBean

interface HuanXinChatContract {

    interface HuanXinChatView : BaseView {

        fun onGetJobGroupInfoSuccess(result: JobGroupInfoBean)

        fun onGetLimitChatGroupInfoSuccess(result: LimitChatGroupInfoBean)

        fun onGetConsultGroupExtInfoSuccess(result: ConsultGroupExtInfoBean)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun getJobGroupInfo(groupId: String)

        abstract fun getLimitChatGroupInfo(groupId: String)

        abstract fun getConsultGroupExtInfo(groupId: String)
    }
}
