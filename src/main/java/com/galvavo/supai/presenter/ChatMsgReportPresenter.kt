/*
 * Simulates submitting a chat message report. A fixed value is emitted after a two-second delay,
 * delivered on the main thread and turned into a success callback while the view shows loading.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.ChatMsgReportContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ChatMsgReportPresenter: ChatMsgReportContract.Presenter<ChatMsgReportContract.ChatMsgReportView>() {
    override fun submitReport(msgId: String) {
        val disposable = Observable.just<String>("2")
            .delay(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingAction(it) }
            .doFinally { hideLoadingAction() }
            .subscribe({ doOnNext(it!!) }, { doOnError(it) })

        addDisposable(disposable)
    }

    private fun showLoadingAction(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideLoadingAction() {
        mView?.hideLoading()
    }

    /**
     * Only hides loading, and the error is not passed on to the view.
     */
    private fun doOnError(e: Throwable) {
        mView?.hideLoading()
    }

    /**
     * Runs before onComplete, so doFinally's hideLoading follows this showLoading and
     * onReportSuccess.
     */
    private fun doOnNext(s: String) {
        mView?.showLoading()
        mView?.onReportSuccess()
    }
}
