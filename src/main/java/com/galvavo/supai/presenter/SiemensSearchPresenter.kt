/*
 * Looks up an order number through a signed request and routes the reply to the view by its result
 * code.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SiemensSearchContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils

class SiemensSearchPresenter : SiemensSearchContract.Presenter<SiemensSearchContract.SiemensSearchView>() {

    /**
     * searchContent is sent unchanged as OldOrderNo.
     */
    override fun searchHmi(searchContent: String) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["OldOrderNo"] = searchContent
        val mParamsMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getSiemensHmiTransplantDetail(RetrofitClient.getInstance().buildJsonBody(mParamsMap)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                // There are three outcomes. Result 1 with data shows that data. Result 1 without
                // data, and result 0, both go to showSearchError. Any other code, such as 2, goes
                // to showMessage.
                if (it.result == 1) {
                    if (it.data != null) {
                        mView?.showSearchData(it.data)
                    } else {
                        mView?.showSearchError(it.message)
                    }
                } else if (it.result == 0) {
                    mView?.showSearchError(it.message)
                } else {
                    mView?.showMessage(it.message)
                }
            }, {
                // Network or parsing failures skip the result-code checks and report the generic
                // network-error text.
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }
}
