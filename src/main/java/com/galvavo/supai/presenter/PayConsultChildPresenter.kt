/*
 * Loads the user's consult list and pairs each entry with its chat conversation before the view
 * sees it. loadChildren sends the signed UserCode and IsReceiveConsultList flag. buildConsultList
 * then looks up each entry's group in the local Hyphenate chat client and copies that
 * conversation's last message into lastMsg. The lookup runs inside flatMap after subscribeOn(io),
 * so it stays off the main thread. observeOn then moves delivery to the main thread for
 * showConsultList. Errors show the failed view and report the throwable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.PayConsultChildContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.ConsultListRespBean
import com.galvavo.supai.model.PayConsultChildBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.UserRoles
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PayConsultChildPresenter : PayConsultChildContract.Presenter<PayConsultChildContract.View2>() {
    // Attaches the latest group chat message to each consult entry
    private fun buildConsultList(response: BaseBean<*>): ObservableSource<ArrayList<PayConsultChildBean>> {
        val list = ArrayList<PayConsultChildBean>()
        // An unsuccessful response, null data or an empty list yields an empty list, so the view
        // still gets onChildrenLoaded rather than an error.
        if (response.isSuccess && response.data != null && !CollectionUtil.isCollectionEmpty((response.data as ConsultListRespBean).list)) {
            (response.data as ConsultListRespBean).list.forEach { bean ->
                val conversation = EMClient.getInstance().chatManager().getConversation(bean.easemobGroupId, EMConversation.EMConversationType.GroupChat, false)
                if (conversation != null) {
                    bean.lastMsg = conversation.lastMessage
                }
                list.add(bean)
            }
        }
        return Observable.just(list)
    }

    private fun showConsultList(it: ArrayList<PayConsultChildBean>) {
        mView?.onChildrenLoaded(it)
    }

    private fun showConsultListError(it: Throwable) {
        it.printStackTrace()
        mView?.showFailedView("")
        mView?.loadDataError(throwable = it)
    }

    override fun loadChildren(isReceive: Boolean) {
        val params = LinkedHashMap<String, Any>()
        params["UserCode"] = UserRoles.getUserCode()
        params["IsReceiveConsultList"] = isReceive
        val encryptData = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getConsultList(RetrofitClient.getInstance().buildJsonBody(encryptData)))
                .subscribeOn(Schedulers.io())
                .flatMap(this::buildConsultList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showConsultList, this::showConsultListError)
        addDisposable(disposableNet)
    }
}
