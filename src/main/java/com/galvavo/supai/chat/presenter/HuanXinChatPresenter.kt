/*
 * Fetches the extra group details a chat screen needs before it opens, for three kinds of group,
 * and passes the result to the bound view. All three requests follow one pattern. Each builds a
 * parameter map, signs it with OkUtills, sends it as a JSON body through RetrofitClient and runs
 * it on the schedulers from RxSchedulers. Each then ends in either a success callback or
 * loadDataError. The loading indicator is shown when the request is subscribed and hidden when it
 * ends, and each subscription goes to addDisposable so the base presenter holds it.
 */
package com.galvavo.supai.chat.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.HuanXinChatContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class HuanXinChatPresenter : HuanXinChatContract.Presenter<HuanXinChatContract.HuanXinChatView>() {

    /**
     * Looks up a consult group by its chat group id plus the current user's code; UserCode is read
     * when the request is built, so it reflects whoever is logged in at that moment.
     */
    override fun getConsultGroupExtInfo(groupId: String) {
        val map = mutableMapOf<String, Any>()
        map["EasemobGroupId"] = groupId
        map["UserCode"] = UserRoles.getUserCode()
        // The signed map, not the raw one, becomes the request body, so every key must be in map
        // before this call.
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet: Disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getConsultGroupExtInfo(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ s ->
                mView?.hideLoading()
                // Success needs both the server flag and non-null data; a success flag with null
                // data still goes to loadDataError with the server message.
                if (s.isSuccess && s.data != null) {
                    mView?.onGetConsultGroupExtInfoSuccess(s.data)
                } else {
                    mView?.loadDataError(s.message)
                }
            }, { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                // Transport or parsing failures show the generic network error string and pass the
                // throwable on, unlike the server-side failure branch, which passes only the
                // message.
                mView?.loadDataError(
                    ResourceUtils.getString2(
                        R.string.text_net_error
                    ), throwable
                )
            })
        // Registering the subscription lets the base presenter keep hold of the request; without
        // it the request would not be tracked by the presenter.
        addDisposable(disposableNet)
    }

    /**
     * Same flow as getConsultGroupExtInfo, sent to the job group endpoint with the same two keys.
     */
    override fun getJobGroupInfo(groupId: String) {
        val map = mutableMapOf<String, Any>()
        map["EasemobGroupId"] = groupId
        map["UserCode"] = UserRoles.getUserCode()
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet: Disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getJobGroupInfo(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ s ->
                mView?.hideLoading()
                if (s.isSuccess && s.data != null) {
                    mView?.onGetJobGroupInfoSuccess(s.data)
                } else {
                    mView?.loadDataError(s.message)
                }
            }, { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(
                    ResourceUtils.getString2(
                        R.string.text_net_error
                    ), throwable
                )
            })
        addDisposable(disposableNet)
    }

    /**
     * Unlike the other two requests, this one sends the id under GroupId and sends no UserCode.
     */
    override fun getLimitChatGroupInfo(groupId: String) {
        val map = mutableMapOf<String, Any>()
        map["GroupId"] = groupId
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet: Disposable = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getLimitChatGroupInfo(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ s ->
                mView?.hideLoading()
                if (s.isSuccess && s.data != null) {
                    mView?.onGetLimitChatGroupInfoSuccess(s.data)
                } else {
                    mView?.loadDataError(s.message)
                }
            }, { throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(
                    ResourceUtils.getString2(
                        R.string.text_net_error
                    ), throwable
                )
            })
        addDisposable(disposableNet)
    }
}
