/*
 * Requests the bidder list for one job and passes the reply to the attached view. The job id is
 * put into a map, signed with getSignParamer and posted as a JSON body. A successful non-empty
 * list goes to showBidders, any other reply goes to the empty view with the server message, and a
 * failed call goes to the network-error view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.BidderListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class BidderListPresenter : BidderListContract.Presenter<BidderListContract.View2>() {
    override fun loadBidders(jobId: Int) {
        var map: MutableMap<String, Any> = mutableMapOf()
        map["JobId"] = jobId
        var sign = OkUtills.getOkUtills().getSignParamer(map)
        var disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.listAppTenderDto(RetrofitClient.getInstance().buildJsonBody(sign)))
                .subscribe({
                    // A success flag with an empty or missing list is handled like a failure and
                    // shows the server's message.
                    if (it.isSuccess && !CollectionUtil.isCollectionEmpty(it.data)) {
                        mView?.showBidders(it.data)
                    } else {
                        mView?.showEmptyView2(it.message)
                    }
                },
                        {
                            it.printStackTrace();
                            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                        })
        addDisposable(disposable)

    }

}
