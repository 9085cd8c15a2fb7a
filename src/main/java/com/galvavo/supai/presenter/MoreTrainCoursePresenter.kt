/*
 * Fetches the filter conditions for the training course list and hands them to the view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.MoreTrainCourseContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers

class MoreTrainCoursePresenter : MoreTrainCourseContract.Presenter<MoreTrainCourseContract.View2>() {

    override fun loadFilters() {
        val params = LinkedHashMap<String, Any>()
        // The parameter map is signed while empty, so the body holds only what the signing step
        // produces.
        val parameters = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance()
                .api
                .getTrainListConditions(
                    RetrofitClient.getInstance().buildJsonBody(parameters)
                )
        )
            .subscribe({ bean ->
                if (bean.result == 1) {
                    val mFilters = bean.data
                    if (mFilters != null) {
                        mView?.showFilter(mFilters)
                    }
                }
            }, { e ->
                mView?.loadDataError("", e)
            })

        addDisposable(disposableNet)
    }
}
