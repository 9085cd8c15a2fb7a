/*
 * Declares loading one group's JobGroupInfoBean by string group id, which reaches the view through
 * onGroupInfoLoaded.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.JobGroupInfoBean

interface ImGroupInfoContract {

    interface ImGroupInfoView : BaseView {
        fun onGroupInfoLoaded(result: JobGroupInfoBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadGroupInfo(groupId: String)
    }
}
