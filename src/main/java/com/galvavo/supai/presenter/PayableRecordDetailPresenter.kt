/*
 * Fetches one record's detail by its Id with getInvoice, using a signed JSON body. The loading
 * indicator is shown on subscribe and hidden by doFinally whether the stream succeeds or fails.
 * The result goes to onRecordDetailLoaded or loadDataError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.PayableRecordDetailContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import java.util.LinkedHashMap

/**
 * 应付票据详情Presenter
 */
class PayableRecordDetailPresenter : PayableRecordDetailContract.Presenter<PayableRecordDetailContract.View>() {

    public override fun loadRecordDetail(id: Int) {
        val paramsMap = LinkedHashMap<String, Any>().apply {
            put("Id", id)
        }
        val body = RetrofitClient.instance.buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramsMap))
        RxSchedulers.handleResult(RetrofitClient.instance.api.getInvoice(body))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                // A non-success response, or a success with null data, reports the server's
                // message rather than the network-error text.
                if (it.isSuccess && it.data != null) {
                    mView?.onRecordDetailLoaded(it.data!!)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, { e ->
                e.printStackTrace()
                mView?.hideLoading()
                // Stream errors use the localized text_net_error string plus the throwable.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            }).also { addDisposable(it) }
    }
}
