/*
 * Loads records page by page, ten per page, with the caller choosing PageNo. The isFirst flag
 * together with pageIndex 1 marks an initial load. Only then are the full-screen loading, empty
 * and failed states used. Other outcomes are reported through loadDataError. The subscription is
 * registered with addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.PayableRecordListContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

/**
 * 应付票据列表Presenter
 */
class PayableRecordListPresenter : PayableRecordListContract.Presenter<PayableRecordListContract.View2>() {
    /**
     * pageIndex is sent unchanged as PageNo. Only isFirst=true with pageIndex=1 counts as the
     * initial load for empty and failed views.
     */
    public override fun loadRecordList(isFirst: Boolean, pageIndex: Int) {
        val paramsMap = LinkedHashMap<String, Any>().apply {
            put("UserCode", UserRoles.getUserCode())
            put("PageNo", pageIndex)
            put("PageSize", 10)
        }
        val body = RetrofitClient.instance.buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramsMap))
        RxSchedulers.handleResult(RetrofitClient.instance.api.getAllApplyOrFinishedInvoice(body))
            .doOnSubscribe { if (isFirst) mView?.showLoadingView() }
            .subscribe({
                // Content view is shown before the result is checked, so the later branches run
                // with content already visible.
                mView?.showContentView()
                if (it.isSuccess && it.data != null) {
                    if (!CollectionUtil.isCollectionEmpty(it.data!!.lines)) {
                        mView?.onRecordListLoaded(it.data!!.lines)
                    } else {
                        // Example: isFirst=true, pageIndex=1 with empty lines shows the empty
                        // view. isFirst=false, pageIndex=3 with empty lines reports
                        // text_no_more_data.
                        if (isFirst && pageIndex == 1) {
                            mView?.showEmptyView()
                        } else {
                            mView?.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                        }
                    }
                } else {
                    // The failed view is limited to the initial load, but loadDataError runs for
                    // every failed response.
                    if (isFirst && pageIndex == 1) {
                        mView?.showFailedView(it.message)
                    }
                    mView?.loadDataError(it.message)
                }
            }, {
                it.printStackTrace()
                // The initial load shows the failed view with an empty message. Every error then
                // gets the net-error text and throwable.
                if (isFirst && pageIndex == 1) {
                    mView?.showFailedView("")
                }
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
            .also { addDisposable(it) }
    }
}
