/*
 * Loads the current company's team list and removes members, mapping each reply onto loading,
 * list, empty or failed states of the view. Both methods build a LinkedHashMap, pass it through
 * OkUtills.getSignParamer and buildJsonBody, and run the Retrofit call through RxSchedulers.
 * Subscriptions are added with addDisposable. Removing only reports onLoadFinished and leaves any
 * reload to the view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CompanyTeamContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

class CompanyTeamPresenter : CompanyTeamContract.Presenter<CompanyTeamContract.CompanyTeamView>() {

    /**
     * Sends the member Id to deleteTeamUser inside a loading dialog. Result 1 triggers
     * onLoadFinished; otherwise the server message is shown.
     */
    override fun removeMember(id: Int) {
        val map = LinkedHashMap<String, Any>()
        map["Id"] = id
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi()
            .deleteTeamUser(RetrofitClient.getInstance().buildJsonBody(params)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                if (it.result == 1) {
                    mView?.onLoadFinished()
                } else {
                    mView?.showMessage(it.message)
                }
            }, {
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                mView?.hideLoading()
            })
        addDisposable(disposable)
    }

    /**
     * Company id comes from UserInfoUtils.getCid. With isRefresh true no loading view is shown,
     * leaving the caller's refresh indicator in charge.
     */
    override fun loadTeamList(isRefresh: Boolean) {
        val params = LinkedHashMap<String, Any>()
        params["CompanyId"] = UserInfoUtils.getCid()
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi()
                .getTeamUserList(RetrofitClient.getInstance().buildJsonBody(signParamer)))
                .doOnSubscribe {
                    if (!isRefresh){
                        mView?.showLoadingView()
                    }
                }
                .subscribe({
                    // Result 1 with data and a non-empty list shows the list, and an empty one
                    // shows the empty view. Null data or any other result shows the failed view
                    // with the message.
                    if (it.result == 1) {
                        if (it.data != null) {
                            val list = it.data!!.teamUserList
                            if (!CollectionUtil.isCollectionEmpty(list)) {
                                mView?.showTeamList(list)
                            } else {
                                mView?.showEmptyView()
                            }
                        } else {
                            mView?.showFailedView(it.message)
                        }
                    } else {
                        mView?.showFailedView(it.message)
                    }
                }, {
                    // No response exists here, so the failed view gets empty text; the network
                    // error text goes out through loadDataError.
                    mView?.showFailedView("")
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposable)
    }


}
