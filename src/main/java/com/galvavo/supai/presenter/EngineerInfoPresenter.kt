/*
 * Fetches one engineer's profile by user id and shows it. If the call fails or returns no data,
 * the view shows the server message or the error instead. Loading is shown on subscribe and hidden
 * by doFinally, and also inside both callbacks.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.EngineerInfoContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import java.util.LinkedHashMap

/**工程师信息 Presenter*/
class EngineerInfoPresenter : EngineerInfoContract.Presenter<EngineerInfoContract.View2>() {
    override fun loadEngineerInfo(userId: Int) {
        val body = LinkedHashMap<String, Any>().apply {
            // UserId is the only key. The map is signed with getSignParamer and then wrapped as a
            // JSON body.
            this["UserId"] = userId
        }
        val disposableNet = RxSchedulers.withErrorHandling(
                        RetrofitClient.getInstance().api.getEngineerView(
                                RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(body)))
                ).doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe(
                    { bean ->
                        mView?.hideLoading()
                        // The view gets the profile only when isSuccess is true and data is
                        // non-null; the null check guards the !! on the next line.
                        if (bean.isSuccess && null != bean.data) {
                            mView?.showEngineerInfo(bean.data!!)
                        } else {
                            mView?.showEmptyView2(bean.message)
                        }
                    },
                    {
                        it.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    }
                )
        addDisposable(disposableNet)
    }

}
