/*
 * Loads one page of the user's contracts, filtered by signing progress, and chooses between
 * whole-screen states and short messages. The pair pageNumber == 1 and isFirst marks the initial
 * load. Only then are the loading, content, empty and failed views used; later pages report
 * through showMessage instead. Requests use the same signing and JSON body path as the other
 * presenters, and the subscription is registered for disposal.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SignContractListChildContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class SignContractListChildPresenter : SignContractListChildContract.Presenter<SignContractListChildContract.SignContractListChildView>() {

    override fun loadContractList(contractStatus: Int, pageNumber: Int, isFirst: Boolean) {
        val paramsMap = mutableMapOf<String, Any>()
        // Role level 2 filters by loginCompanyId and level 1 by loginUserId. For any other level,
        // neither key is sent.
        if (UserRoles.getRoleLevel() == 2){
            paramsMap["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        else if(UserRoles.getRoleLevel() == 1){
            paramsMap["loginUserId"] = UserInfoUtils.getUserId()
        }
        paramsMap["signingProgress"] = contractStatus
        paramsMap["pageNum"] = pageNumber
        // Page size is fixed at 10, and pageNumber is sent as given, so the caller must advance
        // it.
        paramsMap["pageSize"] = 10
        val mParamsMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getUserContractList(RetrofitClient.getInstance().buildJsonBody(mParamsMap)))
            .doOnSubscribe {
                if (pageNumber == 1 && isFirst) {
                    mView?.showLoadingView()
                }
            }
            .subscribe({
                if (it.result == 1) {
                    if (it.data != null) {
                        // A null data and an empty list are handled the same way: the empty view
                        // on the initial load, otherwise the no-more-data text. For example, page
                        // 3 returning no rows shows only that message.
                        if (!CollectionUtil.isCollectionEmpty(it.data.userContractList)) {
                            if (pageNumber == 1 && isFirst) {
                                mView?.showContentView()
                            }
                            mView?.showContractList(it.data.userContractList)
                        } else {
                            if (pageNumber == 1 && isFirst) {
                                mView?.showEmptyView()
                            } else {
                                mView?.showMessage(ResourceUtils.getString(R.string.text_no_more_data))
                            }
                        }
                    } else {
                        if (pageNumber == 1 && isFirst) {
                            mView?.showEmptyView()
                        } else {
                            mView?.showMessage(ResourceUtils.getString(R.string.text_no_more_data))
                        }
                    }
                } else {
                    // A result other than 1 shows the failed view with an empty string on the
                    // initial load, and the server message otherwise.
                    if (pageNumber == 1 && isFirst) {
                        mView?.showFailedView("")
                    } else {
                        mView?.showMessage(it.message)
                    }
                }
            }, {
                // On error the failed view appears only on the initial load, but loadDataError is
                // called in every case.
                if (pageNumber == 1 && isFirst) {
                    mView?.showFailedView("")
                }
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }
}
