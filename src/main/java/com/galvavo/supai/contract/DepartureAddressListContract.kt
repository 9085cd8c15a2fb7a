/*
 * Declares a view for a list of departure addresses, with a separate empty callback, and an
 * abstract presenter that loads the list and deletes one address by id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.DepartureAddressListBean

/**
 * 出发地地址列表
 */
interface DepartureAddressListContract {

    interface View2 : LoadableView {
        fun showDepartureAddresses(result: List<DepartureAddressListBean>)
        fun showAddressEmpty()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadAddresses(isFirst: Boolean)
        abstract fun deleteAddress(accountAddressId: Int)
    }
}
