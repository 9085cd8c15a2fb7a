/*
 * Fetches the list of news information types with an empty signed parameter map and hands a
 * non-empty list to mView's showInformationTypes. A loading indicator wraps the request. A result
 * other than 1, or an empty list, shows the response message. Transport errors show the generic
 * network error string.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.SpInformationContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class SpInformationPresenter : SpInformationContract.Presenter<SpInformationContract.SpInformationView>() {

    override fun loadInformationTypes() {
        val parameter = mutableMapOf<String, Any>()
        val jsonObject = OkUtills.getOkUtills().getSignForJavaApi(parameter)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postSpInformationTypes(
                JavaApi.NEWS_INFORMATION_TYPE,
                RetrofitClient.getInstance().buildJsonBody(jsonObject)
            )
        )
            .doOnSubscribe {

                mView?.showLoading()
            }
            .doFinally {

                // doFinally runs after success, error or disposal, and both handlers below also
                // call hideLoading, so a completed request hides the indicator more than once.
                mView?.hideLoading()
            }
            .subscribe({

                mView?.hideLoading()
                if (it.result == 1) {
                    // An empty type list with result 1 is treated like a failure and shows the
                    // response message.
                    if (!CollectionUtil.isCollectionEmpty(it.data)) {
                        mView?.showInformationTypes(it.data)
                    } else {
                        mView?.showError(it.message)
                    }
                } else {
                    mView?.showError(it.message)
                }
            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }
}
