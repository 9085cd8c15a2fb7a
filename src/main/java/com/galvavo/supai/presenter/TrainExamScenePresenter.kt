/*
 * Loads the exam sessions for an enrollment and paper, and sends a selected session id back to the
 * server. Both calls sign a small parameter map, send it as a JSON body, show a loading indicator
 * on subscribe and hide it in doFinally, and hand the subscription to addDisposable. Neither call
 * retries, so a single network failure goes straight to the error handler.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.TrainExamSceneContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.withErrorHandling
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import java.util.LinkedHashMap

class TrainExamScenePresenter : TrainExamSceneContract.Presenter<TrainExamSceneContract.View2>() {

    /**
     * Requests the session list for one enrollment (markId) and paper; only a non-empty list
     * reaches showExamScenes.
     */
    override fun loadExamPaper(markId: Int, paperId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["PaperId"] = paperId//	试卷id
        params["Mark_ID"] = markId//	考试报名id
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)

        var disposableNet = RetrofitClient.getInstance().api.getExamChangCiList(RetrofitClient.getInstance().
        buildJsonBody(signParamer))
                .withErrorHandling()
                .doOnSubscribe({
                    mView?.showLoading()
                })
                .doFinally({
                    mView?.hideLoading()
                })
                .subscribe({
                    // A failed result, a missing data block and an empty session list all end in
                    // showMessage with the server text.
                    if (it.result == 1) {
                        if (it.data != null) {
                            if (!CollectionUtil.isCollectionEmpty(it.data.examMarkChangCiList)) {
                                mView?.showExamScenes(it.data.examMarkChangCiList)
                            } else {
                                mView?.showMessage(it.message)
                            }
                        } else {
                            mView?.showMessage(it.message)
                        }
                    } else {
                        mView?.showMessage(it.message)
                    }
                }, {
                    // doFinally runs after this handler too, so hideLoading reaches the view twice
                    // on failure before the network-error text and throwable go to loadDataError.
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    /**
     * Sends the chosen session id (id) together with the enrollment and paper ids; only the
     * reply's result and message are read.
     */
    override fun loadExamScenes(id: Int, markId: Int, paperId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["Mark_ID"] = markId//	考试报名id
        params["ChangCiId"] = id//	场次ID
        params["PaperId"] = paperId//	试卷id
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)

        var disposableNet = RetrofitClient.getInstance().api.updateExamChangCiById(RetrofitClient.getInstance().
        buildJsonBody(signParamer))
                .withErrorHandling()
                .doOnSubscribe({
                    mView?.showLoading()
                })
                .doFinally({
                    mView?.hideLoading()
                })
                .subscribe({
                    // A result of 1 routes the server message to showError, and any other result
                    // routes it to showMessage.
                    if (it.result == 1) {
                        mView?.showError(it.message)
                    } else {
                        mView?.showMessage(it.message)
                    }
                }, {
                    mView?.hideLoading()
                    // Same failure path as loadExamPaper: hideLoading is called here and again by
                    // doFinally.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }
}
