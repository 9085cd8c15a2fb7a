/*
 * Loads and changes the engineers assigned to a job and reports each outcome to the attached view.
 * Both public methods build an ordered parameter map, turn it into a JSON string through OkUtills'
 * getSignParamer, post it through the RetrofitClient API, and subscribe with private handlers that
 * drive the view's loading, content, empty and failure states. Every subscription is registered
 * through addDisposable. Each view call goes through mView?, so nothing is shown once mView is
 * null.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ReportAddEngineerContract
import com.galvavo.supai.model.AssignEngineerResBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Desc :  添加工程师
 */
class ReportAddEngineerPresenter : ReportAddEngineerContract.Presenter<ReportAddEngineerContract.View2>() {

    private fun showLoadingViewOnStart(d: Disposable) { mView?.showLoadingView() }

    /**
     * Result 1 counts as success. A success with an empty data collection shows the empty view and
     * does not call onEngineersLoaded. Any other result code shows bean.message both as a toast
     * and in the failed view.
     */
    private fun handleEngineerListResult(bean: AssignEngineerResBean) {
        mView?.hideLoading()
        if (bean.result == 1) {
                    if (!CollectionUtil.isCollectionEmpty(bean.data)) {
                        mView?.showContentView()
                        mView?.onEngineersLoaded(bean.data)
                    } else { mView?.showEmptyView() }
                } else {
                    mView?.showErrorToast(bean.message)
                    mView?.showFailedView(bean.message)
                }
    }

    /**
     * Shows the failed view with an empty message, then hands the localized network-error text and
     * the throwable to loadDataError.
     */
    private fun handleEngineerListError(e: Throwable) {
                    e.printStackTrace()
                    mView?.showFailedView("")
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }

    private fun showLoadingOnStart(d: Disposable) { mView?.showLoading() }

    private fun hideLoadingOnFinally() { mView?.hideLoading() }

    /**
     * Success is judged by bean.isSuccess here rather than by comparing result to 1. On failure
     * only a toast is shown and the screen stays as it was.
     */
    private fun handleAssignResult(bean: BaseBean<*>) {
                    mView?.hideLoading()
                    if (bean.isSuccess) {
                        mView?.onReportAdded()
                    } else {
                        mView?.showErrorToast(bean.message)
                    }
                }

    private fun handleAssignError(e: Throwable) {
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }

    override fun loadAssignedEngineers(jobId: Int) {
        // LinkedHashMap keeps the parameters in insertion order, so getSignParamer sees jobId
        // before companyId.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["jobId"] = jobId
        // The company id is taken from the logged-in user's id.
        map["companyId"] = UserInfoUtils.getUserId()
        val jsonStr = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getCompanyEngineer(RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .doOnSubscribe { d: Disposable -> showLoadingViewOnStart(d) }
            .subscribe(
                { bean: AssignEngineerResBean -> handleEngineerListResult(bean) },
                { e: Throwable -> handleEngineerListError(e) })
        addDisposable(disposableNet)
    }

    /**
     * opType is sent as TransformType and userIds as UserIdArray. The keys here are capitalized,
     * unlike the lowercase keys in loadAssignedEngineers.
     */
    override fun updateEngineers(jobId: Int, userIds: ArrayList<Int>, opType: Int) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["CompanyId"] = UserInfoUtils.getUserId()
        map["JobId"] = jobId
        map["UserIdArray"] = userIds
        map["TransformType"] = opType
        val jsonStr = OkUtills.getOkUtills().getSignParamer(map)
        // doFinally hides loading after success, error or disposal, in addition to the hideLoading
        // calls in both handlers.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.transformJobEngineer(RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .doOnSubscribe { d: Disposable -> showLoadingOnStart(d) }
            .doFinally { hideLoadingOnFinally() }
            .subscribe(
                { bean: BaseBean<*> -> handleAssignResult(bean) },
                { e: Throwable -> handleAssignError(e) })
        addDisposable(disposableNet)
    }
}
