/*
 * Loads three pieces of data for a work list screen from the server and pushes each result to the
 * attached view. Every method follows the same path: it builds a parameter map from the current
 * user's code, role level or id, and passes it through OkUtills' getSignParamer and then
 * buildJsonBody. It then sends the request through the RetrofitClient api and subscribes to the
 * response wrapped by RxSchedulers.withErrorHandling. Each subscription is handed to
 * addDisposable, and every view call goes through mView?, so a response that arrives with no view
 * attached is dropped. The three loads share no state and can run in any order.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.WorkListNewContract
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class WorkListNewPresenter : WorkListNewContract.Presenter<WorkListNewContract.WorkListNewView>() {

    /**
     * Asks for the dialog configuration for the user's code, with DialogsPage fixed at 3. Only a
     * successful response with non-null data reaches the view. An unsuccessful or empty reply
     * produces no view call at all, while a transport failure prints the stack trace and reports
     * the network error string.
     */
    override fun loadDialogConfig() {
        val map = mutableMapOf<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()
        map["DialogsPage"] = 3
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.getDialogConfig(RetrofitClient.getInstance().buildJsonBody(paramer))) .subscribe(
                ({value ->
                    if(value.isSuccess&&value.data!=null){
                        mView?.showDialogConfig(value.data as DialogConfigBean)
                    }
                }),
                ({throwable ->
                    throwable.printStackTrace()
                    mView?.loadDataError(
                        ResourceUtils.getString2(R.string.text_net_error),
                        throwable
                    )
                })
        )
        addDisposable(disposable)
    }

    override fun loadReceiveTabs() {
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // Role level 1 sends the id as loginUserId and level 2 sends the same
        // UserInfoUtils.getUserId() value as loginCompanyId. Any other level signs and sends an
        // empty map.
        if (UserRoles.getRoleLevel() == 1) {
            map["loginUserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable: Disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getPickJobStep(
                RetrofitClient.getInstance()
                    .buildJsonBody(params)
            )
        )
            .subscribe(
                { value ->
                    if (value.getResult() == 1) {
                        if (value.getData() != null) {
                            // Three checks must all pass before the tabs are shown: result equals
                            // 1, data is non-null and jobStepList is non-empty. Each failing check
                            // falls back to the server's message. For example, result 1 with an
                            // empty step list still shows an error rather than an empty row of
                            // tabs.
                            if (!CollectionUtil.isCollectionEmpty(value.getData().jobStepList)) {
                                mView?.showReceiveTabs(
                                    value.getData().jobStepList,
                                    value.getData().waitPickJobCount
                                )
                            } else {
                                mView?.loadDataError(value.getMessage())
                            }
                        } else {
                            mView?.loadDataError(value.getMessage())
                        }
                    } else {
                        mView?.loadDataError(value.getMessage())
                    }
                },
                { throwable ->
                        mView?.loadDataError(
                            ResourceUtils.getString2(R.string.text_net_error),
                            throwable
                        )
                }
            )
        addDisposable(disposable)
    }

    override fun loadSendTabs() {
        // This call names its keys UserId and CompanyId, not the loginUserId and loginCompanyId
        // used for receive tabs. Level 1 fills UserId, level 2 fills CompanyId with the same
        // getUserId() value, and any other level sends an empty signed map.
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            map["UserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["CompanyId"] = UserInfoUtils.getUserId()
        }
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable: Disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getSendJobSummary(
                RetrofitClient.getInstance()
                    .buildJsonBody(params)
            )
        )
            .subscribe(
                { value ->
                    if (value.getResult() == 1) {
                        if (value.getData() != null) {
                            // Needs result 1, non-null data and a non-empty jobSummaryList.
                            // settlePopDto is passed along without any check of its own.
                            if (!CollectionUtil.isCollectionEmpty(value.getData().jobSummaryList)) {
                                mView?.showSendTabs(
                                    value.getData().jobSummaryList,
                                    value.getData().settlePopDto
                                )
                            } else {
                                mView?.loadDataError(value.getMessage())
                            }
                        } else {
                            mView?.loadDataError(value.getMessage())
                        }
                    } else {
                        mView?.loadDataError(value.getMessage())
                    }
                },
                { throwable ->
                        mView?.loadDataError(
                            ResourceUtils.getString2(R.string.text_net_error),
                            throwable
                        )
                }
            )
        addDisposable(disposable)
    }
}
