/*
 * Requests the current user's payable list and turns the result into view states. A signed JSON
 * body is built from the user code and sent through RxSchedulers.handleResult. The view shows
 * loading on subscribe, then content, empty or failed. The subscription is registered with
 * addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.PayableListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

class PayableListPresenter : PayableListContract.Presenter<PayableListContract.View2>() {
    public override fun loadPayableList() {
        // The user-code map is passed through getSignParamer before buildJsonBody. LinkedHashMap
        // keeps keys in insertion order.
        val body =
            RetrofitClient.instance.buildJsonBody(
                OkUtills.getOkUtills().getSignParamer(
                    LinkedHashMap<String, Any>().apply {
                        put("UserCode", UserRoles.getUserCode())
                    }))
        RxSchedulers.handleResult(RetrofitClient.instance.api.getListPayable(body))
            .doOnSubscribe {
                mView?.showLoadingView()
            }
            .subscribe({
                // Both checks must pass. A success response with null data falls through to the
                // failed view.
                if (it.isSuccess && it.data != null) {
                    // Content is shown only for a non-empty lines collection. An empty or
                    // null-judged list shows the empty view instead.
                    if (!CollectionUtil.isCollectionEmpty(it.data!!.lines)) {
                        mView?.apply {
                            showContentView()
                            onPayableListLoaded(it.data!!.lines)
                        }

                    } else {
                        mView?.showEmptyView()
                    }
                } else {
                    mView?.showFailedView()
                }
            }, {
                // On a thrown error, the failed view is shown first, then the throwable is passed
                // to loadDataError.
                it.printStackTrace()
                mView?.showFailedView()
                mView?.loadDataError(throwable = it)
            }).also { addDisposable(it) }

    }
}
