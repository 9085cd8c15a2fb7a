/*
 * Loads the bidders for a job number and hands them to the attached view. loadBidders posts the
 * converted parameter map, shows loading on subscribe and hides it in doFinally, then routes the
 * response to a result or error handler. The subscription is registered with addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SelectBidderContract
import com.galvavo.supai.model.BidderListRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap

/**
 * Desc : 选择竞拍人
 */
class SelectBidderPresenter : SelectBidderContract.Presenter<SelectBidderContract.View2>() {

    /**
     * Does not touch loading itself and relies on doFinally. Result 1 passes bean.data on
     * unchecked, and other codes toast bean.message.
     */
    private fun handleBidderListResult(bean: BidderListRespBean) {
        if (bean.result == 1) mView?.onBiddersLoaded(bean.data) else mView?.showErrorToast(bean.message)
    }

    /**
     * Reports the network-error text before hiding loading, and prints no stack trace.
     */
    private fun handleBidderListError(e: Throwable) {
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
        mView?.hideLoading()
    }

    private fun showLoadingOnStart(d: Disposable) { mView?.showLoading() }

    private fun hideLoadingOnFinally() { mView?.hideLoading() }

    override fun loadBidders(jobNo: String) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["JobNo"] = jobNo
        val jsonStr = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getTenderList(RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .doOnSubscribe { d: Disposable -> showLoadingOnStart(d) }
            .doFinally { hideLoadingOnFinally() }
            .subscribe(
                { bean: BidderListRespBean -> handleBidderListResult(bean) },
                { e: Throwable -> handleBidderListError(e) })
        addDisposable(disposableNet)
    }
}
