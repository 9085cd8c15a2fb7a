/*
 * Backs the service-offer search screen with three independent requests. loadHistoryHot fetches
 * search history and hot keywords for the current user code, searchServices runs a paged keyword
 * search, and selectSearchItem looks up roles when a result is picked. Every request builds a
 * parameter map, signs it through OkUtills, sends it as a JSON body, schedules it through
 * RxSchedulers and registers the subscription with addDisposable. Only loadHistoryHot drives the
 * loading indicator, and the other two run without it. When selectSearchItem succeeds, it writes
 * the returned role list both to SpUtils and to PboApplication.ROLE_PERMISSION_LIST, so both
 * stores hold the same roles.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.ServiceOfferSearchContract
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

class ServiceOfferSearchPresenter : ServiceOfferSearchContract.Presenter<ServiceOfferSearchContract.ServiceOfferSearchView>() {

    override fun loadHistoryHot() {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["UserCode"] = UserRoles.getUserCode()
        val sign = OkUtills.getOkUtills().getSignParamer(paramMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getSearchKeyLog(RetrofitClient.getInstance().buildJsonBody(
                sign)))
                .doOnSubscribe {mView?.showLoading()  }
                .doFinally { mView?.hideLoading()  }
                .subscribe({
                    mView?.hideLoading()
                    // Any non-null data is passed on, even if it holds nothing. Only a failed
                    // result or null data shows the server message.
                    if (it.isSuccess && it.data != null) {
                        mView?.showHistoryHot(it.data)
                    } else {
                        mView?.showErrorMessage(it.message)
                    }
                }, {t ->
                    t.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                })
        addDisposable(disposable)
    }

    /**
     * Requests ten results per page and includes the location held in Constants. pageIndex is sent
     * as PageNum and also decides how a failure is shown.
     */
    override fun searchServices(searchStr: String, pageIndex: Int) {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["SearchKey"] = searchStr
        paramMap["SearchType"] = 4
        paramMap["UserCode"] = UserRoles.getUserCode()
        paramMap["Lat"] = Constants.LATITUDE
        paramMap["Lng"] = Constants.LONGITUDE
        paramMap["PageNum"] = pageIndex
        paramMap["PageSize"] = 10
        val sign = OkUtills.getOkUtills().getSignParamer(paramMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.bpoSearch(RetrofitClient.getInstance().buildJsonBody(
                sign)))
                .subscribe({
                    if (it.isSuccess && it.data != null) {
                        mView?.showSearchResult(it.data)
                    } else {
                        // On the first page a failure swaps in the failed view. On later pages,
                        // for example pageIndex 3, the results already loaded stay, and only the
                        // server message is shown.
                        if(pageIndex == 1){
                            mView?.showFailedView("")
                        }else{
                            mView?.showErrorMessage(it.message)
                        }
                    }
                }, {t ->
                    t.printStackTrace()
                    if(pageIndex == 1){
                        mView?.showFailedView("")
                    }else{
                        // Here the throwable's own message is shown, not the resource
                        // network-error text that the other methods use.
                        mView?.showErrorMessage(t.message)
                    }
                })
        addDisposable(disposable)
    }

    override fun selectSearchItem(item: HomeSearchSendJobBean) {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        paramMap["companyId"] = UserInfoUtils.getCid()
        paramMap["userID"] = UserInfoUtils.getAccountId()
        paramMap["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        paramMap["gkAppLoginToken"] = UserInfoUtils.transcoding(UserInfoUtils.getAccessToken())
        paramMap["userId"] = UserInfoUtils.getAccountId()
        paramMap["userInfo"] = UserInfoUtils.getUserInfo()
        val sign = OkUtills.getOkUtills().getSignParamer(paramMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getAccountType(RetrofitClient.getInstance().buildJsonBody(
                sign)))
                .subscribe({
                    // Roles are stored only when result is 1 and roleData is non-empty. Otherwise
                    // the view gets no callback, so picking the item has no visible effect.
                    if (it.result == 1 && it.data != null && !CollectionUtil.isCollectionEmpty(it.data.roleData)) {
                        // Cache the role permissions both on disk and in memory
                        SpUtils.put("user_role_permission_list", GsonUtils.toJson2(it.data.roleData))
                        // The in-memory copy is set after the disk write. The view then gets the
                        // same list together with the item that was picked, which this presenter
                        // only passes through.
                        PboApplication.ROLE_PERMISSION_LIST = it.data.roleData
                        mView?.showRoleData(it.data.roleData, item)
                    }
                }, {t ->
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                })
        addDisposable(disposable)
    }
}
