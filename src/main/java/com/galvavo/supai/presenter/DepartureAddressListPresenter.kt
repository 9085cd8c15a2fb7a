/*
 * Presenter for a departure address list that loads the current user's addresses and deletes one
 * by id. Each request sends a JSON body signed with getSignParamer through the shared Retrofit
 * API. Both are tracked with addDisposable and report to the view through mView?, so replies that
 * arrive while the view is null are dropped.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.DepartureAddressListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

class DepartureAddressListPresenter : DepartureAddressListContract.Presenter<DepartureAddressListContract.View2>() {
    /**
     * isFirst only decides whether the loading indicator appears, and hideLoading runs either way,
     * so later refreshes load without a visible indicator.
     */
    override fun loadAddresses(isFirst: Boolean) {

        val params = LinkedHashMap<String, Any>()
        params["UserCode"] = UserRoles.getUserCode()
        val sign= OkUtills.getOkUtills().getSignParamer(params)
        val body= RetrofitClient.getInstance().buildJsonBody(sign)
        val observable= RetrofitClient.getInstance().api.listAccountAddress(body)
        addDisposable(RxSchedulers.withErrorHandling(observable)
            .doOnSubscribe {
                if(isFirst) {
                    mView?.showLoading()
                }
            }
            .doOnTerminate {
                mView?.hideLoading()
            }
            .subscribe(
                { data ->
                    mView?.hideLoading()

                    // An empty list is treated like a failure: result 1 with no entries still goes
                    // to showEmptyView2 with the server message.
                    if(data.result==1 && !CollectionUtil.isCollectionEmpty(data.data)){
                        mView?.showDepartureAddresses(data.data)
                    }
                    else {
                        mView?.showEmptyView2(data.message)
                    }

                },
                { e ->
                    mView?.hideLoading()
                    // Unlike the course presenter, this error path does not print the stack trace.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
                }
            )
        )
    }

    override fun deleteAddress(accountAddressId: Int) {

        val params = LinkedHashMap<String, Any>()
        // Only the address id is sent, and no UserCode is added for this request.
        params["AccountAddressId"] = accountAddressId
        val sign= OkUtills.getOkUtills().getSignParamer(params)
        val body= RetrofitClient.getInstance().buildJsonBody(sign)
        val observable= RetrofitClient.getInstance().api.deleteAccountAddress(body)
        addDisposable(RxSchedulers.withErrorHandling(observable)
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doOnTerminate {
                mView?.hideLoading()
            }
            .subscribe(
                { data ->
                    mView?.hideLoading()

                    // On result 1 the view is told the list is empty through showAddressEmpty,
                    // without reloading or checking how many addresses remain.
                    if(data.result==1){
                        mView?.showAddressEmpty()
                    }
                    else {
                        mView?.showEmptyView2(data.message)
                    }

                },
                { e ->
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
                }
            )
        )
    }
}
