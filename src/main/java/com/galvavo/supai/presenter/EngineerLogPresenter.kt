/*
 * Loads an engineer's default log entry for one job and passes it to the view. Loading is shown on
 * subscribe and hidden in doFinally.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.EngineerLogContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import java.util.LinkedHashMap

/**师傅的日志接口*/
class EngineerLogPresenter : EngineerLogContract.Presenter<EngineerLogContract.View2>() {
    override fun loadLogInfo( jobId: Int, userId: Int, pickJobSence: Int) {
        val body = LinkedHashMap<String, Any>().apply {
            // The three lowerCamelCase keys are sent as given, including the spelling
            // pickJobSence.
            this["jobId"] = jobId
            this["userId"] = userId
            this["pickJobSence"] = pickJobSence
        }
        val disposableNet = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.getEngineerDefaultLogInfo(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(body)))
                ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean ->
                        if (bean.result == 1) {
                            // Only result 1 is checked. bean.data goes to showLogInfo without a
                            // null check, so the view receives whatever the response held.
                            mView?.showLogInfo(bean.data)
                        } else {
                            mView?.showEmptyView2(bean.message)
                        }
                    },
                    {
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it);
                        // doFinally calls hideLoading again after this line, so the view receives
                        // it twice when an error occurs.
                        mView?.hideLoading()
                    }
                )
        addDisposable(disposableNet)
    }
}
