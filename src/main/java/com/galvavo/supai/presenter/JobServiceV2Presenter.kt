/*
 * Loads data for the second-version job-service screen: the home tab configuration for the current
 * user code, and the account role list used to show a service detail. Both methods sign a
 * parameter map with OkUtills, send it as a JSON body through RetrofitClient, subscribe via
 * RxSchedulers.withErrorHandling and pass the subscription to addDisposable. loadHomeTab drives
 * the view's loading indicator. loadServiceDetail passes its two items through unchanged and hands
 * them to the view with the fetched roles.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.contract.JobServiceV2Contract
import com.galvavo.supai.model.HomeTabDataBean
import com.galvavo.supai.model.JobServiceProductBean
import com.galvavo.supai.model.JobServiceSendBean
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

class JobServiceV2Presenter :JobServiceV2Contract.Presenter<JobServiceV2Contract.JobServiceV2View>() {

    override fun loadHomeTab() {
        val map = mutableMapOf<String, Any>()
        // The user code from UserRoles is the only signed parameter.
        map[ "UserCode"] = UserRoles.getUserCode()
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getHomeConfig(
                RetrofitClient.getInstance().buildJsonBody(
                    signParamer
                )
            )
        )
            .doOnSubscribe{
                // showLoading runs when the subscription starts, and doFinally calls hideLoading
                // after success, error or disposal, so the indicator is cleared on every path.
                mView?.showLoading()
            }
            .doFinally{
                mView?.hideLoading()
            }
            .subscribe({ bean ->
                mView?.hideLoading()
                // A failed or empty response shows the server's own message, while a thrown error
                // shows the localized network-error text.
                if (bean.isSuccess && bean.data != null) {
                    mView?.showHomeTab(bean.data as HomeTabDataBean)
                } else {
                    mView?.loadDataError(bean.message)
                }
            }){ throwable: Throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),throwable)
            }
        addDisposable(disposableNet)
    }

    override fun loadServiceDetail(
        item: JobServiceProductBean?,
        item2: JobServiceSendBean?
    ) {
        // These are the same account parameters that JobServicePresenter.loadServiceTypes sends to
        // getAccountType.
        val parameterMap: MutableMap<String, Any?> = mutableMapOf()
        parameterMap["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        parameterMap["companyId"] = UserInfoUtils.getCid()
        parameterMap["userID"] = UserInfoUtils.getAccountId()
        parameterMap["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        parameterMap["gkAppLoginToken"] =
            UserInfoUtils.transcoding(UserInfoUtils.getAccessToken())
        parameterMap["userId"] = UserInfoUtils.getAccountId()
        parameterMap["userInfo"] = UserInfoUtils.getUserInfo()
        val signParamer = OkUtills.getOkUtills().getSignParamer(parameterMap)
        val disposableNet =
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAccountType(RetrofitClient.getInstance().buildJsonBody(signParamer))).subscribe(
                { bean ->
                    if (bean.result == 1 && bean.data != null && !CollectionUtil.isCollectionEmpty(
                            bean.data.roleData
                        )
                    ) {
                        // Roles are stored in SpUtils and on PboApplication before the view is
                        // called, as in loadServiceTypes; when roles are missing or empty the view
                        // gets no callback, and item and item2 are not passed on.
                        SpUtils.put(
                            "user_role_permission_list",
                            GsonUtils.toJson2(bean.data.roleData)
                        )
                        PboApplication.ROLE_PERMISSION_LIST = bean.data.roleData
                        mView?.showServiceDetail(bean.data.roleData,item,item2)
                    }
                }, { throwable ->
                    mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),throwable)
                }
            )
        addDisposable(disposableNet)
    }
}
