/*
 * Pairs a team list view, which receives member lists and a load-finished signal, with a presenter
 * that loads the list and removes members by integer id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CompanyTeamBean

class CompanyTeamContract {

    interface CompanyTeamView : LoadableView {

        fun showTeamList(respData: List<CompanyTeamBean>)

        fun onLoadFinished()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadTeamList(isRefresh: Boolean)
        abstract fun removeMember(id: Int)
    }
}
