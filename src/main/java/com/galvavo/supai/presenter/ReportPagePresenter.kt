/*
 * Fetches the list of report reasons and submits a report for a piece of content, passing results
 * to the attached view. Each public method builds an ordered parameter map, converts it with
 * getSignParamer, posts it through the RetrofitClient API, and registers the subscription with
 * addDisposable. Loading is shown on subscribe and hidden both by the handlers and by doFinally,
 * so the indicator is cleared on success, error or disposal.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ReportPageContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.OperationReasonRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap

/**
 * Desc :  我要举报
 */
class ReportPagePresenter : ReportPageContract.Presenter<ReportPageContract.View2>() {

    private fun showLoadingOnStart(d: Disposable) { mView?.showLoading() }

    private fun hideLoadingOnFinally() { mView?.hideLoading() }

    /**
     * Result 1 hands bean.data to onReasonsLoaded with no emptiness check, so the view must cope
     * with an empty or missing list. Any other code only toasts bean.message.
     */
    private fun handleReasonListResult(bean: OperationReasonRespBean) {
        mView?.hideLoading()
        if (bean.result == 1) {
            mView?.onReasonsLoaded(bean.data)
        } else {
            mView?.showErrorToast(bean.message)
        }
    }

    private fun handleReasonListError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }

    private fun showLoadingOnSubmit(d: Disposable) { mView?.showLoading() }

    private fun hideLoadingOnSubmitFinally() { mView?.hideLoading() }

    /**
     * The server message is toasted whether or not the submit succeeded, so a success message also
     * reaches the user through showErrorToast. onReportSubmitted follows only when isSuccess is
     * true.
     */
    private fun handleSubmitResult(bean: BaseBean<Any>) {
        mView?.hideLoading()
        mView?.showErrorToast(bean.message)
        if (bean.isSuccess) {
            mView?.onReportSubmitted()
        }
    }

    private fun handleSubmitError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }

    /**
     * The request carries only the type value 6.
     */
    override fun loadReportReasons() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["type"] = 6
        val jsonStr = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getOperationReason(RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .doOnSubscribe { d: Disposable -> showLoadingOnStart(d) }
            .doFinally { hideLoadingOnFinally() }
            .subscribe(
                { bean: OperationReasonRespBean -> handleReasonListResult(bean) },
                { e: Throwable -> handleReasonListError(e) })
        addDisposable(disposableNet)
    }

    /**
     * id and type identify the reported content and are sent as ContentId and ContentType. The
     * reporter comes from UserRoles.getUserCode. content is the free-text description, sent as
     * ComplainDescribe.
     */
    override fun submitReport(id: Int, type: Int, reasonId: Int, content: String) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["ContentId"] = id
        map["ContentType"] = type
        map["UserCode"] = UserRoles.getUserCode()
        map["ReasonId"] = reasonId
        map["ComplainDescribe"] = content
        val jsonStr = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.forumComplain(RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .doOnSubscribe { d: Disposable -> showLoadingOnSubmit(d) }
            .doFinally { hideLoadingOnSubmitFinally() }
            .subscribe(
                { bean: BaseBean<Any> -> handleSubmitResult(bean) },
                { e: Throwable -> handleSubmitError(e) })
        addDisposable(disposableNet)
    }
}
