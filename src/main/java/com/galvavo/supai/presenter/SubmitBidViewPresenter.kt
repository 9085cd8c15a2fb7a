/*
 * Fetches the bid details for one JobApplyOrderId and passes them to the view. The id is signed
 * and posted as a JSON body, with the loading indicator shown on subscribe and hidden when the
 * stream ends. A request failure shows the network-error text instead.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SubmitBidViewContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.WorkBidInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils

/**
 * 投标信息查看
 */
class SubmitBidViewPresenter
    : SubmitBidViewContract.Presenter<SubmitBidViewContract.BidView>() {
    override fun loadBidInfo(jobApplyOrderId: Int) {
        val map = LinkedHashMap<String, Any>()
        map["JobApplyOrderId"] = jobApplyOrderId

        val params = OkUtills.getOkUtills().getSignParamer(map)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getMarketJobTenderInfo(RetrofitClient.getInstance().buildJsonBody(params)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({ bean: BaseBean<WorkBidInfoBean> ->
                    mView?.hideLoading()
                    // Both checks must pass; a successful response with null data still falls
                    // through to showError with bean.message.
                    if (bean.isSuccess && bean.data != null) {
                        mView?.showBidInfo(bean.data as WorkBidInfoBean)
                    } else {
                        mView?.showError(bean.message)
                    }
                }
                ) { e: Throwable ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }
        addDisposable(disposable)
    }
}
