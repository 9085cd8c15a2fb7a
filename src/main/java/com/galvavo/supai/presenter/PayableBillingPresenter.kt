/*
 * Drives invoicing for selected payable orders through two requests. submitBilling posts the
 * comma-joined order and node ids to fetch invoice details, which go to onInvoiceApplied.
 * submitBillingWithParams posts the view's invoice fields plus the same ids to applyInvoice and
 * reports onBillingRequested. Each request shows loading on subscribe and hides it in doFinally,
 * and the handlers hide it as well. A failed details request also calls onBillingFinished, which
 * the apply request never does.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.PayableBillingContract
import com.galvavo.supai.model.ApplyPayableInvoiceBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class PayableBillingPresenter : PayableBillingContract.Presenter<PayableBillingContract.View2>() {
    private fun handleInvoiceInfoResult(bean: BaseBean<*>) {
        mView?.hideLoading()
        if (bean.isSuccess && bean.data != null) {
            // Only a successful response with data reaches onInvoiceApplied; otherwise the view
            // gets onBillingFinished and then the server message.
            mView?.onInvoiceApplied(bean.data as ApplyPayableInvoiceBean)
        } else {
            mView?.onBillingFinished()
            mView?.loadDataError(bean.message)
        }
    }

    private fun handleInvoiceInfoError(it: Throwable) {
        mView?.onBillingFinished()
        it.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }

    private fun showInvoiceInfoLoading(it: Disposable) {
        mView?.showLoading()
    }

    private fun hideInvoiceInfoLoading() {
        mView?.hideLoading()
    }

    private fun showSubmitLoading(it: Disposable) {
        mView?.showLoading()
    }

    private fun hideSubmitLoading() {
        mView?.hideLoading()
    }

    private fun handleSubmitResult(bean: BaseBean<*>) {
        mView?.hideLoading()
        if (bean.isSuccess) {
            mView?.onBillingRequested()
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    private fun handleSubmitError(it: Throwable) {
        it.printStackTrace()
        mView?.hideLoading()
        // A failed apply request shows the contact-customer-service text rather than the generic
        // network error.
        mView?.loadDataError(ResourceUtils.getString2(R.string.contact_cxustomer_service), it)
    }

    override fun submitBilling(jobIds: ArrayList<Int>, nodeIds: ArrayList<Int>) {
        val data = LinkedHashMap<String, Any>()
        data["UserCode"] = UserRoles.getUserCode()
        // For [3, 7] the loop builds "3,7," and deleteCharAt then drops the trailing comma, giving
        // "3,7". jobIds must not be empty: the builder would have length 0, and deleteCharAt(-1)
        // throws StringIndexOutOfBoundsException.
        val builder = StringBuilder()
        for (id in jobIds) {
            builder.append(id)
            builder.append(",")
        }
        builder.deleteCharAt(builder.length - 1)
        val orderIds = builder.toString()
        data["OrderIds"] = orderIds

        // nodeIds are joined the same way and have the same non-empty requirement; the result is
        // sent under the key NoteIds.
        val builder2 = StringBuilder()
        for (id in nodeIds) {
            builder2.append(id)
            builder2.append(",")
        }
        builder2.deleteCharAt(builder2.length - 1)
        val noteIds = builder2.toString()
        data["NoteIds"] = noteIds

        val encryptData = OkUtills.getOkUtills().getSignParamer(data)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getPayableInvoiceInfo(RetrofitClient.getInstance().buildJsonBody(encryptData)))
                .doOnSubscribe(this::showInvoiceInfoLoading)
                .doFinally(this::hideInvoiceInfoLoading)
                .subscribe(this::handleInvoiceInfoResult, this::handleInvoiceInfoError)
        addDisposable(disposableNet)
    }

    override fun submitBillingWithParams(params: LinkedHashMap<String, Any>, jobIds: ArrayList<Int>, nodeIds: ArrayList<Int>) {
        // The caller's map is changed in place: UserCode, InvoiceTitleType fixed at 1, OrderIds
        // and NoteIds are written into it, replacing any entries with those keys.
        params["UserCode"] = UserRoles.getUserCode()
        params["InvoiceTitleType"] = 1
        // The comma joining matches submitBilling, so both id lists must be non-empty here too.
        val builder = StringBuilder()
        for (id in jobIds) {
            builder.append(id)
            builder.append(",")
        }
        builder.deleteCharAt(builder.length - 1)
        val orderIds = builder.toString()
        params["OrderIds"] = orderIds

        val builder2 = StringBuilder()
        for (id in nodeIds) {
            builder2.append(id)
            builder2.append(",")
        }
        builder2.deleteCharAt(builder2.length - 1)
        val noteIds = builder2.toString()
        params["NoteIds"] = noteIds

        val encryptData = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .applyInvoice(RetrofitClient.getInstance().buildJsonBody(encryptData)))
                .doOnSubscribe(this::showSubmitLoading)
                .doFinally(this::hideSubmitLoading)
                .subscribe(this::handleSubmitResult, this::handleSubmitError)
        addDisposable(disposableNet)
    }
}
