/*
 * Posts a user's feedback to the addfeedback endpoint and reports the outcome to the view. The
 * caller builds the parameter map. It is signed with getSignParamer rather than getSignForJavaApi,
 * and the result is sent as the JSON body.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.FeedBackContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import java.util.LinkedHashMap

class FeedBackPresenter : FeedBackContract.Presenter<FeedBackContract.FeedBackView>() {

    override fun submitFeedback(params: LinkedHashMap<String, Any>) {
        val signTempApiStr = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.addfeedback(RetrofitClient.getInstance().buildJsonBody(signTempApiStr)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ baseBean: BaseBean<String> ->
                mView?.hideLoading()
                // On success, the server's message becomes the feedback result text. On failure,
                // that same field is shown as an ordinary message.
                if (baseBean.isSuccess) {
                    mView?.showFeedbackResult(baseBean.message)
                } else {
                    mView?.showMessage(baseBean.message)
                }
            }, {e: Throwable ->
                e.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            })
        addDisposable(disposable)
    }
}
