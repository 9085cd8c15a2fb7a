/*
 * Loads the work entries attached to one invoice. loadIncludeWork posts the signed UserCode and
 * the given id as InvoiceId. It shows loading on subscribe, hides it in doFinally, and passes the
 * list to onIncludeWorkLoaded. Network errors are printed and reported with the generic network
 * error text.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.PayableIncludeWorkContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.PayableIncludeWorkBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class PayableIncludeWorkPresenter : PayableIncludeWorkContract.Presenter<PayableIncludeWorkContract.View2>() {
    private fun handleWorkListResult(bean: BaseBean<*>) {
        // doFinally also calls hideLoading, so on each outcome the indicator is hidden twice.
        mView?.hideLoading()
        // An empty or null list counts as a failure and shows the server message through
        // loadDataError, so the view gets no empty-state call.
        if (bean.isSuccess && !CollectionUtil.isCollectionEmpty(bean.data as Collection<*>?)) {
            mView?.onIncludeWorkLoaded(bean.data as List<PayableIncludeWorkBean>)
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    private fun handleWorkListError(it: Throwable) {
        it.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }

    private fun showWorkListLoading(它: Disposable) {
        mView?.showLoading()
    }

    private fun hideWorkListLoading() {
        mView?.hideLoading()
    }

    override fun loadIncludeWork(id: Int) {
        val data = LinkedHashMap<String, Any>()
        data["UserCode"] = UserRoles.getUserCode()
        data["InvoiceId"] = id
        val encryptData = OkUtills.getOkUtills().getSignParamer(data)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getOrderListByInvoiceId(RetrofitClient.getInstance().buildJsonBody(encryptData)))
                .doOnSubscribe(this::showWorkListLoading)
                .doFinally(this::hideWorkListLoading)
                .subscribe(this::handleWorkListResult, this::handleWorkListError)
        addDisposable(disposableNet)
    }
}
