/*
 * Fetches the members of a job chat group by its Easemob group id and shows a loading indicator
 * while the request runs. Only a non-empty member list counts as success.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.IMChatGroupContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class IMChatGroupPresenter : IMChatGroupContract.Presenter<IMChatGroupContract.IMChatGroupView>() {
    override fun getJobGroupInfo(groupId: String) {
        val requestParam: MutableMap<String, Any> = mutableMapOf()
        requestParam["EasemobGroupId"] = groupId
        addDisposable(RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getJobGroupInfo(RetrofitClient.getInstance()
            .buildJsonBody(OkUtills.getOkUtills()
            .getSignParamer(requestParam))))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                // An empty or missing member list is reported with the server's message even when
                // result is 1.
                if (it.result == 1 && it.data != null && !CollectionUtil.isCollectionEmpty(
                        it.data.members
                    )) {
                    mView?.onGetJobGroupInfoSuccess(it.data.members)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                // The error is not printed, and hideLoading runs here and again from doFinally.
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        )
    }
}
