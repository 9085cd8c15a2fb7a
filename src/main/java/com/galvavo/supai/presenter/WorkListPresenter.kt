/*
 * Fetches job counts, send and receive tab data, role permissions and dialog configuration for a
 * work list screen, and forwards each result to the attached view. Each method builds a parameter
 * map, signs it with getSignParamer and turns it into a JSON body. It then calls the
 * RetrofitClient api through RxSchedulers.withErrorHandling and registers the subscription with
 * addDisposable. loadRoles is the only method with effects outside the view: it saves the role
 * list to SpUtils and to PboApplication.ROLE_PERMISSION_LIST before telling the view the tabs are
 * loaded. All view calls use mView?, so results that arrive after the view is gone are discarded.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.contract.WorkListContract
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.JobCountBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DeviceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserRoles

class WorkListPresenter : WorkListContract.Presenter<WorkListContract.WorkListView>() {
    /**
     * Sends only the user code. A successful reply with data is cast to JobCountBean and shown,
     * and anything else is ignored. A transport failure passes just the throwable to
     * loadDataError, which leaves the message argument at its default.
     */
    override fun loadJobCount() {
        val map = mutableMapOf<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getJobCount(RetrofitClient.getInstance().buildJsonBody(params))
        ).subscribe(
            { value ->
                if (value.isSuccess && value.data != null) {
                    mView?.showJobCount(value.data as JobCountBean)
                }
            },
            { throwable ->
                throwable.printStackTrace()
                mView?.loadDataError(throwable = throwable)
            }
        )
        addDisposable(disposable)
    }

    override fun loadSendTabs() {
        val map = mutableMapOf<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            map["UserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["CompanyId"] = UserInfoUtils.getUserId()
        }
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getSendJobSummary(
                RetrofitClient.getInstance().buildJsonBody(params)
            )
        ).subscribe(
            { value ->
                if (value.result == 1) {
                    // apply returns the non-null data itself, so the elvis branch below runs only
                    // when data is null; inside the block, jobSummaryList and settlePopDto are
                    // read from data. Example: result 1 with data holding an empty list goes to
                    // the inner else, while result 1 with no data goes to the let branch, and both
                    // report value.message.
                    value.data?.apply {
                        if (!CollectionUtil.isCollectionEmpty(jobSummaryList)) {
                            mView?.showSendTabs(jobSummaryList, settlePopDto)
                        } else {
                            mView?.loadDataError(value.message)
                        }
                    } ?: let {
                        mView?.loadDataError(value.message)
                    }
                } else {
                    mView?.loadDataError(value.message)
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

    override fun loadReceiveTabs() {
        val map = mutableMapOf<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            map["loginUserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getPickJobStep(
                RetrofitClient.getInstance().buildJsonBody(params)
            )
        ).subscribe(
            { value ->
                if (value.result == 1) {
                    if (value.data != null) {
                        // Same gate as the send tabs: result 1, non-null data and a non-empty
                        // jobStepList. Every other case reports the server message.
                        if (!CollectionUtil.isCollectionEmpty(value.data.jobStepList)) {
                            mView?.showReceiveTabs(value.data.jobStepList, value.data.waitPickJobCount)
                        } else {
                            mView?.loadDataError(value.message)
                        }
                    } else {
                        mView?.loadDataError(value.message)
                    }
                } else {
                    mView?.loadDataError(value.message)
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

    override fun loadRoles() {
        val map = mutableMapOf<String, Any>()
        // accessToken and deviceToken both carry the device id from DeviceUtils, and userID and
        // userId both carry getAccountId(), so the request holds each of these values under two
        // keys.
        map["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        map["companyId"] = UserInfoUtils.getCid()
        map["userID"] = UserInfoUtils.getAccountId()
        map["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        // The stored access token is passed through UserInfoUtils.transcoding before being sent as
        // gkAppLoginToken.
        map["gkAppLoginToken"] = UserInfoUtils.transcoding(UserInfoUtils.getAccessToken())
        map["userId"] = UserInfoUtils.getAccountId()
        map["userInfo"] = UserInfoUtils.getUserInfo()
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient
                .getInstance().api.getAccountType(
                    RetrofitClient.getInstance().buildJsonBody(params)
                )
        ).subscribe(
            { results ->
                if (results.result == 1 && (results.data != null && !CollectionUtil.isCollectionEmpty(
                        results.data.roleData
                    ))
                ) {
                    // The role list is first written as JSON under the key
                    // user_role_permission_list and then kept in memory. Both writes happen before
                    // showTabsLoaded, so anything the view reads from ROLE_PERMISSION_LIST or the
                    // stored key during that call already sees the new roles.
                    SpUtils.putString(
                        "user_role_permission_list",
                        GsonUtils.toJson2(
                            results.data.roleData
                        )
                    )
                    PboApplication.ROLE_PERMISSION_LIST = results.data.roleData
                    // Only a non-empty role list leads to showTabsLoaded. A non-1 result, null
                    // data or an empty list all lead to showEmptyState.
                    mView?.showTabsLoaded()
                } else {
                    // Neither the stored nor the in-memory role list is changed on this path, so
                    // any list saved by an earlier successful call remains in place.
                    mView?.showEmptyState()
                }
            },
            { throwable ->
                mView?.showEmptyState()
                // On failure, showEmptyState runs before the error is reported, so the view leaves
                // its loading state either way.
                mView?.loadDataError(throwable = throwable)
            }
        )
        addDisposable(disposable)
    }

    override fun loadDialogConfig() {
        val map = mutableMapOf<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()
        // Sends the user code with DialogsPage fixed at 3. An unsuccessful or data-less reply
        // produces no view call, unlike the tab loaders, which report an error for those cases.
        map["DialogsPage"] = 3
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getDialogConfig(RetrofitClient.getInstance().buildJsonBody(paramer))
        ).subscribe(
            { value ->
                if (value.isSuccess && value.data != null) {
                    mView?.showDialogConfig(value.data as DialogConfigBean)
                }
            },
            { throwable ->
                throwable.printStackTrace()
                mView?.loadDataError(
                    ResourceUtils.getString2(R.string.text_net_error),
                    throwable
                )
            })
        addDisposable(disposable)
    }
}
