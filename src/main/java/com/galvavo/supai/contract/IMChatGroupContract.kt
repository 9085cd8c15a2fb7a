/*
 * Declares a group list lookup: getJobGroupInfo takes a group id, and the view receives a list of
 * group beans.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.IMChatGroupBean

interface IMChatGroupContract {

    interface IMChatGroupView : BaseView {

        fun onGetJobGroupInfoSuccess(result: List<IMChatGroupBean>)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun getJobGroupInfo(groupId: String)

    }
}
