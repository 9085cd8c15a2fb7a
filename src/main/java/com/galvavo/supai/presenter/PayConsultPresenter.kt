/*
 * Fetches the per-tab message counts for the current user by posting the signed UserCode and
 * handing the TabMsgCountBean to onMsgCountLoaded. No loading indicator is shown for this request.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.PayConsultContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.TabMsgCountBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

class PayConsultPresenter : PayConsultContract.Presenter<PayConsultContract.View2>() {
    private fun handleMsgCountResult(bean: BaseBean<*>) {
        // An unsuccessful response or null data is dropped without telling the view; only network
        // errors reach loadDataError.
        if (bean.isSuccess && bean.data != null) {
            mView?.onMsgCountLoaded(bean.data as TabMsgCountBean)
        }
    }

    private fun handleMsgCountError(it: Throwable) {
        // Unlike the other presenters here, the throwable is not printed before it is reported.
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }

    override fun loadMsgCount() {
        val data = LinkedHashMap<String, Any>()
        data["UserCode"] = UserRoles.getUserCode()
        val encryptData = OkUtills.getOkUtills().getSignParamer(data)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .getMsgSummarizing(RetrofitClient.getInstance().buildJsonBody(encryptData)))
                .subscribe(this::handleMsgCountResult, this::handleMsgCountError)
        addDisposable(disposableNet)
    }
}
