/*
 * Loads the hot-service job configs for a work domain and the account's role permission list. Each
 * is sent as a signed JSON request through the RetrofitClient API, wrapped by
 * RxSchedulers.withErrorHandling, with no loading indicator. Job configs reach the view only when
 * the response succeeds with a non-empty list. A role response with result 1 and a non-empty
 * roleData list is saved as JSON in SpUtils, stored in PboApplication.ROLE_PERMISSION_LIST and
 * then passed to the view. Any other role response is dropped without a callback.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.contract.CommonUseSendJobContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.SendJobConfigBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.DeviceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils

/**
 * 根据工种获取岗位信息
 */
class CommonUseSendJobPresenter: CommonUseSendJobContract.Presenter<CommonUseSendJobContract.CommonUseSendJobView>(){

    override fun loadSendJobs(type: Int) {
        val map = LinkedHashMap<String,Any>()
        map["DomainId"] = type
        val jsonOb = OkUtills.getOkUtills().getSignParamer(map)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getIndexDomainSendJobConfig(RetrofitClient.getInstance().buildJsonBody(jsonOb)))
            .subscribe({
                onJobListResult(it!!)
            }, {
                onJobListError(it)
            })

        addDisposable(disposable)
    }

    /**
     * 岗位信息返回
     */
    private fun onJobListResult(bean: BaseBean<*>) {
        // A successful response with an empty list also takes the else branch and shows
        // bean.message.
        if (bean.isSuccess &&  !CollectionUtil.isCollectionEmpty(bean.data as Collection<*>?)){
            mView?.onHotServiceLoaded(bean.data as MutableList<SendJobConfigBean.HotServiceConfigBean>)
        }else{
            mView?.showErrorMessage(bean.message)
        }

    }

    /**
     * 岗位信息返回异常
     */
    private fun onJobListError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error) ,e)


    }

    override fun loadUserRoles() {
        val map = LinkedHashMap<String,Any>()
        // The device id fills both accessToken and deviceToken, and the account id fills both
        // userID and userId, so the map carries each of these values under two keys.
        map["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        map["companyId"] = UserInfoUtils.getCid()
        map["userID"] = UserInfoUtils.getAccountId()
        map["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        // The stored access token is passed through UserInfoUtils.transcoding before it is sent.
        map["gkAppLoginToken"] = UserInfoUtils.transcoding(UserInfoUtils.getAccessToken())
        map["userId"] = UserInfoUtils.getAccountId()
        map["userInfo"] = UserInfoUtils.getUserInfo()

        val jsonOb = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAccountType(RetrofitClient.getInstance().buildJsonBody(jsonOb)))
                .subscribe({
                    onRolePermissionResult(it!!)
                },{
                    onRolePermissionError(it)
                })

        addDisposable(disposable)
    }

    /**
     * 用户工种返回
     */
    private fun onRolePermissionResult(results: UserTypeResults) {
        if (results.result == 1 && results.data != null && !CollectionUtil.isCollectionEmpty(results.data.roleData)){
            // Saving and setting the global list happen before the view callback, so both already
            // hold the new list when onRoleListLoaded runs.
            SpUtils.put("user_role_permission_list", GsonUtils.toJson2(results.data.roleData))
            PboApplication.ROLE_PERMISSION_LIST = results.data.roleData
            mView?.onRoleListLoaded(results.data.roleData)
        }
    }

    /**
     * 用户工种返回异常
     */
    private fun onRolePermissionError(e: Throwable) {
        // No stack trace is printed here, unlike in onJobListError.
        mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error) ,e)


    }


}
