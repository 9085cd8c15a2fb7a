/*
 * Loads the selectable lines for one assignment menu entry and submits the chosen users for a job.
 * Both methods build a signed LinkedHashMap body with the current user code and send it through
 * RxSchedulers.withErrorHandling. Each shows loading on subscribe, hides it in doFinally, and
 * picks a view callback from bean.result. The two calls share no state, and either can be made on
 * its own.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.DistributionTwoContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

/**工单分派页 线路列表 Presenter*/
class DistributionTwoPresenter : DistributionTwoContract.Presenter<DistributionTwoContract.View2>() {
    override fun loadDistributionLines(id: Int) {
        val body = LinkedHashMap<String, Any>().apply {
            this["UserCode"] = UserRoles.getUserCode()
            // MenuId carries the id passed in, so the returned lines belong to that one menu
            // entry.
            this["MenuId"] = id
        }
        val disposableNet = RxSchedulers.withErrorHandling(
                        RetrofitClient.getInstance().api.getInternalJobAssianUsersSelect(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(body)))
                ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean ->
                        if (bean.result == 1) {
                            // Null data, lines that CollectionUtil reports empty, and any result other
                            // than 1 all show the server's message. Only a non-empty lines list
                            // reaches showDistributionLines.
                            bean.data?.apply {
                                when (CollectionUtil.isCollectionEmpty(this.lines)) {
                                    false -> {
                                        mView?.showDistributionLines(this.lines)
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
                        // On failure, loadDataError receives the net-error text and the throwable.
                        // doFinally then calls hideLoading again, so it runs twice on this path.
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
                        mView?.hideLoading()
                    }
                )
        addDisposable(disposableNet)
    }

    /**
     * Sends the assignment of jobId to the users in selectUserCode. The list goes into the body as
     * given, with no check here for an empty list or duplicates.
     */
    override fun submitDistribution(jobId: Int, selectUserCode: MutableList<String>) {
        val body = LinkedHashMap<String, Any>().apply {
            this["UserCode"] = UserRoles.getUserCode()
            this["JobId"] = jobId
            this["AssignUsers"] = selectUserCode
        }
        val disposableNet = RxSchedulers.withErrorHandling(
                        RetrofitClient.getInstance().api.confirmInternalJobAssign(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(body)))
                ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean ->
                        when (bean.result) {
                            // Result 1 means the assignment went through. The view then gets
                            // showDistributionEmpty, and no data from the response is passed on.
                            1 -> {
                                mView?.showDistributionEmpty()
                            }

                            else -> {
                                // Any other result code, including 0 or a negative value, shows
                                // the server message instead.
                                mView?.showEmptyView2(bean.message)
                            }
                        }
                    },
                    {
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
                    mView?.hideLoading()
                    }
                )
        // The subscription is registered with addDisposable, the same as in loadDistributionLines.
        addDisposable(disposableNet)
    }
}
