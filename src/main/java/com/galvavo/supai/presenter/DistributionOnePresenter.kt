/*
 * Fetches the internal job-assignment menu for the current user and sends the answer to the view.
 * loadDistribution signs a one-key body and passes it through RxSchedulers.withErrorHandling. The
 * request shows loading on subscribe and hides it when the stream ends. A non-empty lines list
 * goes to showDistributionList; every other answer goes to showEmptyView2 or loadDataError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.DistributionOneContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

class DistributionOnePresenter : DistributionOneContract.Presenter<DistributionOneContract.View2>() {

    override fun loadDistribution() {
        // LinkedHashMap keeps keys in insertion order when getSignParamer reads the map. The only
        // key is the user code from UserRoles.
        val body = LinkedHashMap<String, Any>().apply {
            this["UserCode"] = UserRoles.getUserCode()
        }
        val disposableNet = RxSchedulers.withErrorHandling(
                        RetrofitClient.getInstance().api.getInternalJobAssianMenu(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(body)))
                ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean ->
                        if (bean.result == 1) {
                            // Null data, lines that CollectionUtil reports empty, and any result other
                            // than 1 all end in the empty view with the server's message. The list
                            // view only gets non-empty lines.
                            bean.data?.apply {
                                when (CollectionUtil.isCollectionEmpty(this.lines)) {
                                    false -> {
                                        mView?.showDistributionList(this.lines)
                                    }

                                    true -> {
                                        mView?.showEmptyView2(bean.message)
                                    }
                                }
                            } ?: run {
                                mView?.showEmptyView2(bean.message)
                            }
                        } else {
                            mView?.showEmptyView2(bean.message)
                        }
                    },
                    {
                        // A network or stream failure sends the fixed net-error string and the
                        // throwable to the view. hideLoading runs here and again from doFinally,
                        // so the view receives it twice on this path.
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
                        mView?.hideLoading()
                    }
                )
        // Hands the subscription to the base presenter's addDisposable; nothing else here keeps a
        // reference to it.
        addDisposable(disposableNet)
    }
}
