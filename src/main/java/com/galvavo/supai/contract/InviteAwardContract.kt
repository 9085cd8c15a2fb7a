/*
 * Declares a paged invite award list: loadInviteAwards takes a page number, and the view receives
 * that page's beans.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.InviteAwardBean

interface InviteAwardContract {

    interface InviteAwardView : BaseView {
        fun onInviteAwardsLoaded(datas: List<InviteAwardBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadInviteAwards(pageNumber: Int)
    }
}
