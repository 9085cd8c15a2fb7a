/*
 * Pairs a contract list view with a presenter that loads the contracts belonging to one job, given
 * by its integer id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ContractListBean

interface ContractListContract {

    interface ContractListView : LoadableView {

        fun showContractList(result: List<ContractListBean>)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadContractList(jobId: Int)

    }

}
