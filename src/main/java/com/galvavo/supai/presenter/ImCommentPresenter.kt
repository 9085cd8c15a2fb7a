/*
 * Submits a rating and comment for a chat group and tells the view whether the server accepted it.
 * A loading indicator is shown while the call runs.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ImCommentContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.ResourceUtils

class ImCommentPresenter : ImCommentContract.Presenter<ImCommentContract.ImCommentView>() {
    /**
     * level is sent as StartLevel and the current user code as EvaluaterUserCode; no range is
     * checked before sending.
     */
    override fun sendComment(imId: String, commentStr: String, level: Int) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["EasemobGroupId"] = imId
        val userId = UserRoles.getUserCode()
        map["EvaluaterUserCode"] = userId
        map["EvaluateContent"] = commentStr
        map["StartLevel"] = level
        addDisposable(RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.consultOrderEvaluate(RetrofitClient.getInstance()
            .buildJsonBody(OkUtills.getOkUtills()
            .getSignParamer(map))))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                // Only the success flag is checked, and the response data is ignored.
                if (it.isSuccess()) {
                    mView?.onCommentSuccess()
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                it.printStackTrace()
                mView?.hideLoading()
                // Network errors show the generic error string, while server rejections show the
                // server's own message instead.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        )
    }
}
