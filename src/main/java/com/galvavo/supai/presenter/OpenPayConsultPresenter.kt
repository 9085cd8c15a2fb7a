/*
 * Drives the paid consultation screen through three independent requests: the price list, the
 * payment submission and the user's default consultation setting. The price and payment requests
 * call showLoading in doOnSubscribe and hideLoading in doFinally, which runs after success, error
 * or disposal. Their result handlers also hide loading directly. The default-setting request shows
 * no loading indicator. Before the price list is shown, each price gets its selection flag from
 * its isDefault value.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.OpenPayConsultContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.DefaultOpenPayConsultBean
import com.galvavo.supai.model.OpenPayConsultPriceBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.R
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class OpenPayConsultPresenter : OpenPayConsultContract.Presenter<OpenPayConsultContract.OpenPayConsultView>() {

    override fun loadConsultPrices() {
        val mapData = mutableMapOf<String, Any>()
        val requestParam = OkUtills.getOkUtills().getSignParamer(mapData)
        // The request body is only the signature fields that getSignParamer adds to an empty map.
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getConsultAmountList(RetrofitClient.getInstance().buildJsonBody(requestParam)))
            .doOnSubscribe { onPriceListSubscribe(it) }
            .doFinally { onPriceListTerminate() }
            .subscribe(
                { handlePriceListResult(it) },
                { handlePriceListError(it) }
            ))
    }

    private fun onPriceListSubscribe(d: Disposable) {
        mView?.showLoading()
    }

    private fun onPriceListTerminate() {
        mView?.hideLoading()
    }

    private fun handlePriceListResult(it: BaseBean<ArrayList<OpenPayConsultPriceBean>>) {
        mView?.hideLoading()
        // An empty or null price list counts as a failure and shows the server message, even when
        // isSuccess is true.
        if (it.isSuccess && !CollectionUtil.isCollectionEmpty(it.data)) {
            for (data in it.data) {
                // Marks each default price as selected. For example, isDefault true, false, false
                // gives selections 1, 0, 0. If several items are defaults, all of them are marked.
                data.setIsSelect(if (data.isDefault) 1 else 0)
            }
            mView?.showPrices(it.data)
        } else {
            mView?.loadDataError(it.message)
        }
    }

    private fun handlePriceListError(it: Throwable) {
        it.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }

    /**
     * amount and signStr are sent exactly as given, as strings, with no checks here.
     */
    override fun submitPayment(amount:String,signStr:String) {
        val mapData = mutableMapOf<String, Any>()
        // UserCode is the role-based user prefix, the same key sent by loadDefaultConsult.
        mapData["UserCode"] = UserRoles.getUserPrefix()
        mapData["ConsultAmount"] = amount
        mapData["ConsultSignature"] = signStr
        val requestParam = OkUtills.getOkUtills().getSignParamer(mapData)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.openMasterConsult(RetrofitClient.getInstance().buildJsonBody(requestParam)))
            .doOnSubscribe { onPaySubscribe(it) }
            .doFinally { onPayTerminate() }
            .subscribe(
                { handlePayResult(it) },
                { handlePayError(it) }
            ))
    }

    private fun onPaySubscribe(d: Disposable) {
        mView?.showLoading()
    }

    private fun onPayTerminate() {
        mView?.hideLoading()
    }

    private fun handlePayResult(it: BaseBean<*>) {
        mView?.hideLoading()
        // Only isSuccess is read. Any data in the reply is ignored, and the view just gets
        // onPaymentSuccess.
        if (it.isSuccess) {
            mView?.onPaymentSuccess()
        } else {
            mView?.loadDataError(it.message)
        }
    }

    private fun handlePayError(it: Throwable) {
        it.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }

    override fun loadDefaultConsult() {
        val mapData = mutableMapOf<String, Any>()
        mapData["UserCode"] = UserRoles.getUserPrefix()
        val requestParam = OkUtills.getOkUtills().getSignParamer(mapData)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getAccConsultConfig(RetrofitClient.getInstance().buildJsonBody(requestParam)))
            .subscribe(
                { handleDefaultConsultResult(it) },
                { handleDefaultConsultError(it) }
            ))
    }

    private fun handleDefaultConsultResult(it: BaseBean<DefaultOpenPayConsultBean>) {
        // Success needs non-null data as well as isSuccess. Otherwise the server message is shown.
        if (it.isSuccess && it.data != null) {
            mView?.showDefaultConsult(it.data)
        } else {
            mView?.loadDataError(it.message)
        }
    }

    private fun handleDefaultConsultError(it: Throwable) {
        it.printStackTrace()
        // No hideLoading is called here, because this request never showed a loading indicator.
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }
}
