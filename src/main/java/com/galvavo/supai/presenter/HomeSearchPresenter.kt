/*
 * Sends the home search screen's network requests and hands the results back to the attached view.
 * Each method builds a parameter map from stored user data and the location constants, signs it
 * with OkUtills, wraps it as a JSON body, and runs the Retrofit call through
 * RxSchedulers.withErrorHandling. Results and failures reach the view only through null-safe mView
 * calls, so nothing is delivered once no view is attached. No method keeps state between calls.
 * Each one reads the user identity from UserRoles, UserInfoUtils or SpUtils at call time.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.HomeSearchContract
import com.galvavo.supai.model.HomeSearchSendJobBean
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

import java.util.LinkedHashMap

class HomeSearchPresenter : HomeSearchContract.Presenter<HomeSearchContract.HomeSearchView>() {
    override fun loadHotKeywords(industry: Int) {
        // LinkedHashMap keeps insertion order, so the keys reach getSignParamer in the order they
        // are set below.
        val param: MutableMap<String, Any> = LinkedHashMap()
        // Role level 1 sends the stored account id as userId, and level 2 sends the stored company
        // id as CompanyId. Any other level sends neither, leaving only JobId and the coordinates.
        if (UserRoles.getRoleLevel() == 1) {
            param["userId"] = SpUtils.get("ACCOUNT_ID")
        } else if (UserRoles.getRoleLevel() == 2) {
            param["CompanyId"] = SpUtils.get("CID")
        }
        // The industry argument travels under the JobId key.
        param["JobId"] = industry
        param["Lat"] = Constants.LATITUDE
        param["Lng"] = Constants.LONGITUDE
        val map = OkUtills.getOkUtills().getSignParamer(param)
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.validTenderAuthTag(RetrofitClient.getInstance().buildJsonBody(map)))
                .subscribe({
                    // Every response, whatever its result code, is forwarded unchecked to
                    // onServiceSiteStatus.
                    mView?.onServiceSiteStatus(it)
                }, {
                    it.printStackTrace()
                    // Transport errors show the generic network-error string and pass the
                    // throwable along.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    // The subscription is not added to the presenter's disposables
    override fun clearHistory() {
        val req = mutableMapOf<String, Any?>()
        req.put("UserId", UserInfoUtils.getUserId())
        val map = OkUtills.getOkUtills().getSignParamer(req)
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAppMyAccountVO(RetrofitClient.getInstance().buildJsonBody(map)))
            .subscribe({
                // A response with a result other than 1, or with no data, is dropped without any
                // view callback.
                if (it.result == 1 && it.data != null) {
                    mView?.onMineInfo(it.data)
                }
            }, {
                it.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
    }

    override fun loadUserRole() {
        val demandParam: MutableMap<String, Any?> = mutableMapOf()
        val userId = UserRoles.getUserCode()
        demandParam["UserCode"] = userId
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.getSearchKeyLog(
                    RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(demandParam))
                )
            )
                .doOnSubscribe {
                    // The spinner starts when the subscription begins. hideLoading is then called
                    // in the success or error callback and again from doFinally, so the view
                    // receives two hide calls per request and must tolerate that.
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    // Success needs both the isSuccess flag and non-null data; otherwise the
                    // server's message is shown.
                    if (it.isSuccess() && it.data != null) {
                        mView?.onHotListLoaded(it.data)
                    } else {
                        mView?.loadDataError(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    /**
     * pageIndex 1 is treated as the first page, and the page size is fixed at 10 per request.
     */
    override fun searchJobs(searchStr: String, type: Int, pageIndex: Int) {
        val demandParam: MutableMap<String, Any?> = mutableMapOf()
        demandParam["SearchKey"] = searchStr
        // type is passed as SearchType; saveSearchHistory sends 0 under the same key.
        demandParam["SearchType"] = type
        val userId = UserRoles.getUserCode()
        demandParam["UserCode"] = userId
        demandParam["Lat"] = Constants.LATITUDE
        demandParam["Lng"] = Constants.LONGITUDE
        demandParam["PageNum"] = pageIndex
        demandParam["PageSize"] = 10
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.bpoSearch(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(demandParam))))
                .subscribe({
                    if (it.isSuccess() && it.data != null) {
                        mView?.onSearchResult(it.data)
                    } else {
                        // On the first page a failure switches to the failed view. On a later
                        // page, for example pageIndex 3, only loadDataError is called with the
                        // server's message.
                        if (pageIndex == 1) {
                            mView?.showFailedView("")
                        } else {
                            mView?.loadDataError(it.message)
                        }
                    }
                }, {
                    it.printStackTrace()
                    if (pageIndex == 1) {
                        mView?.showFailedView("")
                    } else {
                        // Here it is the Throwable, so the text passed is its message, which may
                        // be null.
                        mView?.loadDataError(it.message)
                    }
                })
        )
    }

    override fun saveSearchHistory(searchStr: String) {
        val demandParam: MutableMap<String, Any?> = mutableMapOf()
        demandParam["SearchKey"] = searchStr
        // This sends the same bpoSearch request as searchJobs, but with SearchType 0, page 1 and a
        // page size of 2. The result goes to onSearchMoreResult instead of onSearchResult.
        demandParam["SearchType"] = 0
        val userId = UserRoles.getUserCode()
        demandParam["UserCode"] = userId
        demandParam["Lat"] = Constants.LATITUDE
        demandParam["Lng"] = Constants.LONGITUDE
        demandParam["PageNum"] = 1
        demandParam["PageSize"] = 2
        addDisposable(
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.bpoSearch(
                    RetrofitClient.getInstance().buildJsonBody(
                        OkUtills.getOkUtills().getSignParamer(demandParam)
                    )
                )
            )
                .subscribe({
                    if (it.isSuccess() && it.data != null) {
                        mView?.onSearchMoreResult(it.data)
                    } else {
                        mView?.loadDataError(it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }

    /**
     * The item is never sent to the server; it is only handed back to the view together with the
     * loaded role data.
     */
    override fun sendJob(item: HomeSearchSendJobBean) {
        val param: MutableMap<String, Any?> = mutableMapOf()
        // The same device id fills both accessToken and deviceToken, and the account id fills both
        // userID and userId.
        param["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        param["companyId"] = UserInfoUtils.getCid()
        param["userID"] = UserInfoUtils.getAccountId()
        param["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        // The stored access token is passed through UserInfoUtils.transcoding before it is sent.
        param["gkAppLoginToken"] = UserInfoUtils.transcoding(UserInfoUtils.getAccessToken())
        param["userId"] = UserInfoUtils.getAccountId()
        param["userInfo"] = UserInfoUtils.getUserInfo()

        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAccountType(RetrofitClient.getInstance().buildJsonBody( OkUtills.getOkUtills().getSignParamer(param))))
                .subscribe({
                    // Only result 1 with a non-empty roleData list is acted on. Any other response
                    // produces no view callback at all.
                    if (it.result == 1 && it.data != null && !CollectionUtil.isCollectionEmpty(it.data.roleData)) {
                        // The role list is stored as JSON and set on PboApplication before the
                        // view is notified, so both copies are updated by the time
                        // onRoleDataLoaded runs.
                        SpUtils.put("user_role_permission_list", GsonUtils.toJson2(it.data.roleData))
                        PboApplication.ROLE_PERMISSION_LIST = it.data.roleData
                        mView?.onRoleDataLoaded(it.data.roleData, item)
                    }
                }, {
                    // Errors here are not printed, only reported to the view with the generic
                    // network-error string.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        )
    }
}
