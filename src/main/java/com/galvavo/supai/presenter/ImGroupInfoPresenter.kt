/*
 * Loads the details of one chat group for the view. The group id and the current user code are
 * signed into one parameter map and posted as a JSON body. The view shows a loading state while
 * the request runs, then gets either the group data or an empty view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ImGroupInfoContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

class ImGroupInfoPresenter : ImGroupInfoContract.Presenter<ImGroupInfoContract.ImGroupInfoView>() {

    override fun loadGroupInfo(groupId: String) {
        val map = mutableMapOf<String, Any>()
        map["EasemobGroupId"] = groupId
        val userCode = UserRoles.getUserCode()
        map["UserCode"] = userCode
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        // The request is built and signed before subscribing, so the user code is read when the
        // method is called. It is not read again when the response arrives.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getJobGroupInfo(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ result ->
                mView?.hideLoading()
                // A response counts as loaded only if it reports success and carries data.
                // Otherwise the server's own message goes to the empty view.
                if (result.isSuccess() && result.data != null) {
                    mView?.onGroupInfoLoaded(result.data!!)
                } else {
                    mView?.showEmptyView(result.message)
                }
            }, {
                // Transport or parsing failures take this path instead of the empty view, and pass
                // the throwable along with a generic network error text.
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }
}
